/*
 * Mutable bean of a user id, display name and level lv, filled through its setters.
 */
package app.live;

/**
 * A privileged user entering the room, shown in the entrance banner.
 */
public class TequanUser {
	private long userId;
	private String name;
	private int lv;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLv() {
		return lv;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}
}
