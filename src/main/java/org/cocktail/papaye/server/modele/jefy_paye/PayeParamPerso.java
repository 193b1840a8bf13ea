/*
 * Ties a value to one contract under a code; ModeleCalcul.parametrePersoPourCode finds it by that
 * contract's identity and the code's string, so each contract carries its own value.
 */
package org.cocktail.papaye.server.modele.jefy_paye;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;

/** A personal parameter: a value given for one contract under a code. */
public class PayeParamPerso {
	private final EOPayeContrat contrat;
	private final EOPayeCode code;
	/**
	 * Kept as text, such as "45.50" or "3"; nothing converts it here.
	 */
	private final String pparValeur;

	public PayeParamPerso(EOPayeContrat contrat, EOPayeCode code, String pparValeur) {
		this.contrat = contrat;
		this.code = code;
		this.pparValeur = pparValeur;
	}

	public EOPayeContrat contrat() {
		return contrat;
	}

	public EOPayeCode code() {
		return code;
	}

	public String pparValeur() {
		return pparValeur;
	}
}
