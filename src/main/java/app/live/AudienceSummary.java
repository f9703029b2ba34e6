/*
 * Decodes response message 13111: a result code, a target id, three long counters, a rank, a
 * counted list of audience records and a trailing flag. parse reads these strictly in sequence, so
 * the flag comes only after every list entry has been read. Getters and a few setters let callers
 * read or overwrite single values. toString prints the counters and the list but not rank or flag.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

@ProtocolMessage(msgId = 13111, type = ProtocolType.RESPONSE)
public class AudienceSummary extends ResponseMessage {
    private short res;
    private long tarId;
    private long audienceNum;
    private long totalCoin;
    private long niceTimes;
    private short rank;
    private SomeAudience[] someAudiences;
    private short flag;

    public short getRes() {
        return res;
    }

    public void setTarId(long tarId) {
        this.tarId = tarId;
    }

    public long getTarId() {
        return tarId;
    }

    public void setAudienceNum(long audienceNum) {
        this.audienceNum = audienceNum;
    }

    public long getAudienceNum() {
        return audienceNum;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public short getRank() {
        return rank;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public SomeAudience[] getSomeAudiences() {
        return someAudiences;
    }

    public short getFlag() {
        return flag;
    }

    public void setFlag(short flag) {
        this.flag = flag;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.res = readShort();
        this.tarId = readLong();
        this.audienceNum = readLong();
        this.totalCoin = readLong();
        this.niceTimes = readLong();
        this.rank = readShort();
        // The list count sits between rank and the records. If it is negative, parse returns false
        // before reading any record or the flag, so someAudiences stays null and flag keeps its
        // prior value.
        int len = readInt();
        if (len < 0) {
            return false;
        }

        List<SomeAudience> list = new ArrayList<SomeAudience>();
        // Each record is read as id, nickname, avatar, certification, level and privilege. One
        // field out of order would misalign every later record and the flag.
        for (int i = 0; i < len; i++) {
            SomeAudience tem = new SomeAudience();
            tem.setAudienceId(readLong());
            tem.setNickname(readString());
            tem.setAvatar(readString());
            tem.setCertification(readInt());
            tem.setLevel(readInt());
            tem.setPrivilege(readShort());
            list.add(tem);
        }
        someAudiences = list.toArray(new SomeAudience[list.size()]);
        // Read last because it follows the list. For example, a count of 2 means two full records
        // are read before this short.
        this.flag = readShort();

        return true;
    }

    @Override
    public String toString() {
// @formatter:off
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("res:" + res + " | ");
        builder.append("tarId:" + tarId + " | ");
        builder.append("audienceNum:" + audienceNum + " | ");
        builder.append("totalCoin:" + totalCoin + " | ");
        builder.append("niceTimes:" + niceTimes + " | ");
        if (someAudiences != null) {
            builder.append("someAudiences: ");
            for (SomeAudience someAudiencesEl : someAudiences) {
                builder.append(someAudiencesEl + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
