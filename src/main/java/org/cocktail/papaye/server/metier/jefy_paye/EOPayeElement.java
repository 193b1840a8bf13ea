package org.cocktail.papaye.server.metier.jefy_paye;

import java.math.BigDecimal;

/** One line of a pay history: a remuneration, a deduction, or another line (such as an employer
 * contribution) that is neither. */
public class EOPayeElement {
	/**
	 * Any other type string makes an element neither remuneration nor deduction. Such an element
	 * counts in neither pelmApayer nor pelmAdeduire.
	 */
	public static final String REMUNERATION = "R";
	public static final String DEDUCTION = "D";

	private final EOPayeRubrique rubrique;
	private final String type;
	private final BigDecimal montant;

	public EOPayeElement(EOPayeRubrique rubrique, String type, BigDecimal montant) {
		this.rubrique = rubrique;
		this.type = type;
		this.montant = montant;
	}

	public EOPayeRubrique rubrique() {
		return rubrique;
	}

	public boolean estUneRemuneration() {
		return REMUNERATION.equals(type);
	}

	public boolean estUneDeduction() {
		return DEDUCTION.equals(type);
	}

	/** The amount paid: the element's amount for a remuneration, else 0. */
	public BigDecimal pelmApayer() {
		// A remuneration's amount is returned as given, so its scale carries into totals. Other
		// types give 0.
		return estUneRemuneration() ? montant : new BigDecimal(0);
	}

	/** The amount deducted: the element's amount for a deduction, else 0. */
	public BigDecimal pelmAdeduire() {
		return estUneDeduction() ? montant : new BigDecimal(0);
	}
}
