/*
 * Decodes one payment entry from a ByteBuf: three unsigned 32-bit numbers into longs, then a
 * detail string. Getters expose id, totalFee and detail; diamond is reachable only through
 * toString, which prints the entry under the S_15004_List tag.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import static app.live.ByteBufCodec.readString;
import static app.live.ByteBufCodec.readUnsignedInt;

public class PaymentRecord {
    private long id;
    private long totalFee;
    private long diamond;
    private String detail;

    public void decode(ByteBuf byteBuf){
        // The order id, totalFee, diamond, detail must match the sender, because each read
        // consumes the next field.
        this.id = readUnsignedInt(byteBuf);
        this.totalFee = readUnsignedInt(byteBuf);
        this.diamond = readUnsignedInt(byteBuf);
        this.detail = readString(byteBuf);
    }

    @Override
    public String toString(){
        String id1 = "id:" + id + " | ";
        String totalFee1 = "totolFee:" + totalFee + " | ";
        String diamond1 = "diamond:" + diamond + " | ";
        String detail1 = "detail:" + detail + " | ";

        return "【" + "S_15004_List" + "== { "  + id1 + totalFee1 + diamond1 + detail1 + " }】";
    }

    public long getId() {
        return id;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public String getDetail() {
        return detail;
    }
}
