/*
 * Reads and writes a be record as tagged fields, each with an id and a type code. read loops over
 * field headers until the end-of-struct header, storing ids 1 and 3 as strings and id 2 as an i64
 * and skipping anything else. write emits the fields in id order and closes with a field stop.
 * struct.l() runs at the end of read and at the start of write.
 */
package app.live;

import u.aly.be;

public class RecordStandardScheme extends StandardScheme
{
    RecordStandardScheme()
    {
    }

    @Override
    public void write(WireProtocol protocol, SerializableStruct struct) throws SerializationException
    {
        // A struct that is not a be fails this cast with ClassCastException.
        write(protocol, (be) struct);
    }

    @Override
    public void read(WireProtocol protocol, SerializableStruct struct) throws SerializationException
    {
        read(protocol, (be) struct);
    }

    public void read(WireProtocol protocol, be struct) throws SerializationException
    {
        protocol.readStructBegin();

        while(true)
        {
            FieldHeader h = protocol.readFieldBegin();
            // a field type of 0 marks the end of the struct
            if (h.type == 0)
            {
                protocol.readStructEnd();
                // The 'ts' check runs only after the whole struct is read, so a rejected record
                // has already had its other fields stored.
                if (!struct.h())
                {
                    throw new MissingFieldException("Required field 'ts' was not found in serialized data! Struct: " + toString());
                }

                struct.l();
                return;
            }

            // An unknown id, or a known id whose type code is not the one read for it, is skipped
            // and leaves that field's previous value in struct.
            switch(h.id)
            {
                case 1:
                    if (h.type == 11)
                    {
                        struct.a = protocol.readString();
                        struct.a(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 2:
                    if (h.type == 10)
                    {
                        struct.b = protocol.readI64();
                        struct.b(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 3:
                    if (h.type == 11)
                    {
                        struct.c = protocol.readString();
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

    public void write(WireProtocol protocol, be struct) throws SerializationException
    {
        struct.l();
        protocol.writeStructBegin(be.m());
        // Field 1 needs both a non-null value and struct.e(); field 2, an i64, is always written;
        // field 3 needs only a non-null value.
        if (struct.a != null && struct.e())
        {
            protocol.writeFieldBegin(be.n());
            protocol.writeString(struct.a);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldBegin(be.o());
        protocol.writeI64(struct.b);
        protocol.writeFieldEnd();
        if (struct.c != null)
        {
            protocol.writeFieldBegin(be.q());
            protocol.writeString(struct.c);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
