/*
 * Immutable pair of state and gift; state is a String, so listeners must compare it with equals
 * rather than ==.
 */
package app.live;

/**
 * Posted when a large-gift effect starts (state "1") or ends (state "0").
 */
public class EffectUserEvent {
	private String state;
	private GiftSendMessage gift;

	public EffectUserEvent(String state, GiftSendMessage gift) {
		this.state = state;
		this.gift = gift;
	}

	public String getState() {
		return state;
	}

	public GiftSendMessage getGift() {
		return gift;
	}
}
