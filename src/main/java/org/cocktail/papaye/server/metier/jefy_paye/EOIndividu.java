/*
 * Holds an agent's identity text and birth date, fixed at construction and read back through the
 * contract by ModeleCalcul.agent().
 */
package org.cocktail.papaye.server.metier.jefy_paye;

import java.util.Date;

/** The agent: the individual who holds a contract. */
public class EOIndividu {
	private final String identite;
	private final Date dNaissance;

	public EOIndividu(String identite, Date dNaissance) {
		this.identite = identite;
		this.dNaissance = dNaissance;
	}

	public String identite() {
		return identite;
	}

	public Date dNaissance() {
		return dNaissance;
	}
}
