import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage
 * prevoyance non plafonnee
 * 
 */
public	class CalculMagePrevoyanceNonPlafonnee extends CalculMage {

	/** Taux a appliquer */
	private static String TAUX = "TXMAGEPR";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE prevoyance */
	private static String TAUX_ASSIETTE = "ASMAGEPR";
	
	/**
	 * Constructeur
	 */
	public CalculMagePrevoyanceNonPlafonnee() {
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
			// Same rate and base as CalculMagePrevoyance5616, but amount code MOMAGEPR is not
			// passed (null). That is the only difference between the two calls.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, true ,false );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
	
}
