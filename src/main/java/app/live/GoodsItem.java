/*
 * Decodes one goods entry from a ByteBuf and formats it under the S_16000_List tag. decode reads
 * ten fields in a fixed order: unsigned 32-bit numbers into longs, discount as an unsigned short
 * into an int, supportCombo as an unsigned byte, and three strings. The class has no getters, so
 * toString is the only code here that reads the decoded values.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import static app.live.ByteBufCodec.readString;
import static app.live.ByteBufCodec.readUnsignedByte;
import static app.live.ByteBufCodec.readUnsignedInt;
import static app.live.ByteBufCodec.readUnsignedShort;

public class GoodsItem {
    private long id;
    private String name;
    private long diamond;
    private long coin;
    private int discount;
    private long exp;
    private long displayPos;
    private short supportCombo;
    private String icon;
    private String anima;

    public void decode(ByteBuf byteBuf) {
        // Each read consumes the next field from the shared buffer, so a missing, extra or
        // reordered read shifts every field after it.
        this.id = readUnsignedInt(byteBuf);
        this.name = readString(byteBuf);
        this.diamond = readUnsignedInt(byteBuf);
        this.coin = readUnsignedInt(byteBuf);
        this.discount = readUnsignedShort(byteBuf);
        this.exp = readUnsignedInt(byteBuf);
        this.displayPos = readUnsignedInt(byteBuf);
        this.supportCombo = readUnsignedByte(byteBuf);
        this.icon = readString(byteBuf);
        this.anima = readString(byteBuf);
    }

    @Override
    public String toString() {
        String id1 = "id:" + id + " | ";
        String name1 = "name:" + name + " | ";
        String diamond1 = "diamond:" + diamond + " | ";
        String coin1 = "coin:" + coin + " | ";
        // discount is printed under the label zhekou.
        String zhekou = "zhekou:" + discount + " | ";
        String exp1 = "exp:" + exp + " | ";
        String pos = "display_pos:" + displayPos + " | ";
        String support_combo = "support_combo:" + supportCombo + " | ";
        String icon1 = "icon:" + icon + " | ";
        String anima1 = "anima:" + anima + " | ";

        return "【" + "S_16000_List" + "== { " + id1 + name1 + diamond1 + coin1 + zhekou + exp1 + pos + support_combo + icon1 + anima1 + " }】";
    }
}
