/*
 * Holds a name that is fixed at construction and is null when the no-argument constructor is used.
 */
package app.live;

public class NamedItem {
	private String name;
	
	public String getName() {
		return name;
	}

	public NamedItem(String name) {
		this.name = name;
	}

	public NamedItem() {
	}
}
