/*
 * Pairs a name with a GiftSendMessage payload. Only the payload has a getter, and both fields are
 * null after the no-argument constructor.
 */
package app.live;

public class NamedPayload {
	private String name;
	
	private GiftSendMessage payload;

	public NamedPayload(String name,GiftSendMessage payload) {
		this.name = name;
		this.payload = payload;
	}

	public NamedPayload() {
	}
	
	public GiftSendMessage getPayload() {
		return payload;
	}
}
