/*
 * Charges the fixed MAGE contribution MOMAGO10 when the contract's indice majoré reaches the
 * single limit INMAGE10. Each calculer call rereads both parameters into the two fields through
 * preparerParametres, so nothing carries over between calls. INMAGE10 is also the last limit in
 * CalculMageOptimale's table, which refuses exactly the indices this class accepts, and both
 * classes charge MOMAGO10.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.common.PayeFinder;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

public class CalculMageOptiHorsEchelle1 extends ModeleCalcul {

	private static String INDICE_LIMIT = "INMAGE10";
	private static String MONTANT_COTISATION = "MOMAGO10";

	private int indiceLimite;
	private PayeParam parametre;

	public CalculMageOptiHorsEchelle1()	{
		super();
	}

	public NSDictionary calculer(NSDictionary nsParam) throws Exception{
		try {
			super.calculer(nsParam);
			// The parameters are checked before the indice, so a missing parameter is reported
			// even for an agent with no indice.
			preparerParametres();
			if (contrat().indiceContrat() == null )	
				throw new Exception("CalculMageOptiHorsEchelle1 : l'agent " + agent().identite() + " n'est pas indiciaire, il ne peut pas cotiser a la MAGE");
			
			int indice = PayeFinder.indiceMajore(editingContext(), contrat().indiceContrat()).intValue();
			// Inclusive test. With a limit of 800, an indice of 800 is charged and 799 raises the
			// "trop faible" exception.
			if (indice >= indiceLimite) {
				ajouterCotisation(parametre.code(), parametre.pparMontant(), new BigDecimal(0));
				return resultats();
			}	
			
			throw new Exception("CalculMageOptiHorsEchelle1 : l'indice pour le contrat de " + agent().identite() + " est trop faible par rapport a la rubrique choisie");	
		}
		catch (Exception e)	{
			throw e;
		}
	}

	private void preparerParametres() throws Exception {
		// Recup du parametre pour l'indice limite
		PayeParam parametreIndice = parametrePourCode(INDICE_LIMIT);
		if (parametreIndice == null)
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle1, le  parametre " + INDICE_LIMIT +  " n'est pas defini");
		// Only null and the exact text "0" are refused here. Any other non-numeric text makes the
		// Integer constructor throw NumberFormatException.
		if (parametreIndice.pparIndice() != null && !parametreIndice.pparIndice().equals("0"))
			indiceLimite = new Integer(parametreIndice.pparIndice()).intValue();
		else
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle1, la valeur de l'indice  " + INDICE_LIMIT + " n'est pas definie");

		
		// Recup du parametre pour le montant de la cotisation
		parametre = parametrePourCode(MONTANT_COTISATION);
		if (parametre == null)
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle1, le  parametre " + MONTANT_COTISATION +  " n'est pas defini");
		if (parametre.pparMontant() == null)
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle1, la valeur du montant de " + MONTANT_COTISATION + " n'est pas definie");

	}

}
