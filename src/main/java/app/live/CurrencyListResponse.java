/*
 * Decodes response 13001, a long followed by an int-prefixed array of AudienceBrief entries. The
 * long is read through the inherited readers, and each element then decodes itself from the same
 * buffer.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13001, type = ProtocolType.RESPONSE)
public class CurrencyListResponse extends ResponseMessage {
    private long currency3;
    private AudienceBrief[] list;
    public AudienceBrief[] getList(){
        return this.list;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        currency3 = this.readLong();
        //list: AudienceBrief[]
        int len10 = this.readInt();
        // A negative count, or one larger than the buffer's readable bytes, rejects the message
        // before any allocation. For example, a count of 500 with 40 readable bytes returns false,
        // which leaves list null while currency3 is already set.
        if (len10 < 0 || len10 > byteBuf.readableBytes()) {
            return false;
        }
        list = new AudienceBrief[len10];
        for(int i10=0;i10<len10;i10++){
            AudienceBrief aud=new AudienceBrief();
            aud.decode(byteBuf);
            list[i10]=aud;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        String arg0 = "currency3:"+currency3+" | ";
        builder.append(arg0);
        // The list section is skipped while list is null, as it is before parse or after a
        // rejected count.
        if (list != null) {
            builder.append( "list: ");
            for (AudienceBrief item:list) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
