import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage maladie
 * 5604, sans plancher
 * 
 */
public	class CalculMageSansPlancher5604 extends CalculMage {

	/** Taux a appliquer */
	private static String TAUX = "TXMA5604";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE maladie */
	private static String TAUX_ASSIETTE = "ASMAGEMA";

	/**
	 * Constructeur
	 */
	public CalculMageSansPlancher5604() {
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
			// The fourth flag is false, as in the other sans-plancher classes. The fifth stays
			// true, as for the maladie rates. No amount code is passed.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, false ,true );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
		
}
