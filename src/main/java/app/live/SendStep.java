/*
 * Two delivery entry points; each implementation decides what its calls do.
 */
package app.live;

/**
 * What the stat store does with events after storing them: try a send, or send at once.
 */
public interface SendStep {
	void trySend();

	void sendNow();
}
