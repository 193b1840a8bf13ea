import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage maladie
 * 5601, sans plancher
 * 
 */
public	class CalculMageSansPlancher5601 extends CalculMage {

	/** Taux a appliquer */
	private static String TAUX = "TXMA5601";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE maladie */
	private static String TAUX_ASSIETTE = "ASMAGEMA";
	
	/**
	 * Constructeur
	 */
	public CalculMageSansPlancher5601() {
		super();
	}
	/**
	 * Lance le calcul
	 * 
	 * @param nsParam
	 * 
	 * @exception Exception
	 * 		si une exception apparait lors du calcul
	 */
	public NSDictionary calculer(NSDictionary nsParam) throws Exception{
		try{
			super.calculer(nsParam);
			// Same call as in CalculMageMaladie5601 except that the fourth flag is false. Rate
			// TXMA5601 and base ASMAGEMA are the same codes.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, false ,true );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
		
}
