/*
 * Reads and discards one value of the given type code, recursing into nested structs.
 */
package app.live;

/**
 * Skips the value of a field the reader does not want, by its wire type.
 */
public class SkipUtil {
	public static void skip(WireProtocol protocol, byte type) throws SerializationException {
		switch (type) {
		case 8:
			protocol.readI32();
			break;
		case 10:
			protocol.readI64();
			break;
		case 11:
			protocol.readBinary();
			break;
		case 12:
			protocol.readStructBegin();
			// A struct is skipped field by field until the type-0 stop header; any unlisted type
			// code throws, aborting the whole read.
			for (FieldHeader h = protocol.readFieldBegin(); h.type != 0; h = protocol.readFieldBegin()) {
				skip(protocol, h.type);
				protocol.readFieldEnd();
			}
			protocol.readStructEnd();
			break;
		default:
			throw new SerializationException("Cannot skip field of type " + type);
		}
	}
}
