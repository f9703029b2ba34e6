/*
 * Decodes response 12010, an int count followed by that many UserDetail entries. Each entry
 * decodes itself directly from the buffer.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12010, type = ProtocolType.RESPONSE)
public class MessageListResponse extends ResponseMessage {
    private UserDetail[] messages;
    public UserDetail[] getMessages(){
        return this.messages;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        //messages: UserDetail[]
        int len5 = this.readInt();
        // Capping the count at the readable bytes stops a corrupt length from allocating a huge
        // array. For example, a count of 1000 with 64 readable bytes returns false, and messages
        // stays null.
        if (len5 < 0 || len5 > byteBuf.readableBytes()) {
            return false;
        }
        messages = new UserDetail[len5];
        for(int i5=0;i5<len5;i5++){
            UserDetail mUserDetail=new UserDetail();
            mUserDetail.decode(byteBuf);
            messages[i5]=mUserDetail;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        // The null check covers an instance that was never parsed or whose count was rejected.
        if (messages != null) {
            builder.append( "list: ");
            for (UserDetail item:messages) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
