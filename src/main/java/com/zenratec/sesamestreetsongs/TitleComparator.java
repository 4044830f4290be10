/*
 * Orders favourite String[] entries by their second element with String.compareTo, which is
 * case-sensitive, so "Z" sorts before "a".
 */
package com.zenratec.sesamestreetsongs;

import java.util.Comparator;

class TitleComparator implements Comparator {

	final AppPreferences preferences;

	TitleComparator(AppPreferences preferences) {
		this.preferences = preferences;
	}

	public int compareTitles(String[] one, String[] other) {
		return one[1].compareTo(other[1]);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareTitles((String[])lhs,(String[])rhs);
	}
}
