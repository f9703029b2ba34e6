/*
 * Immutable value: type and id are final and set only by the constructor.
 */
package app.live;

/**
 * Header of one serialized field: its wire type (0 stop, 8 i32, 10 i64, 11 string/binary,
 * 12 struct) and its field id.
 */
public class FieldHeader {
	public final byte type;
	public final short id;

	public FieldHeader(byte type, short id) {
		this.type = type;
		this.id = id;
	}
}
