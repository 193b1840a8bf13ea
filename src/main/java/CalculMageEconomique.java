/*
 * Charges a fixed MAGE contribution chosen from a ten-bracket table by the contract's indice
 * majoré. The first call loads the limits INMAGE1 to INMAGE10 and the amounts MOMAGE1 to MOMAGE10
 * into two parallel arrays through chargerTableaux. calculer then finds the bracket and adds its
 * amount as one cotisation, with zero as the third argument. An agent without an indice, or at or
 * above the last limit, gets an exception.
 */
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.math.BigDecimal;

import org.cocktail.papaye.server.common.PayeFinder;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

public class CalculMageEconomique extends ModeleCalcul {

	private static String INDICE_LIMIT = "INMAGE";
	private static String MONTANT_COTISATION = "MOMAGE";

	private static int NB_ITEMS = 10;

	/**
	 * Runs parallel to tableauCotisations: entry i holds the exclusive upper limit of bracket i,
	 * kept in parameter-code order.
	 */
	private NSMutableArray tableauIndices;
	/**
	 * Holds the PayeParam objects rather than bare amounts, because calculer needs both code() and
	 * pparMontant() of the chosen entry.
	 */
	private NSMutableArray tableauCotisations;

	public CalculMageEconomique()	{
		super();
	}

	public NSDictionary calculer(NSDictionary nsParam) throws Exception{
		try {
			super.calculer(nsParam);
			// Tables are read until one call loads them whole, and reused by later calls on the same
			// instance, so parameter edits are not seen until a new instance is created.
			if (tableauCotisations == null || tableauCotisations.count() < NB_ITEMS) { 
				chargerTableaux();
			}
			if (contrat().indiceContrat() != null )	{
				int indice = PayeFinder.indiceMajore(editingContext(), contrat().indiceContrat()).intValue();
				int i;
				// Stops at the first limit strictly greater than the indice, with no sorting, so
				// the brackets rely on INMAGE1..INMAGE10 rising. Example: with limits 300, 350, …
				// an indice of 340 stops at i = 1 and selects MOMAGE2, while an indice of exactly
				// 350 moves on to the next bracket.
				for (i = 0; i < tableauIndices.count(); i++) {
					Number indiceLimite = (Number) tableauIndices.objectAtIndex(i);
					if (indice < indiceLimite.intValue())
						break;
				}
				// i equals the count only when the indice reaches or passes every limit, INMAGE10
				// included.
				if (i < tableauIndices.count()) {
					PayeParam param = (PayeParam) tableauCotisations.objectAtIndex(i);
					ajouterCotisation(param.code(), param.pparMontant(), new BigDecimal(0));
					return resultats();
				}
				else
					throw new Exception("CalculMageEconomique : l'indice pour le contrat de " + agent().identite() + " est trop elevee par rapport a la rubrique choisie");
			}
			else 
				throw new Exception("CalculMageEconomique : l'agent " + agent().identite() + " n'est pas indiciaire, il ne peut pas cotiser a la MAGE");	
		}
		catch (Exception e)	{
			throw e;
		}
	}

	private void chargerTableaux() throws Exception {
		String desCode ;
		
		// Construction du tableau des indices
		tableauIndices = new NSMutableArray(NB_ITEMS);
		// Codes are numbered from 1, so i = 0 reads INMAGE1 and i = 9 reads INMAGE10.
		for (int i = 0; i < NB_ITEMS; i++) {
			desCode = new String(INDICE_LIMIT + (i+1) );
			PayeParam param = parametrePourCode(desCode);
			if (param == null)
				throw new Exception("Dans la classe CalculMageEconomique, le  parametre " + desCode +  " n'est pas defini");
			if (param.pparIndice() != null && !param.pparIndice().equals(""))
			{
				// Non-numeric text makes the Integer constructor throw NumberFormatException,
				// which leaves tableauIndices partly filled and propagates out of calculer.
				Integer valeur = new Integer(param.pparIndice());
				tableauIndices.addObject(valeur);
			}
			else
				throw new Exception("Dans la classe CalculMageEconomique, la valeur de l'indice  " + desCode + " n'est pas definie");
		}

		//Construction du tableau des cotisations
		tableauCotisations = new NSMutableArray(NB_ITEMS);
		for (int i = 0; i < NB_ITEMS; i++) {
			desCode = new String(MONTANT_COTISATION + (i+1) );
			PayeParam parametre = parametrePourCode(desCode);
			if (parametre == null)
				throw new Exception("Dans la classe CalculMageEconomique, le  parametre " + desCode +  " n'est pas defini");
			if (parametre.pparMontant() == null)
				throw new Exception("Dans la classe CalculMageEconomique, la valeur du montant de " + desCode + " n'est pas definie");
			tableauCotisations.addObject(parametre);
		}
	}



}
