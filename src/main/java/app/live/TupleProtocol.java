/*
 * Adds bit set I/O to WireProtocol; a reader must pass the same width the writer used for that
 * struct.
 */
package app.live;

import java.util.BitSet;

/**
 * Compact protocol for the tuple schemes: fields go without headers, and the presence of the
 * optional ones travels as a bit set of a fixed width.
 */
public interface TupleProtocol extends WireProtocol {
	void writeBitSet(BitSet bits, int width) throws SerializationException;
	BitSet readBitSet(int width) throws SerializationException;
}
