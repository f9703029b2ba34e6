/*
 * Adds only a message constructor; handlers that catch SerializationException also catch this
 * exception.
 */
package app.live;

/**
 * A required field was absent from serialized data, or unset when writing.
 */
public class MissingFieldException extends SerializationException {
	public MissingFieldException(String message) {
		super(message);
	}
}
