import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage maladie
 * 5610
 * 
 */
public	class CalculMageMaladie5610 extends CalculMage {
	
	/** Taux a appliquer */
	private static String TAUX = "TXMA5610";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE maladie */
	private static String TAUX_ASSIETTE = "ASMAGEMA";

	/**
	 * Constructeur
	 */
	public CalculMageMaladie5610() {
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
			// Only the rate and base codes are passed; the amount code is null. Both flags are
			// true. CalculMageSansPlancher5610 makes the same call with the fourth flag false.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, true ,true );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}

}
