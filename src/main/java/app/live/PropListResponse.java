/*
 * Decodes response 12001, an int count followed by that many UserInfo2 entries, each decoded from
 * the buffer in turn.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12001, type = ProtocolType.RESPONSE)
public class PropListResponse extends ResponseMessage {
    private UserInfo2[] props;
    public UserInfo2[] getProps(){
        return this.props;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        //props: UserInfo2[]
        int len3 = this.readInt();
        // A negative count, or one exceeding the readable bytes, returns false before allocation.
        // For example, a count of 300 with 12 readable bytes leaves props null.
        if (len3 < 0 || len3 > byteBuf.readableBytes()) {
            return false;
        }
        props = new UserInfo2[len3];
        for(int i3=0;i3<len3;i3++){
            UserInfo2 muserInfo=new UserInfo2();
            muserInfo.decode(byteBuf);
            props[i3]=muserInfo;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        // toString prints only the brackets while props is null after a rejected or absent parse.
        if (props != null) {
            builder.append( "list: ");
            for (UserInfo2 item:props) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
