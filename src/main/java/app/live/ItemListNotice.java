/*
 * Decodes response message 13120 into an array of MgrBrief entries. An int count is followed by
 * that many entries, each decoding itself from the buffer.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

@ProtocolMessage(msgId = 13120, type = ProtocolType.RESPONSE)
public class ItemListNotice extends ResponseMessage {
    private MgrBrief[] items;

    public MgrBrief[] getItems() {
        return items;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        int len = readInt();
        // A negative count makes parse return false with items left as they were; zero gives an
        // empty array.
        if (len < 0) {
            return false;
        }
        List<MgrBrief> list = new ArrayList<MgrBrief>();
        for (int i = 0; i < len; i++) {
            MgrBrief itemEl = new MgrBrief();
            // Unlike the scalar reads, each entry is handed buf directly, so how much one entry
            // reads is up to MgrBrief.decode.
            itemEl.decode(buf);
            list.add(itemEl);
        }
        items = list.toArray(new MgrBrief[list.size()]);
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if (items != null) {
            builder.append("list: ");
            for (MgrBrief itemsEl : items) {
                builder.append(itemsEl + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
