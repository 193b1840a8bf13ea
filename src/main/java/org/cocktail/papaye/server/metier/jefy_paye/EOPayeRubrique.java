package org.cocktail.papaye.server.metier.jefy_paye;

/** A rubrique of the pay: statutory (paid on the base salary) or not. */
public class EOPayeRubrique {
	/**
	 * CalculMage reads this flag to keep only statutory remunerations when not all of them count.
	 */
	private final boolean statut;

	public EOPayeRubrique(boolean statut) {
		this.statut = statut;
	}

	public boolean estRubriqueStatut() {
		return statut;
	}
}
