import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage maladie
 * 5610, sans plancher
 * 
 */
public	class CalculMageSansPlancher5610 extends CalculMage {

	/** Taux a appliquer */
	private static String TAUX = "TXMA5610";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE maladie */
	private static String TAUX_ASSIETTE = "ASMAGEMA";

	/**
	 * Constructeur
	 */
	public CalculMageSansPlancher5610() {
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
			// Same codes as CalculMageMaladie5610, with the fourth flag false instead of true. The
			// amount code stays null.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, false ,true );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
	
}
