// Stand-in for the Umeng analytics SDK's struct u.aly.bd (the nested struct in field 3 of bf).
// Its own fields are read by no caller: reading skips them, writing writes an empty struct.
package u.aly;

import app.live.FieldHeader;
import app.live.SerializableStruct;
import app.live.SerializationException;
import app.live.SkipUtil;
import app.live.WireProtocol;

public class bd implements SerializableStruct {
	/** Reads this struct from the protocol. */
	public void a(WireProtocol protocol) throws SerializationException {
		protocol.readStructBegin();
		for (FieldHeader h = protocol.readFieldBegin(); h.type != 0; h = protocol.readFieldBegin()) {
			SkipUtil.skip(protocol, h.type);
			protocol.readFieldEnd();
		}
		protocol.readStructEnd();
	}

	/** Writes this struct to the protocol. */
	public void b(WireProtocol protocol) throws SerializationException {
		protocol.writeStructBegin("bd");
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
