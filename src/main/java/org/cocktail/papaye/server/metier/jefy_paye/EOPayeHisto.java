package org.cocktail.papaye.server.metier.jefy_paye;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import org.cocktail.papaye.server.common.PayeFinder;

/** The pay history of one contract for one month: the elements paid or deducted that month. */
public class EOPayeHisto {
	private final EOPayeMois mois;
	private final EOPayeContrat contrat;
	private final NSArray elements;

	public EOPayeHisto(EOPayeMois mois, EOPayeContrat contrat, EOPayeElement... elements) {
		this.mois = mois;
		this.contrat = contrat;
		this.elements = new NSArray(elements);
	}

	public NSArray elements() {
		return elements;
	}

	/** The history of that contract for that month, null when there is none. The objects are in
	 * memory, so the relationships to prefetch are not used. */
	public static EOPayeHisto chercherHistoriquePourMoisEtContrat(EOEditingContext ec, EOPayeMois mois, EOPayeContrat contrat, NSArray prefetch) {
		// Month and contract are compared as objects, not by value. A new EOPayeMois(2026, 3) does
		// not find the history registered for another instance of that month. If one contract has
		// two histories for the same month, only one is returned.
		return PayeFinder.rechercher(ec, EOPayeHisto.class, h -> h.mois == mois && h.contrat == contrat);
	}
}
