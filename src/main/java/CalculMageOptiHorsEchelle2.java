/*
 * Charges the fixed MAGE contribution MOMAGOH1 when the contract's indice majoré reaches the
 * single limit INMAGEH1. Each calculer call rereads both parameters into the fields indiceLimite
 * and parametre through preparerParametres, so a parameter edit is seen on the next call. An agent
 * without an indice, or below the limit, gets an exception instead of a cotisation.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.common.PayeFinder;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

public class CalculMageOptiHorsEchelle2 extends ModeleCalcul {

	private static String INDICE_LIMIT = "INMAGEH1";
	private static String MONTANT_COTISATION = "MOMAGOH1";

	private int indiceLimite;
	private PayeParam parametre;

	public CalculMageOptiHorsEchelle2()	{
		super();
	}

	public NSDictionary calculer(NSDictionary nsParam) throws Exception{
		try {

			super.calculer(nsParam);
			// Runs before the indice check, so a missing parameter is reported even for an agent
			// with no indice.
			preparerParametres();
			
			if (contrat().indiceContrat() == null )	
				throw new Exception("CalculMageOptiHorsEchelle2 : l'agent " + agent().identite() + " n'est pas indiciaire, il ne peut pas cotiser a la MAGE");
			
			int indice = PayeFinder.indiceMajore(editingContext(), contrat().indiceContrat()).intValue();
			// Inclusive test. With a limit of 900, an indice of 900 is charged and 899 raises the
			// "trop faible" exception.
			if (indice >= indiceLimite) {
				ajouterCotisation(parametre.code(), parametre.pparMontant(), new BigDecimal(0));
				return resultats();
			}	
			
			throw new Exception("CalculMageOptiHorsEchelle2 : l'indice pour le contrat de " + agent().identite() + " est trop faible par rapport a la rubrique choisie");	
		}
		catch (Exception e)	{
			throw e;
		}
	}

	private void preparerParametres() throws Exception {
		// Recup du parametre pour l'indice limite
		PayeParam parametreIndice = parametrePourCode(INDICE_LIMIT);
		if (parametreIndice == null)
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle2, le  parametre " + INDICE_LIMIT +  " n'est pas defini");
		// Only null and the exact text "0" are refused. Other non-numeric text throws
		// NumberFormatException from the Integer constructor.
		if (parametreIndice.pparIndice() != null && !parametreIndice.pparIndice().equals("0"))
			indiceLimite = new Integer(parametreIndice.pparIndice()).intValue();
		else
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle2, la valeur de l'indice  " + INDICE_LIMIT + " n'est pas definie");

		
		// Recup du parametre pour le montant de la cotisation
		parametre = parametrePourCode(MONTANT_COTISATION);
		if (parametre == null)
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle2, le  parametre " + MONTANT_COTISATION +  " n'est pas defini");
		if (parametre.pparMontant() == null)
			throw new Exception("Dans la classe CalculMageOptiHorsEchelle2, la valeur du montant de " + MONTANT_COTISATION + " n'est pas definie");

	}

}
