/*
 * Returns a new list that keeps the input order.
 */
package app.live;

import java.util.ArrayList;
import java.util.List;

/**
 * Search of the country picker: a country matches when its name or dialling code contains the query,
 * or when the query is its initial.
 */
public class CountryLetterMapper {

	public List<CountryItem> filter(String query, List<CountryItem> countries) {
		List<CountryItem> result = new ArrayList<CountryItem>();
		for (CountryItem item : countries) {
			// Name and code matches are case-sensitive, the letter match is not; an empty query
			// matches every country because contains accepts it.
			if (item.name.contains(query) || item.number.contains(query) || item.letter.equalsIgnoreCase(query)) {
				result.add(item);
			}
		}
		return result;
	}
}
