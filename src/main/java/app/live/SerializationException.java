/*
 * Checked exception that every Scheme and WireProtocol method declares.
 */
package app.live;

/**
 * A struct could not be read or written.
 */
public class SerializationException extends Exception {
	public SerializationException(String message) {
		super(message);
	}
}
