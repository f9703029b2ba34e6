/*
 * Holds an int count that is fixed at construction and is zero when the no-argument constructor is
 * used.
 */
package app.live;

public class CountHolder {
	private int value;

	public int getValue() {
		return value;
	}

	public CountHolder(int value) {
		this.value = value;
	}

	public CountHolder() {
	}
}
