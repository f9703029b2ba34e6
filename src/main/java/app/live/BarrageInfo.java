/*
 * Mutable holder filled through setters; BarrageManager reads name, content and headUrl from it to
 * fill one barrage row, and any field left unset stays null.
 */
package app.live;

/**
 * One barrage (bullet) chat line: sender, avatar and text.
 */
public class BarrageInfo {
	private long userId;
	private String name;
	private String content;
	private String headUrl;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
}
