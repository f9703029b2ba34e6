/*
 * Decodes response 12000, an int count followed by that many user profiles. Unlike the other list
 * responses, which call an element decode, each profile's fields are read inline here and stored
 * through setters.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12000, type = ProtocolType.RESPONSE)
public class UserRankListResponse extends ResponseMessage {
    private UserProfile[] users;
    public UserProfile[] getUsers(){
        return this.users;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        //users: UserProfile[]
        int len2 = this.readInt();
        // The count must be non-negative and no larger than the readable bytes. For example, a
        // count of 600 with 48 readable bytes returns false, and users stays null.
        if (len2 < 0 || len2 > byteBuf.readableBytes()) {
            return false;
        }
        users = new UserProfile[len2];
        for(int i2=0;i2<len2;i2++){
            UserProfile muserInfo=new UserProfile();
            // Each profile is read as a long id, two strings, a short, an int, a string, an int
            // and a short. These reads must match the wire order exactly, since every following
            // profile starts where this one ends.
            muserInfo.setUserId(this.readLong());
            muserInfo.setName(this.readString());
            muserInfo.setAvatar(this.readString());
            muserInfo.setSex(this.readShort());
            muserInfo.setLv(this.readInt());
            muserInfo.setDesc(this.readString());
            muserInfo.setCertification(this.readInt());
            muserInfo.setPrivilege(this.readShort());
            users[i2]=muserInfo;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if (users != null) {
            builder.append( "list: ");
            for (UserProfile item:users) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
