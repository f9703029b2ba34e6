/*
 * A reader calls readStructBegin, then for each field readFieldBegin, the value's read and
 * readFieldEnd until a stop header, then readStructEnd, as SkipUtil does; a writer emits the
 * mirrored sequence, with writeFieldStop before writeStructEnd.
 */
package app.live;

import java.nio.ByteBuffer;

/**
 * Field-tagged wire protocol the analytics structs (u.aly) and their schemes read and write through.
 * A struct is a run of fields, each opened by a FieldHeader, closed by a field of type 0 (stop).
 */
public interface WireProtocol {
	void readStructBegin() throws SerializationException;
	void readStructEnd() throws SerializationException;
	/** The next field's header; type 0 means the struct ends here. */
	FieldHeader readFieldBegin() throws SerializationException;
	void readFieldEnd() throws SerializationException;
	String readString() throws SerializationException;
	long readI64() throws SerializationException;
	int readI32() throws SerializationException;
	/**
	 * Binary values come back as a ByteBuffer rather than a byte array.
	 */
	ByteBuffer readBinary() throws SerializationException;

	void writeStructBegin(String structName) throws SerializationException;
	void writeStructEnd() throws SerializationException;
	void writeFieldBegin(FieldHeader field) throws SerializationException;
	void writeFieldEnd() throws SerializationException;
	/**
	 * Writes the type-0 header that ends a struct for readers.
	 */
	void writeFieldStop() throws SerializationException;
	void writeString(String value) throws SerializationException;
	void writeI64(long value) throws SerializationException;
	void writeI32(int value) throws SerializationException;
	void writeBinary(ByteBuffer value) throws SerializationException;
}
