/*
 * Writes and reads a bf response by position: struct.a as an i32, then a two-bit BitSet, then
 * struct.b if bit 0 is set and the nested bd in struct.c if bit 1 is set.
 */
package app.live;

import java.util.BitSet;

import u.aly.bd;
import u.aly.bf;

public class ResponseTupleScheme extends TupleScheme<bf>
{
    ResponseTupleScheme()
    {
    }

    @Override
    public void write(WireProtocol protocol, bf struct) throws SerializationException
    {
        TupleProtocol oprot = (TupleProtocol)protocol;
        oprot.writeI32(struct.a);
        BitSet optionals = new BitSet();
        if (struct.h())
        {
            optionals.set(0);
        }

        if (struct.k())
        {
            optionals.set(1);
        }

        // Example: with struct.h() false and struct.k() true only bit 1 is set, so the output is
        // a, the BitSet, then c's own fields, and the reader skips b.
        oprot.writeBitSet(optionals, 2);
        if (struct.h())
        {
            oprot.writeString(struct.b);
        }

        if (struct.k())
        {
            struct.c.b(oprot);
        }

    }

    @Override
    public void read(WireProtocol protocol, bf struct) throws SerializationException
    {
        TupleProtocol iprot = (TupleProtocol)protocol;
        struct.a = iprot.readI32();
        struct.a(true);
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0))
        {
            struct.b = iprot.readString();
            struct.b(true);
        }

        if (incoming.get(1))
        {
            struct.c = new bd();
            struct.c.a(iprot);
            struct.c(true);
        }

    }
}
