/*
 * Decodes response message 13117 into a SomeAudience array, using the same record layout as the
 * 13118 notice. An int count is followed by that many records of id, nickname, avatar,
 * certification, level and privilege.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

@ProtocolMessage(msgId = 13117, type = ProtocolType.RESPONSE)
public class AudienceListResponse extends ResponseMessage {
    private SomeAudience[] audiences;

    public SomeAudience[] getAudiences() {
        return audiences;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        int listlen = readInt();
        // A negative count stops parsing with false and no records read, so audiences keeps its
        // earlier value. With a count of 0 the loop is skipped and an empty array is stored.
        if (listlen < 0) {
            return false;
        }
        List<SomeAudience> list = new ArrayList<SomeAudience>();
        for (int i = 0; i < listlen; i++) {
            // Every record gets a fresh SomeAudience, so entries never share state. Reading one
            // field out of order would misalign every record after it.
            SomeAudience tem = new SomeAudience();
            tem.setAudienceId(readLong());
            tem.setNickname(readString());
            tem.setAvatar(readString());
            tem.setCertification(readInt());
            tem.setLevel(readInt());
            tem.setPrivilege(readShort());
            list.add(tem);
        }
        audiences = list.toArray(new SomeAudience[list.size()]);
        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if (audiences != null) {
            builder.append("list: ");
            for (SomeAudience audiencesEl : audiences) {
                builder.append(audiencesEl + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
