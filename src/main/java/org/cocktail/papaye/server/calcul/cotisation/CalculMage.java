package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;
import java.util.Enumeration;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeElement;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeHisto;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Base of the MAGE maladie and prevoyance calculs: a rate applied to a part of the remunerations of
 * the pay month.
 */
public abstract class CalculMage extends ModeleCalcul {

	/**
	 * Adds the cotisation under the code of the rate parameter codeTaux. Its base (assiette) is
	 * codeTauxAssiette percent of the month's remunerations, all of them when toutesRemunerations
	 * is true, else those of statutory rubriques only; the cotisation is codeTaux percent of that
	 * base, both rounded to cents. With avecPlancher, the cotisation is at least the amount of
	 * codeMontant, or 0 when no amount code is given.
	 */
	protected void effectuerCalcul(String codeTaux, String codeMontant, String codeTauxAssiette, boolean avecPlancher, boolean toutesRemunerations) throws Exception {
		// Parameters are checked in this order: rate, base rate, then amount. The first one
		// missing is the one named in the exception.
		PayeParam taux = parametreTaux(codeTaux);
		BigDecimal tauxAssiette = parametreTaux(codeTauxAssiette).pparTaux();
		// Without codeMontant the floor stays 0.00, so with avecPlancher a negative cotisation
		// becomes 0.00.
		BigDecimal plancher = new BigDecimal("0.00");

		if (codeMontant != null) {
			PayeParam montant = parametrePourCode(codeMontant);
			if (montant == null)
				throw new Exception("Dans la classe " + getClass().getName() + ", le  parametre " + codeMontant + " n'est pas defini");
			if (montant.pparMontant() == null)
				throw new Exception("Dans la classe " + getClass().getName() + ", la valeur du montant de " + codeMontant + " n'est pas definie");
			plancher = montant.pparMontant();
		}

		// The base is rounded before the rate applies. For example, 2,500.00 × 97 gives 2425.0000,
		// which rounds to 2425.00. Then 2425.00 × 1.5 gives 36.375, and half down makes 36.37.
		BigDecimal assiette = remunerationsDuMois(toutesRemunerations).multiply(tauxAssiette).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_DOWN);
		BigDecimal cotisation = assiette.multiply(taux.pparTaux()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_DOWN);

		// The floor is compared after rounding and can only raise the cotisation.
		if (avecPlancher && cotisation.compareTo(plancher) < 0)
			cotisation = plancher;

		// The result is keyed by the rate's code, so a later result under the same code replaces
		// it.
		ajouterCotisation(taux.code(), cotisation, assiette);
	}

	/**
	 * Throws unless the parameter exists and has a rate; codes with only an amount or index fail
	 * here.
	 */
	private PayeParam parametreTaux(String code) throws Exception {
		PayeParam parametre = parametrePourCode(code);
		if (parametre == null)
			throw new Exception("Dans la classe " + getClass().getName() + ", le  parametre " + code + " n'est pas defini");
		if (parametre.pparTaux() == null)
			throw new Exception("Dans la classe " + getClass().getName() + ", la valeur du taux de " + code + " n'est pas definie");
		return parametre;
	}

	/** The remunerations of the pay month in the contract's history, 0 without a history. */
	private BigDecimal remunerationsDuMois(boolean toutesRemunerations) {
		BigDecimal total = new BigDecimal(0);
		// Only the pay month's history is read. When there is none, the total stays 0, so base and
		// cotisation are 0.00.
		EOPayeHisto historique = EOPayeHisto.chercherHistoriquePourMoisEtContrat(editingContext(), mois(), contrat(), null);
		if (historique != null) {
			Enumeration e = historique.elements().objectEnumerator();
			while (e.hasMoreElements()) {
				EOPayeElement element = (EOPayeElement) e.nextElement();
				if (element.estUneRemuneration() && (toutesRemunerations || element.rubrique().estRubriqueStatut()))
					total = total.add(element.pelmApayer());
			}
		}
		return total;
	}
}
