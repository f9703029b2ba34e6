/*
 * Plain holder for one share entry that ShareXmlParser fills: a type, a title and two description
 * strings. The parser stores type exactly as read and turns null title or description text into an
 * empty string.
 */
package app.live;

public class ShareItem {
	private String type;

	private String title;
	
	private String description1;
	
	private String description2;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription1() {
		return description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	
}
