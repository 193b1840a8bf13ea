package org.cocktail.papaye.server.metier.jefy_paye;

import com.webobjects.eocontrol.EOEditingContext;

import org.cocktail.papaye.server.common.PayeFinder;

/** Code of a pay line: the parameters and the results of a calcul are named by it. */
public class EOPayeCode {
	private final String code;

	/**
	 * Two codes with the same string are distinct objects. Every lookup compares the strings, not
	 * the objects.
	 */
	public EOPayeCode(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}

	/** The code with that string in the editing context, null when there is none. */
	public static EOPayeCode rechercherCode(EOEditingContext ec, String code) {
		// A calcul can find its result code only after it has been inserted in the editing
		// context.
		return PayeFinder.rechercher(ec, EOPayeCode.class, c -> c.code().equals(code));
	}
}
