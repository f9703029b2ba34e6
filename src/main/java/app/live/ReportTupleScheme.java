/*
 * Writes and reads a bg report by position with no field headers: fields a through i in a fixed
 * order, then a one-bit BitSet saying whether j follows. read consumes values in the same order,
 * so a change to one side must be matched on the other.
 */
package app.live;

import java.util.BitSet;

import u.aly.bg;

public class ReportTupleScheme extends TupleScheme<bg>
{
    ReportTupleScheme()
    {
    }

    @Override
    public void write(WireProtocol protocol, bg struct) throws SerializationException
    {
        TupleProtocol oprot = (TupleProtocol)protocol;
        // Every field but j is written unconditionally, including the strings and binary that the
        // standard scheme omits when null.
        oprot.writeString(struct.a);
        oprot.writeString(struct.b);
        oprot.writeString(struct.c);
        oprot.writeI32(struct.d);
        oprot.writeI32(struct.e_2);
        oprot.writeI32(struct.f);
        oprot.writeBinary(struct.g);
        oprot.writeString(struct.h);
        oprot.writeString(struct.i);
        BitSet optionals = new BitSet();
        if (struct.H())
        {
            optionals.set(0);
        }

        // Example: with struct.H() true, bit 0 is set and j is appended after the BitSet; the
        // reader checks that bit before reading j.
        oprot.writeBitSet(optionals, 1);
        if (struct.H())
        {
            oprot.writeI32(struct.j);
        }

    }

    @Override
    public void read(WireProtocol protocol, bg struct) throws SerializationException
    {
        TupleProtocol iprot = (TupleProtocol)protocol;
        struct.a = iprot.readString();
        struct.a(true);
        struct.b = iprot.readString();
        struct.b(true);
        struct.c = iprot.readString();
        struct.c(true);
        struct.d = iprot.readI32();
        struct.d(true);
        struct.e_2 = iprot.readI32();
        struct.e(true);
        struct.f = iprot.readI32();
        struct.f(true);
        struct.g = iprot.readBinary();
        struct.g(true);
        struct.h = iprot.readString();
        struct.h(true);
        struct.i = iprot.readString();
        struct.i(true);
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0))
        {
            struct.j = iprot.readI32();
            struct.j(true);
        }

    }
}
