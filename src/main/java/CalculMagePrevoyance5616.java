import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage
 *  prevoyance
 * 
 */
public	class CalculMagePrevoyance5616 extends CalculMage 	{

	/** Taux a appliquer */
	private static String TAUX = "TXMAGEPR";
	/** Montant minimal */
	private static String MONTANT = "MOMAGEPR";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE prevoyance */
	private static String TAUX_ASSIETTE = "ASMAGEPR";
	
	/**
	 * Constructeur
	 */
	public CalculMagePrevoyance5616() {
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
			// Unlike the maladie classes, amount code MOMAGEPR is passed and the fifth flag is
			// false. CalculMageSansPlancher5616 differs only by a false fourth flag.
			effectuerCalcul( TAUX , MONTANT, TAUX_ASSIETTE, true ,false );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
	
}
