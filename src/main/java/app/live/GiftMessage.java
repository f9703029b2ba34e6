/*
 * Mutable bean filled through setters; every field starts at zero or null, so an unset id reads 0
 * and an unset sender name reads null. No setter checks its input.
 */
package app.live;

/**
 * One gift sent in the room, as shown in a gift lane: sender, gift id, count and combo.
 */
public class GiftMessage {
	private long fromUserId;
	private String fromUserName;
	private String formHeadUrl;
	private long id;
	/**
	 * num and combo are stored separately; nothing here derives one from the other.
	 */
	private int num;
	private int combo;
	private int lv;

	public long getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(long fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getFormHeadUrl() {
		return formHeadUrl;
	}

	public void setFormHeadUrl(String formHeadUrl) {
		this.formHeadUrl = formHeadUrl;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getCombo() {
		return combo;
	}

	public void setCombo(int combo) {
		this.combo = combo;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}
}
