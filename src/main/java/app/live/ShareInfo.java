/*
 * Holds a title plus either a short type, or a subtitle, link and Android Bitmap thumbnail. The
 * two filling constructors set different fields, so fields the chosen constructor skips stay null,
 * or 0 for type.
 */
package app.live;

import android.graphics.Bitmap;

public class ShareInfo {

	public ShareInfo() {
		super();
	}

	public ShareInfo(String title, short type) {
		super();
		this.title = title;
		this.type = type;
	}

	public ShareInfo(String title, String subtitle, String link, Bitmap thumbnail) {
		super();
		this.title = title;
		this.subtitle = subtitle;
		this.link = link;
		this.thumbnail = thumbnail;
	}

	private String title;

	private String subtitle;

	private short type;

	private String link;

	private Bitmap thumbnail;

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public short getType() {
		return type;
	}

	public String getLink() {
		return link;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

}
