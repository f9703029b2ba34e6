/*
 * Immutable carrier: the gift message is fixed at construction and handed to listeners through
 * getUser.
 */
package app.live;

/**
 * Posted when the large-gift effect is tapped; the user is the gift's sender.
 */
public class EffectUserClickEvent {
	private GiftSendMessage user;

	public EffectUserClickEvent(GiftSendMessage user) {
		this.user = user;
	}

	public GiftSendMessage getUser() {
		return user;
	}
}
