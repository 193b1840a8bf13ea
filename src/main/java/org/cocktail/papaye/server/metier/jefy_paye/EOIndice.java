package org.cocktail.papaye.server.metier.jefy_paye;

/** One row of the index correspondence table: a gross index and its majored index. */
public class EOIndice {
	/**
	 * The gross index is text, compared exactly. The majored index is the number that calculs
	 * compare with index limits.
	 */
	private final String indiceBrut;
	private final Integer indiceMajore;

	public EOIndice(String indiceBrut, Integer indiceMajore) {
		this.indiceBrut = indiceBrut;
		this.indiceMajore = indiceMajore;
	}

	public String indiceBrut() {
		return indiceBrut;
	}

	public Integer indiceMajore() {
		return indiceMajore;
	}
}
