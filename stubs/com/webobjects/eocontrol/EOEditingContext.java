// Stand-in for WebObjects' EOEditingContext, which no registry serves: no database behind it, it
// keeps in memory the objects that the program inserts, and the finders search those.
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

public class EOEditingContext {
	private final NSMutableArray objets = new NSMutableArray(0);

	public void insertObject(Object objet) {
		objets.addObject(objet);
	}

	/** Every object inserted so far, in the order of insertion. */
	public NSArray registeredObjects() {
		return objets;
	}
}
