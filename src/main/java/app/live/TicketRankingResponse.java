/*
 * Decodes response 13000, a long, an int-prefixed array of AudienceInfo entries, an int ranking
 * and a long myTicket, read in that order. The array elements decode themselves from the buffer,
 * while the scalars come from the inherited readers. Getters expose all four fields.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13000, type = ProtocolType.RESPONSE)
public class TicketRankingResponse extends ResponseMessage {
    private long currency1;
    private AudienceInfo[] list;
    private int ranking;
    private long myTicket;

    public long getCurrency1(){
        return this.currency1;
    }
    public AudienceInfo[] getList(){
        return this.list;
    }
    public long getMyTicket() {return this.myTicket;}
    public int getRanking() {return this.ranking;}

    @Override
    public boolean parse(ByteBuf byteBuf){
        currency1 = this.readLong();
        //list: AudienceInfo[]
        int len9 = this.readInt();
        // The count is rejected if it is negative or exceeds the readable bytes. For example, a
        // count of 400 with 50 readable bytes returns false, which leaves list null and ranking
        // and myTicket at 0.
        if (len9 < 0 || len9 > byteBuf.readableBytes()) {
            return false;
        }
        list = new AudienceInfo[len9];
        for(int i9=0;i9<len9;i9++){
            AudienceInfo audi=new AudienceInfo();
            audi.decode(byteBuf);
            list[i9]=audi;
        }
        // ranking and myTicket follow the array, so each AudienceInfo decode must consume exactly
        // its own bytes or these two values are read from the wrong place. ranking is the only
        // field read with readVarInt.
        ranking=this.readVarInt();
        myTicket=this.readLong();
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        String arg0 = "currency1:"+currency1+" | ";
        builder.append(arg0);

        if (list != null) {
            builder.append( "list: ");
            for (AudienceInfo item:list) {
                builder.append(item + " | ");
            }
        }
        // ranking and myTicket print after the list, matching the wire order.
        String arg1 = "ranking:"+ranking+" | ";
        builder.append(arg1);
        String arg2 = "myTicket:"+myTicket+" | ";
        builder.append(arg2);
        builder.append(" 】");
        return builder.toString();
    }
}
