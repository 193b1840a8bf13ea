import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculMage;

/**
 *  Classe implantantant le calcul de cotisations pour la mage maladie
 * 5621
 * 
 */
public	class CalculMageMaladie5621 extends CalculMage {
	
	/** Taux a appliquer */
	private static String TAUX = "TXMA5621";
	/** Taux d'assiette pour calcul de la remuneration totale soumise a cotisations MAGE maladie */
	private static String TAUX_ASSIETTE = "ASMAGEMA";
	
	/**
	 * Constructeur
	 */
	public CalculMageMaladie5621() {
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
			// The amount code is null and both flags are true. Base code ASMAGEMA is shared by
			// every maladie class here, so changing that parameter moves all of them.
			effectuerCalcul( TAUX , null, TAUX_ASSIETTE, true ,true );
			return resultats();
		}catch (Exception e)	{
			throw e;
		}
	}
		
}
