package org.cocktail.papaye.server.common;

import com.webobjects.eocontrol.EOEditingContext;

import java.util.Enumeration;
import java.util.function.Predicate;

import org.cocktail.papaye.server.metier.jefy_paye.EOIndice;

/** Searches of the objects that the editing context holds. */
public class PayeFinder {

	/** The first object of that class in the editing context that meets the condition, null when none does. */
	public static <T> T rechercher(EOEditingContext ec, Class<T> classe, Predicate<T> condition) {
		// If two objects match, which one comes back depends on the order registeredObjects gives.
		// Each search scans every registered object.
		Enumeration e = ec.registeredObjects().objectEnumerator();
		while (e.hasMoreElements()) {
			Object objet = e.nextElement();
			if (classe.isInstance(objet) && condition.test(classe.cast(objet)))
				return classe.cast(objet);
		}
		return null;
	}

	/** The majored index that the index correspondence table gives for that gross index.
	 * @throws Exception when the table has no row for it */
	public static Integer indiceMajore(EOEditingContext ec, String indiceContrat) throws Exception {
		// Gross indexes match as exact strings. A null indiceContrat matches no row and ends in
		// the exception below.
		EOIndice indice = rechercher(ec, EOIndice.class, i -> i.indiceBrut().equals(indiceContrat));
		if (indice == null)
			throw new Exception("Dans la classe PayeFinder, l'indice brut " + indiceContrat + " n'a pas de correspondance en indice majore");
		return indice.indiceMajore();
	}
}
