package org.cocktail.papaye.server.modele.jefy_paye;

import java.math.BigDecimal;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;

/** A pay parameter: a code and its value, held as a rate, a whole number, an index or an amount
 * as the parameter requires; the other values are null. */
public class PayeParam {
	private final EOPayeCode code;
	private final BigDecimal pparTaux;
	private final Integer pparEntier;
	/**
	 * An index limit is text, such as "300". A rate is a percentage, so 1.50 stands for 1.50 %.
	 */
	private final String pparIndice;
	private final BigDecimal pparMontant;

	/**
	 * Only the value that the parameter's code needs is set; callers check it for null before use.
	 */
	public PayeParam(EOPayeCode code, BigDecimal pparTaux, Integer pparEntier, String pparIndice, BigDecimal pparMontant) {
		this.code = code;
		this.pparTaux = pparTaux;
		this.pparEntier = pparEntier;
		this.pparIndice = pparIndice;
		this.pparMontant = pparMontant;
	}

	public EOPayeCode code() {
		return code;
	}

	public BigDecimal pparTaux() {
		return pparTaux;
	}

	public Integer pparEntier() {
		return pparEntier;
	}

	public String pparIndice() {
		return pparIndice;
	}

	public BigDecimal pparMontant() {
		return pparMontant;
	}
}
