/*
 * Reads and writes a bf response as tagged fields: id 1 an i32, id 2 a string and id 3 a nested bd
 * struct. read loops over field headers until the end-of-struct header, skipping unknown ids and
 * mismatched types, then requires resp_code. write always emits field 1 and emits fields 2 and 3
 * only when non-null and struct.h() or struct.k() is true. struct.l() runs after a successful read
 * and before each write.
 */
package app.live;

import u.aly.bd;
import u.aly.bf;

public class ResponseStandardScheme extends StandardScheme
{
    ResponseStandardScheme()
    {
    }

    @Override
    public void write(WireProtocol protocol, SerializableStruct struct) throws SerializationException
    {
        // A struct that is not a bf fails this cast with ClassCastException.
        write(protocol, (bf) struct);
    }

    @Override
    public void read(WireProtocol protocol, SerializableStruct struct) throws SerializationException
    {
        read(protocol, (bf) struct);
    }

    public void read(WireProtocol protocol, bf struct) throws SerializationException
    {
        protocol.readStructBegin();

        while(true)
        {
            FieldHeader h = protocol.readFieldBegin();
            // a field type of 0 marks the end of the struct
            if (h.type == 0)
            {
                protocol.readStructEnd();
                // The resp_code check runs after the whole struct is read, so a rejected response
                // has already had fields 2 and 3 stored.
                if (!struct.e())
                {
                    throw new MissingFieldException("Required field 'resp_code' was not found in serialized data! Struct: " + toString());
                }

                struct.l();
                return;
            }

            switch(h.id)
            {
                case 1:
                    if (h.type == 8)
                    {
                        struct.a = protocol.readI32();
                        struct.a(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 2:
                    if (h.type == 11)
                    {
                        struct.b = protocol.readString();
                        struct.b(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 3:
                    // Type 12 carries a nested struct: a fresh bd replaces any previous c and
                    // reads its own fields from the same protocol through struct.c.a.
                    if (h.type == 12)
                    {
                        struct.c = new bd();
                        struct.c.a(protocol);
                        struct.c(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                default:
                    SkipUtil.skip(protocol, h.type);
            }

            protocol.readFieldEnd();
        }
    }

    public void write(WireProtocol protocol, bf struct) throws SerializationException
    {
        struct.l();
        protocol.writeStructBegin(bf.m());
        protocol.writeFieldBegin(bf.n());
        protocol.writeI32(struct.a);
        protocol.writeFieldEnd();
        if (struct.b != null && struct.h())
        {
            protocol.writeFieldBegin(bf.o());
            protocol.writeString(struct.b);
            protocol.writeFieldEnd();
        }

        // The nested bd writes its own fields through struct.c.b between this header and
        // writeFieldEnd.
        if (struct.c != null && struct.k())
        {
            protocol.writeFieldBegin(bf.q());
            struct.c.b(protocol);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
