/*
 * Builds, for each test, the data the engine hands to a calcul: a fresh editing context holding
 * the contract and the two months, plus the parameters and histories the test inserts through the
 * helper methods. The lookups of ModeleCalcul and EOPayeHisto scan that context with PayeFinder,
 * so objects must be inserted before calculer, and two parameters with one code make the one found
 * depend on the context's enumeration order.
 */
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;
import java.util.Date;

import org.cocktail.papaye.server.metier.jefy_paye.EOIndividu;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeElement;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeHisto;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeMois;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeRubrique;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParamPerso;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/** What the engine hands to a calcul: an editing context holding one agent's contract, the pay
 * month (March 2026) and the month before, and the parameters that a test inserts. */
class Donnees {
	static final EOPayeRubrique STATUT = new EOPayeRubrique(true);
	static final EOPayeRubrique PRIME = new EOPayeRubrique(false);

	final EOEditingContext ec = new EOEditingContext();
	final EOPayeMois mois = new EOPayeMois(2026, 3);
	final EOPayeMois moisPrecedent = new EOPayeMois(2026, 2);
	final EOPayeContrat contrat;

	Donnees(Date naissance, Date debutContrat, String indiceBrut) {
		contrat = new EOPayeContrat(new EOIndividu("DUPONT Marie", naissance), debutContrat, null, indiceBrut);
		inserer(contrat, mois, moisPrecedent);
	}

	Donnees(String indiceBrut) {
		// Birth and contract start both at the epoch, for calculs that do not read dates.
		this(new Date(0), new Date(0), indiceBrut);
	}

	void inserer(Object... objets) {
		for (Object objet : objets)
			ec.insertObject(objet);
	}

	void parametre(String code, String taux, Integer entier, String indice, String montant) {
		// Amounts keep the scale of their text: "5.00" prints as 5.00 when the floor is returned
		// unchanged.
		inserer(new PayeParam(new EOPayeCode(code), taux == null ? null : new BigDecimal(taux), entier, indice, montant == null ? null : new BigDecimal(montant)));
	}

	void taux(String code, String taux) {
		parametre(code, taux, null, null, null);
	}

	void perso(String code, String valeur) {
		inserer(new PayeParamPerso(contrat, new EOPayeCode(code), valeur));
	}

	/**
	 * Histories are matched to months by identity, so moisHisto must be mois or moisPrecedent, not
	 * a new EOPayeMois(2026, 3).
	 */
	void historique(EOPayeMois moisHisto, EOPayeElement... elements) {
		inserer(new EOPayeHisto(moisHisto, contrat, elements));
	}

	static EOPayeElement element(EOPayeRubrique rubrique, String type, String montant) {
		return new EOPayeElement(rubrique, type, new BigDecimal(montant));
	}

	/** Runs the calcul as the engine does and returns its results. */
	NSDictionary calculer(ModeleCalcul calcul) throws Exception {
		// ModeleCalcul.calculer starts new results on each call while the context is shared, so
		// one Donnees can run several calculs in turn.
		return calcul.calculer(new NSDictionary(new Object[] {ec, contrat, mois}, new Object[] {ModeleCalcul.EDITING_CONTEXT, ModeleCalcul.CONTRAT, ModeleCalcul.MOIS}));
	}

	/** The amount of the cotisation recorded under that code, as text. */
	static String cotisation(NSDictionary resultats, String code) {
		return ((NSDictionary) resultats.objectForKey(code)).objectForKey(ModeleCalcul.MONTANT).toString();
	}
}
