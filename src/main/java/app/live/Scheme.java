/*
 * Implementations move all fields of a T in one direction; read fills the passed struct in place.
 */
package app.live;

/**
 * Reads and writes one kind of struct through a protocol.
 */
public interface Scheme<T extends SerializableStruct> {
	void read(WireProtocol protocol, T struct) throws SerializationException;

	void write(WireProtocol protocol, T struct) throws SerializationException;
}
