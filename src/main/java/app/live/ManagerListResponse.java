/*
 * Decodes a length-prefixed array of manager entries. parse reads the count with the inherited
 * readInt, lets each new MgrInfo decode itself from buf, and stores the result as an array. items
 * stays null until a parse succeeds, and toString checks for that before listing the entries.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

/**
 * Response 13107 is a counted list. An int count is followed by that many MgrInfo entries.
 */
@ProtocolMessage(msgId = 13107, type = ProtocolType.RESPONSE)
public class ManagerListResponse extends ResponseMessage {
    private MgrInfo[] items;

    public MgrInfo[] getItems() {
        return items;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        int len = readInt();
        // A negative count makes parse return false before anything is allocated. A count of zero
        // gives an empty array, not null.
        if (len < 0) {
            return false;
        }
        // The list grows as entries decode, so a large count allocates nothing up front; the array
        // is made only after every entry has been read.
        List<MgrInfo> list = new ArrayList<MgrInfo>();
        for (int i = 0; i < len; i++) {
            MgrInfo itemEl = new MgrInfo();
            // Each element reads its own bytes from buf, so the element count must match the
            // payload exactly.
            itemEl.decode(buf);
            list.add(itemEl);
        }
        items = list.toArray(new MgrInfo[list.size()]);
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if (items != null) {
            builder.append("list: ");
            for (MgrInfo itemsEl : items) {
                builder.append(itemsEl + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
