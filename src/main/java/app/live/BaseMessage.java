/*
 * Base for protocol messages. It holds the message id and one ByteBuf, and every read and write
 * helper works on that buffer, so setBuffer must be called before any of them. Responses fill
 * themselves in parse; requests build their body with the write helpers.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public abstract class BaseMessage {
	protected ByteBuf buffer;
	private int msgId;

	protected void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getMsgId() {
		return msgId;
	}

	protected byte readByte() {
		return ByteBufCodec.readByte(buffer);
	}

	/**
	 * The wire width follows the codec call, not the helper's name: readShort uses the
	 * unsigned-byte reader, readInt the unsigned-short one, readVarInt readInt, and readLong the
	 * unsigned-int one.
	 */
	protected short readShort() {
		return ByteBufCodec.readUnsignedByte(buffer);
	}

	protected int readInt() {
		return ByteBufCodec.readUnsignedShort(buffer);
	}

	protected int readVarInt() {
		return ByteBufCodec.readInt(buffer);
	}

	protected long readLong() {
		return ByteBufCodec.readUnsignedInt(buffer);
	}

	protected BigInteger readBigInteger() {
		return ByteBufCodec.readBigInteger(buffer);
	}

	protected String readString() {
		return ByteBufCodec.readString(buffer);
	}

	/**
	 * ProtocolRegistry.createResponse ignores the returned flag, so a false result still hands
	 * back the response.
	 */
	public abstract boolean parse(ByteBuf packet);

	/**
	 * The writers pair the same way: writeShort writes a byte, writeInt an unsigned short, and
	 * writeLong an unsigned int.
	 */
	protected void writeShort(short value) {
		ByteBufCodec.writeByte(buffer, value);
	}

	protected void writeInt(int value) {
		ByteBufCodec.writeUnsignedShort(buffer, value);
	}

	protected void writeLong(long value) {
		ByteBufCodec.writeUnsignedInt(buffer, value);
	}

	protected void writeBigInteger(BigInteger value) {
		ByteBufCodec.writeBigInteger(buffer, value);
	}

	protected void writeString(String value) {
		ByteBufCodec.writeString(buffer, value);
	}

	public void setBuffer(ByteBuf buffer) {
		this.buffer = buffer;
	}
}
