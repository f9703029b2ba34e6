/*
 * Decodes response 12007, an int count followed by that many UserBrief entries. Each entry decodes
 * itself straight from the buffer.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12007, type = ProtocolType.RESPONSE)
public class SubscribeListResponse extends ResponseMessage {
    private UserBrief[] subs;
    public UserBrief[] getSubs(){
        return this.subs;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        //subs: UserBrief[]
        int len4 = this.readInt();
        // A negative count, or one exceeding the readable bytes, returns false before allocation.
        // For example, a count of 80 with 8 readable bytes leaves subs null.
        if (len4 < 0 || len4 > byteBuf.readableBytes()) {
            return false;
        }
        subs = new UserBrief[len4];
        for(int i4=0;i4<len4;i4++){
            UserBrief mUserBrief=new UserBrief();
            mUserBrief.decode(byteBuf);
            subs[i4]=mUserBrief;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        // The list section appears only once subs has been allocated by a successful count check.
        if (subs != null) {
            builder.append( "list: ");
            for (UserBrief item:subs) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
