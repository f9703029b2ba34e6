/*
 * Decodes response 11012 into a single int level, lv, read through the inherited readInt. parse
 * always reports success, and getLv and toString expose the value.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 11012, type = ProtocolType.RESPONSE)
public class LevelResponse extends ResponseMessage {

    private int lv;

    public int getLv() {
        return lv;
    }

    @Override
    public boolean parse(ByteBuf buf) {
        this.lv = this.readInt();
        return true;
    }

    public String toString() {
        return  "【" + "lv:" + this.lv + " | " +" 】";
    }
}
