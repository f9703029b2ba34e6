/*
 * Decodes response 12030, an int count followed by that many RelationInfo entries, each decoded
 * from the buffer in turn.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12030, type = ProtocolType.RESPONSE)
public class RankListResponse extends ResponseMessage {
    private RelationInfo[] ranks;
    public RelationInfo[] getRanks(){
        return this.ranks;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        //ranks: RelationInfo[]
        int len7 = this.readInt();
        // The count is checked against the readable bytes before allocation. For example, a count
        // of 2000 with 100 readable bytes returns false, and ranks stays null.
        if (len7 < 0 || len7 > byteBuf.readableBytes()) {
            return false;
        }
        ranks = new RelationInfo[len7];
        for(int i7=0;i7<len7;i7++) {
            RelationInfo mRelationInfo = new RelationInfo();
            mRelationInfo.decode(byteBuf);
            ranks[i7]=mRelationInfo;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        // Without this null check, the loop would throw on an instance whose parse failed or never
        // ran.
        if (ranks != null) {
            builder.append( "list: ");
            for (RelationInfo item:ranks) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
