/*
 * Decodes response 12020, an int count followed by that many MailItem entries, each decoded from
 * the buffer in turn.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 12020, type = ProtocolType.RESPONSE)
public class TaskListResponse extends ResponseMessage {
    private MailItem[] tasks;
    public MailItem[] getTasks(){
        return this.tasks;
    }
    @Override
    public boolean parse(ByteBuf byteBuf){
        //tasks: MailItem[]
        int len6 = this.readInt();
        // The count is checked against the readable bytes so that a corrupt length cannot force a
        // huge allocation. For example, a count of 900 with 30 readable bytes returns false, and
        // tasks stays null.
        if (len6 < 0 || len6 > byteBuf.readableBytes()) {
            return false;
        }
        tasks = new MailItem[len6];
        for(int i6=0;i6<len6;i6++){
            MailItem mMailItem=new MailItem();
            mMailItem.decode(byteBuf);
            tasks[i6]=mMailItem;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        // The null check guards against an instance that was never parsed or whose count was
        // rejected.
        if (tasks != null) {
            builder.append( "list: ");
            for (MailItem item:tasks) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
