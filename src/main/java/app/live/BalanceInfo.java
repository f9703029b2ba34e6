/*
 * Holds one balance entry decoded from a Netty ByteBuf. decode fills id, diamond and coin, the
 * getters expose them, and toString prints them under the S_16001_List tag.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import static app.live.ByteBufCodec.readUnsignedInt;
import static app.live.ByteBufCodec.readUnsignedShort;

public class BalanceInfo {
    private int id;
    private long diamond;
    private long coin;

    public void decode(ByteBuf byteBuf) {
        // Each read consumes the next field, so this order must match the sender's layout. diamond
        // and coin are kept in longs so unsigned 32-bit values stay positive.
        this.id = readUnsignedShort(byteBuf);
        this.diamond = readUnsignedInt(byteBuf);
        this.coin = readUnsignedInt(byteBuf);
    }

    @Override
    public String toString() {
        String _id = "id:" + id + " | ";
        String diamond1 = "diamond:" + diamond + " | ";
        String coin1 = "coin:" + coin + " | ";
        return "【" + "S_16001_List" + "== { " + _id + diamond1 + coin1 + " }】";
    }

    public int getId() {
        return id;
    }

    public long getDiamond() {
        return diamond;
    }

    public long getCoin() {
        return coin;
    }
}
