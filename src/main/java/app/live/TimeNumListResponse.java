/*
 * Decodes response 11021 into a TimeNumMessage array: the count comes from the base class reader,
 * each entry from byteBuf in order, and toString lists the entries for logs.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Response 11021: an int count followed by that many TimeNumMessage entries.
 */
@ProtocolMessage(msgId = 11021, type = ProtocolType.RESPONSE)
public class TimeNumListResponse extends ResponseMessage {
    private TimeNumMessage[] items;
    public TimeNumMessage[] getItems(){
        return this.items;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        //items: TimeNumMessage[]
        int len1 = this.readInt();
        // Rejects negative counts and any count above the remaining bytes, so a corrupt length
        // cannot allocate a huge array; an entry takes at least one byte here.
        if (len1 < 0 || len1 > byteBuf.readableBytes()) {
            // Returning false leaves items as it was; on a fresh message that is null, so getItems
            // returns null and toString prints only the brackets.
            return false;
        }
        // A count of zero still allocates an empty array rather than leaving null.
        items = new TimeNumMessage[len1];
        for(int i1=0;i1<len1;i1++){
            TimeNumMessage msg=new TimeNumMessage();
            // Each entry consumes its own bytes from byteBuf, so the order of entries matches the
            // wire.
            msg.readFrom(byteBuf);
            items[i1]=msg;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if (items != null) {
            builder.append( "list: ");
            for (TimeNumMessage item:items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
