// Stand-in for WebObjects' NSArray, which no registry serves: an ordered list, with only the
// members that this project calls.
package com.webobjects.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class NSArray {
	protected final ArrayList<Object> liste;

	protected NSArray(ArrayList<Object> liste) {
		this.liste = liste;
	}

	/** An array holding the one object. */
	public NSArray(Object object) {
		// Takes null, unlike WebObjects, which throws.
		this(new ArrayList<Object>(Collections.singletonList(object)));
	}

	/** An array holding the objects in their order. */
	public NSArray(Object[] objects) {
		this(new ArrayList<Object>(Arrays.asList(objects)));
	}

	public Enumeration objectEnumerator() {
		return Collections.enumeration(liste);
	}
}
