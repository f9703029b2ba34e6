/*
 * Static helpers that read and write big-endian integers, 64-bit unsigned values and
 * length-prefixed UTF-8 strings on a Netty ByteBuf, moving its reader or writer index forward. The
 * helpers come in pairs. The two-byte length that writeString puts first is what readString reads.
 * The eight bytes that writeBigInteger writes are what readBigInteger expects.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class ByteBufCodec {
    
	public static byte readByte(ByteBuf byteBuf) {
		return byteBuf.readByte();
	}
	
	public static short readUnsignedByte(ByteBuf byteBuf) {
		return byteBuf.readUnsignedByte();
	}

    public static short readShort(ByteBuf byteBuf) {
        return byteBuf.readShort();
    }

    public static int readUnsignedShort(ByteBuf byteBuf) {
        return byteBuf.readUnsignedShort();
    }

    public static int readInt(ByteBuf byteBuf) {
        return byteBuf.readInt();
    }

    public static long readUnsignedInt(ByteBuf byteBuf) {
        return byteBuf.readUnsignedInt();
    }

    public static BigInteger readBigInteger(ByteBuf byteBuf) {
        long value = byteBuf.readLong();
        // The leading zero byte stops BigInteger from reading the top bit as a sign, so eight 0xFF
        // bytes become 2^64-1 instead of -1.
        byte[] array = new byte[] {
                0, (byte) (value >> 56), (byte) (value >> 48), (byte) (value >> 40),
                (byte) (value >> 32), (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8),
                (byte) (value) };
        return new BigInteger(array);
    }

	public static String readString(ByteBuf byteBuf) {
		// The prefix is an unsigned 16-bit count of UTF-8 bytes, not of characters, so it can
		// describe up to 65535 bytes.
		int byteLen = byteBuf.readUnsignedShort();
		byte[] byteString = new byte[byteLen];
		byteBuf.readBytes(byteString);
		// This stays null only if the charset lookup throws, and every Java runtime must support
		// UTF-8.
		String result = null;
		try {
			result = new String(byteString, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void writeBytes(ByteBuf byteBuf, ByteBuf bytes) {
		byteBuf.writeBytes(bytes);
	}

	public static void writeByte(ByteBuf byteBuf, short val) {
		byteBuf.writeByte((byte) val);
	}

    public static void writeUnsignedShort(ByteBuf byteBuf, int val) {
        // Writes the low 16 bits, high byte first, and drops any higher bits; 65536 is written as
        // 00 00.
        byteBuf.writeByte((byte)(val >> 8));
        byteBuf.writeByte((byte) val);
    }

    public static void writeUnsignedInt(ByteBuf byteBuf, long val) {
        // Writes the low 32 bits in big-endian order; 0x100000001 is written as 00 00 00 01.
        byteBuf.writeByte((byte)(val >> 24));
        byteBuf.writeByte((byte)(val >> 16));
        byteBuf.writeByte((byte)(val >> 8));
        byteBuf.writeByte((byte) val);
    }
	
    public static void writeBigInteger(ByteBuf byteBuf, BigInteger bigInt) {
        byte[] bigIntArray = bigInt.toByteArray();
        byte[] intArray = new byte[8];
        // toByteArray returns minimal two's complement, sometimes with an extra sign byte. A
        // shorter array is right-aligned in eight zero bytes. For example, 255 gives [0, -1],
        // which lands in positions 6 and 7.
        if (bigIntArray.length <= 8) {
            System.arraycopy(bigIntArray, 0, intArray, intArray.length - bigIntArray.length, bigIntArray.length);
        } else {
            // A nine-byte array, as for values from 2^63 to 2^64-1, keeps its last eight bytes and
            // loses the leading sign byte.
            System.arraycopy(bigIntArray, bigIntArray.length - 8, intArray, 0, 8);
        }
        byteBuf.writeBytes(intArray);
    }

    public static void writeString(ByteBuf byteBuf, String val) {
        String emptyStr = "";

        // If ValidateUtil.isAnyEmpty reports the value as empty, an empty string is written: a
        // zero length and no bytes.
        if (!ValidateUtil.isAnyEmpty(val)) {
            emptyStr = val;
        }
        try {
            byte[] bytes = emptyStr.getBytes("utf-8");
            // The prefix counts the encoded bytes, which is the count readString uses to size its
            // array.
            writeUnsignedShort(byteBuf, bytes.length);
            byteBuf.writeBytes(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
