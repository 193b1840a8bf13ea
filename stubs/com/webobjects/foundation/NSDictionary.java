// Stand-in for WebObjects' NSDictionary, which no registry serves: an immutable map kept in
// insertion order, with only the members that this project calls.
package com.webobjects.foundation;

import java.util.LinkedHashMap;

public class NSDictionary {
	protected final LinkedHashMap<Object, Object> table = new LinkedHashMap<Object, Object>();

	public NSDictionary() {
	}

	/** Pairs objects[i] with keys[i]. */
	public NSDictionary(Object[] objects, Object[] keys) {
		// Extra objects pass here; WebObjects throws.
		for (int i = 0; i < keys.length; i++)
			table.put(keys[i], objects[i]);
	}

	/** The object stored under key, null when there is none. */
	public Object objectForKey(Object key) {
		return table.get(key);
	}

	public String toString() {
		return table.toString();
	}
}
