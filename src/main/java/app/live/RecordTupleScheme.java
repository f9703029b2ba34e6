/*
 * Writes and reads a be record by position with no field headers: struct.b as an i64, struct.c as
 * a string, then a one-bit BitSet saying whether struct.a follows. read must consume values in
 * exactly this order.
 */
package app.live;

import java.util.BitSet;

import u.aly.be;

public class RecordTupleScheme extends TupleScheme<be>
{
    RecordTupleScheme()
    {
    }

    @Override
    public void write(WireProtocol protocol, be struct) throws SerializationException
    {
        TupleProtocol oprot = (TupleProtocol)protocol;
        oprot.writeI64(struct.b);
        oprot.writeString(struct.c);
        BitSet optionals = new BitSet();
        if (struct.e())
        {
            optionals.set(0);
        }

        // Example: with struct.e() false the BitSet is empty and a is not written, so the reader
        // sees bit 0 clear and leaves its a untouched.
        oprot.writeBitSet(optionals, 1);
        if (struct.e())
        {
            oprot.writeString(struct.a);
        }
    }

    @Override
    public void read(WireProtocol protocol, be struct) throws SerializationException
    {
        TupleProtocol iprot = (TupleProtocol)protocol;
        struct.b = iprot.readI64();
        struct.b(true);
        struct.c = iprot.readString();
        struct.c(true);
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0))
        {
            struct.a = iprot.readString();
            struct.a(true);
        }
    }
}
