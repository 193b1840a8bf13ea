import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage prevoyance
 * 5616, sans plancher
 * 
 */
public	class CalculMageSansPlancher5616 extends CalculMage {

	/** Taux a appliquer */
	private static String TAUX = "TXMAGEPR";
	/** Montant minimal */
	private static String MONTANT = "MOMAGEPR";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE prevoyance */
	private static String TAUX_ASSIETTE = "ASMAGEPR";
	
	/**
	 * Constructeur
	 */
	public CalculMageSansPlancher5616() {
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
			// Both flags are false here: the fourth as in every sans-plancher class, the fifth as
			// in the prevoyance classes. MOMAGEPR is still passed as the amount code.
			effectuerCalcul( TAUX , MONTANT, TAUX_ASSIETTE, false ,false );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
	
}
