// Stand-in for WebObjects' NSMutableDictionary, which no registry serves: an NSDictionary that
// takes new entries, with only the members that this project calls.
package com.webobjects.foundation;

public class NSMutableDictionary extends NSDictionary {

	/** Stores object under key, replacing what was there. */
	public void setObjectForKey(Object object, Object key) {
		// Takes nulls; WebObjects throws.
		table.put(key, object);
	}
}
