/*
 * Adds one remuneration under the REMUNIJO code, equal to minus a daily amount times a day count.
 * Both values are read as text from the agent's personal parameters MOINDJOU and NJINDJOU, and a
 * missing parameter or value throws.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParamPerso;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

public class CalculIndemniteJournaliere extends ModeleCalcul {
	
	private static final String INDEMNITE = "REMUNIJO";
	private static final String MONTANT = "MOINDJOU";
	private static final String NB_JOURS = "NJINDJOU";

	public NSDictionary calculer(NSDictionary parametres) throws Exception {
		try {
			super.calculer(parametres);
			
			BigDecimal montant;
			int nbJours;
			
			PayeParamPerso parametre = parametrePersoPourCode(MONTANT);
			
			if (parametre == null)
				throw new Exception("Pour la classe CalculIndemniteJournaliere le parametre montant n'est pas defini");
			
			String valeur = parametre.pparValeur();
			
			if (valeur == null)
				throw new Exception("Pour la classe CalculIndemniteJournaliere la valeur du parametre montant n'est pas definie");
			
			try {
				// The amount is rounded to cents before use, so "12.345" becomes 12.34 under
				// half-down rounding; text that is not a number throws NumberFormatException.
				montant = new BigDecimal(valeur).setScale(2, BigDecimal.ROUND_HALF_DOWN);
			}
			catch (Exception e) {
				throw e;
			}
			
			parametre = parametrePersoPourCode(NB_JOURS);
			
			if (parametre == null)
				throw new Exception("Pour la classe CalculIndemniteJournaliere le parametre nbJours n'est pas defini");
			
			valeur = parametre.pparValeur();
			
			if (valeur == null)
				throw new Exception("Pour la classe CalculIndemniteJournaliere la valeur du nbJours montant n'est pas definie");
			
			// The day count must be integer text; "2.5" throws NumberFormatException.
			nbJours = new Integer(valeur).intValue();
			// The product is negated, so an amount of 12.50 over 4 days records a remuneration of
			// -50.00.
			double calcul = -(montant.doubleValue() * nbJours);
						
			EOPayeCode code = EOPayeCode.rechercherCode(editingContext(), INDEMNITE);
			BigDecimal remun = new BigDecimal(calcul).setScale(2, BigDecimal.ROUND_HALF_DOWN);
			
			ajouterRemuneration(code, remun);
			
			return resultats();
		}
		catch (Exception e) {
			throw e;
		}
	}
}
