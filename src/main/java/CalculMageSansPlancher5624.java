import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage maladie
 * 5624, sans plancher
 * 
 */
public	class CalculMageSansPlancher5624 extends CalculMage {
	
	/** Taux a appliquer */
	private static String TAUX = "TXMA5624";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE maladie */
	private static String TAUX_ASSIETTE = "ASMAGEMA";

	/**
	 * Constructeur
	 */
	public CalculMageSansPlancher5624() {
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
			// Reads rate parameter TXMA5624 with base ASMAGEMA. The fourth flag is false and no
			// amount code is passed, as in the other maladie sans-plancher classes.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, false ,true );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
	
}
