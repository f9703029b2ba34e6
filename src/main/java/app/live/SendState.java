/*
 * Mutable holder passing one stat event between send steps.
 */
package app.live;

import com.tencent.stat.a.e;

/**
 * The event a send step works on.
 */
public class SendState {
	public e event;
}
