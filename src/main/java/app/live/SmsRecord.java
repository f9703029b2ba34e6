/*
 * Plain holder whose body and id can only be set together through setBodyAndId.
 */
package app.live;

/**
 * One message of the SMS inbox: its row id and body.
 */
public class SmsRecord {
	private String body;
	private int id;

	public void setBodyAndId(String body, int id) {
		this.body = body;
		this.id = id;
	}

	public String getBody() {
		return body;
	}

	public int getId() {
		return id;
	}
}
