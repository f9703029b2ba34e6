/*
 * Reads and writes a bg report as tagged fields with ids 1 to 10. read loops over field headers
 * until the end-of-struct header, storing each known id whose type code matches and skipping the
 * rest, then rejects the report if serial_num, ts_secs or length was not seen. write emits fields
 * in id order, leaving out null strings or binary and field 10 unless struct.H() is true, and ends
 * with a field stop. struct.I() runs after a successful read and before each write.
 */
package app.live;

import u.aly.bg;

public class ReportStandardScheme extends StandardScheme
{
    ReportStandardScheme()
    {
    }

    @Override
    public void write(WireProtocol protocol, SerializableStruct struct) throws SerializationException
    {
        // A struct that is not a bg fails this cast with ClassCastException.
        write(protocol, (bg) struct);
    }

    @Override
    public void read(WireProtocol protocol, SerializableStruct struct) throws SerializationException
    {
        read(protocol, (bg) struct);
    }

    public void read(WireProtocol protocol, bg struct) throws SerializationException
    {
        protocol.readStructBegin();

        while(true)
        {
            FieldHeader h = protocol.readFieldBegin();
            // a field type of 0 marks the end of the struct
            if (h.type == 0)
            {
                protocol.readStructEnd();
                // The three required-field checks run in this order after the whole struct is
                // read, so only the first missing one is reported.
                if (!struct.n())
                {
                    throw new MissingFieldException("Required field 'serial_num' was not found in serialized data! Struct: " + toString());
                }

                if (!struct.r())
                {
                    throw new MissingFieldException("Required field 'ts_secs' was not found in serialized data! Struct: " + toString());
                }

                if (!struct.u())
                {
                    throw new MissingFieldException("Required field 'length' was not found in serialized data! Struct: " + toString());
                }

                // Reached only when all three required checks pass; otherwise
                // MissingFieldException is thrown first.
                struct.I();
                return;
            }

            // Ids 1, 2, 3, 8 and 9 take type 11 and a string; ids 4, 5, 6 and 10 take type 8 and
            // an i32; id 7 takes type 11 but is read as binary. A mismatched type leaves the
            // field's previous value in place.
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
                case 4:
                    if (h.type == 8)
                    {
                        struct.d = protocol.readI32();
                        struct.d(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 5:
                    if (h.type == 8)
                    {
                        // Field 5 is stored in e_2, while the call that follows it is
                        // struct.e(true), the same pairing the tuple scheme uses.
                        struct.e_2 = protocol.readI32();
                        struct.e(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 6:
                    if (h.type == 8)
                    {
                        struct.f = protocol.readI32();
                        struct.f(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 7:
                    if (h.type == 11)
                    {
                        // Shares type 11 with the string fields but is read with readBinary and
                        // written with writeBinary.
                        struct.g = protocol.readBinary();
                        struct.g(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 8:
                    if (h.type == 11)
                    {
                        struct.h = protocol.readString();
                        struct.h(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 9:
                    if (h.type == 11)
                    {
                        struct.i = protocol.readString();
                        struct.i(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                case 10:
                    if (h.type == 8)
                    {
                        struct.j = protocol.readI32();
                        struct.j(true);
                    }
                    else
                    {
                        SkipUtil.skip(protocol, h.type);
                    }
                    break;
                default:
                    // Ids outside 1 to 10 are skipped, so extra fields in the input do not fail
                    // the read.
                    SkipUtil.skip(protocol, h.type);
            }

            protocol.readFieldEnd();
        }
    }

    public void write(WireProtocol protocol, bg struct) throws SerializationException
    {
        struct.I();
        protocol.writeStructBegin(bg.J());
        // Null string and binary fields are omitted, so a reader never sees their ids.
        if (struct.a != null)
        {
            protocol.writeFieldBegin(bg.K());
            protocol.writeString(struct.a);
            protocol.writeFieldEnd();
        }

        if (struct.b != null)
        {
            protocol.writeFieldBegin(bg.L());
            protocol.writeString(struct.b);
            protocol.writeFieldEnd();
        }

        if (struct.c != null)
        {
            protocol.writeFieldBegin(bg.M());
            protocol.writeString(struct.c);
            protocol.writeFieldEnd();
        }

        // Fields 4, 5 and 6 are i32 values with no null state, so they are always written.
        protocol.writeFieldBegin(bg.N());
        protocol.writeI32(struct.d);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(bg.O());
        protocol.writeI32(struct.e_2);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(bg.P());
        protocol.writeI32(struct.f);
        protocol.writeFieldEnd();
        if (struct.g != null)
        {
            protocol.writeFieldBegin(bg.Q());
            protocol.writeBinary(struct.g);
            protocol.writeFieldEnd();
        }

        if (struct.h != null)
        {
            protocol.writeFieldBegin(bg.R());
            protocol.writeString(struct.h);
            protocol.writeFieldEnd();
        }

        if (struct.i != null)
        {
            protocol.writeFieldBegin(bg.S());
            protocol.writeString(struct.i);
            protocol.writeFieldEnd();
        }

        // Field 10 is the only field whose presence depends on struct.H() rather than on a null
        // check.
        if (struct.H())
        {
            protocol.writeFieldBegin(bg.T());
            protocol.writeI32(struct.j);
            protocol.writeFieldEnd();
        }

        // Closes the field list that read walks until its end-of-struct header.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
