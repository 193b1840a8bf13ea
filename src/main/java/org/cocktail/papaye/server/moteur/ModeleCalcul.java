package org.cocktail.papaye.server.moteur;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.common.PayeFinder;
import org.cocktail.papaye.server.metier.jefy_paye.EOIndividu;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeMois;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParamPerso;

/**
 * Base of every calcul class. The engine loads a rubrique's class by name and calls calculer with
 * the editing context, the contract and the pay month under the keys below. The result maps each
 * remuneration's code to its amount, and each cotisation's code to a dictionary of its amount and
 * its base.
 */
public abstract class ModeleCalcul {
	public static final String EDITING_CONTEXT = "editingContext";
	public static final String CONTRAT = "contrat";
	public static final String MOIS = "mois";
	public static final String MONTANT = "montant";
	public static final String ASSIETTE = "assiette";

	private EOEditingContext editingContext;
	private EOPayeContrat contrat;
	private EOPayeMois mois;
	private NSMutableDictionary resultats;

	/** Methode executee par le moteur pour calculer les remunerations et les cotisations d'un individu pour un mois donne */
	public NSDictionary calculer(NSDictionary parametres) throws Exception {
		// A key missing from parametres leaves its field null.
		editingContext = (EOEditingContext) parametres.objectForKey(EDITING_CONTEXT);
		contrat = (EOPayeContrat) parametres.objectForKey(CONTRAT);
		mois = (EOPayeMois) parametres.objectForKey(MOIS);
		resultats = new NSMutableDictionary();
		// This is the dictionary that ajouterRemuneration and ajouterCotisation fill. A caller
		// keeping it sees what is added later.
		return resultats;
	}

	public NSDictionary resultats() {
		return resultats;
	}

	protected EOEditingContext editingContext() {
		return editingContext;
	}

	protected EOPayeContrat contrat() {
		return contrat;
	}

	protected EOIndividu agent() {
		return contrat.individu();
	}

	protected EOPayeMois mois() {
		return mois;
	}

	/** The parameter with that code, null when there is none. */
	protected PayeParam parametrePourCode(String code) {
		// Matches by code string. Personal parameters are a separate class and are never returned
		// here.
		return PayeFinder.rechercher(editingContext, PayeParam.class, p -> p.code().code().equals(code));
	}

	/** The personal parameter of the current contract with that code, null when there is none. */
	protected PayeParamPerso parametrePersoPourCode(String code) {
		// The contract is compared by identity with the one given to calculer.
		return PayeFinder.rechercher(editingContext, PayeParamPerso.class, p -> p.contrat() == contrat && p.code().code().equals(code));
	}

	protected void ajouterRemuneration(EOPayeCode code, BigDecimal montant) {
		// A remuneration is stored as a bare amount. A cotisation is stored as a dictionary, so
		// readers must know which kind a code holds.
		resultats.setObjectForKey(montant, code.code());
	}

	protected void ajouterCotisation(EOPayeCode code, BigDecimal montant, BigDecimal assiette) {
		// Under the cotisation's code, the amount is keyed MONTANT and the base ASSIETTE.
		resultats.setObjectForKey(new NSDictionary(new Object[] {montant, assiette}, new Object[] {MONTANT, ASSIETTE}), code.code());
	}
}
