package org.cocktail.papaye.server.metier.jefy_paye;

import com.webobjects.eocontrol.EOEditingContext;

import org.cocktail.papaye.server.common.PayeFinder;

/** A pay month: its year and its month, 1 to 12. */
public class EOPayeMois {
	private final int annee;
	private final int mois;

	public EOPayeMois(int annee, int mois) {
		this.annee = annee;
		this.mois = mois;
	}

	/** The month before this one as registered in the editing context, null when it is not. */
	public EOPayeMois moisPrecedent(EOEditingContext ec) {
		// January goes back to December of the year before, so 2026/1 gives 2025/12.
		int anneePrecedente = (mois == 1) ? annee - 1 : annee;
		int moisPrecedent = (mois == 1) ? 12 : mois - 1;
		// Months are matched here by value, unlike the identity match that histories use.
		return PayeFinder.rechercher(ec, EOPayeMois.class, m -> m.annee == anneePrecedente && m.mois == moisPrecedent);
	}
}
