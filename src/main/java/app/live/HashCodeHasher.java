/*
 * Maps a URL to the decimal text of String.hashCode, which can be negative and is not unique.
 */
package app.live;

public class HashCodeHasher implements UrlTransformer {

	@Override
	public String transform(String url) {
		return String.valueOf(url.hashCode());
	}

}
