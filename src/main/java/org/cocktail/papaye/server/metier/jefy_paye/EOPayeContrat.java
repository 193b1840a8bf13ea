package org.cocktail.papaye.server.metier.jefy_paye;

import java.util.Date;

/** An agent's work contract. */
public class EOPayeContrat {
	private final EOIndividu individu;
	private final Date dDebContratTrav;
	private final Date dFinContratTrav;
	/**
	 * Matched as a string against EOIndice.indiceBrut by PayeFinder.indiceMajore. A null here
	 * means the agent has no index, and calculs that need one reject it.
	 */
	private final String indiceContrat;

	/** dFinContratTrav is null for an open-ended contract, indiceContrat (the gross index) for an
	 * agent who is not paid on an index. */
	public EOPayeContrat(EOIndividu individu, Date dDebContratTrav, Date dFinContratTrav, String indiceContrat) {
		this.individu = individu;
		this.dDebContratTrav = dDebContratTrav;
		this.dFinContratTrav = dFinContratTrav;
		this.indiceContrat = indiceContrat;
	}

	public EOIndividu individu() {
		return individu;
	}

	public Date dDebContratTrav() {
		return dDebContratTrav;
	}

	public Date dFinContratTrav() {
		return dFinContratTrav;
	}

	public String indiceContrat() {
		return indiceContrat;
	}
}
