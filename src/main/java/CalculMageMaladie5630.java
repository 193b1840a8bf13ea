import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage maladie
 * 5630
 * 
 */
public	class CalculMageMaladie5630 extends CalculMage {
	
	/** Taux a appliquer */
	private static String TAUX = "TXMA5630";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE maladie */
	private static String TAUX_ASSIETTE = "ASMAGEMA";
	
	
	/**
	 * Constructeur
	 */
	public CalculMageMaladie5630() {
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
			// Same call as the other maladie classes: rate TXMA5630, no amount code, base
			// ASMAGEMA, both flags true. Only the rate code sets it apart.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, true ,true );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
}
