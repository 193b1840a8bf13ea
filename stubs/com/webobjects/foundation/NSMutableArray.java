// Stand-in for WebObjects' NSMutableArray, which no registry serves: an NSArray that grows, with
// only the members that this project calls.
package com.webobjects.foundation;

import java.util.ArrayList;

public class NSMutableArray extends NSArray {

	/** An empty array with room for capacity objects. */
	public NSMutableArray(int capacity) {
		super(new ArrayList<Object>(capacity));
	}

	public int count() {
		return liste.size();
	}

	/** The object at index; an index out of range throws IndexOutOfBoundsException. */
	public Object objectAtIndex(int index) {
		return liste.get(index);
	}

	public void addObject(Object object) {
		// Takes null, unlike WebObjects, which throws.
		liste.add(object);
	}
}
