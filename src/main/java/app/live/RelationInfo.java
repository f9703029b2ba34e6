/*
 * Holds one conversation entry decoded from a ByteBuf: the target user id, name, avatar and
 * relation, then a counted list of MsgItem, then privilege. decode passes the same buffer to each
 * MsgItem in turn, so all nested items are read before privilege.
 */
package app.live;

import io.netty.buffer.ByteBuf;

/*
 * 消息内部结构
 */
public class RelationInfo {
	private long tarUserId;
	private String name;
	private String avatar;
	private short relation;
	private MsgItem msgList[];
	private short privilege;
	public void decode(ByteBuf buf){
		tarUserId = ByteBufCodec.readUnsignedInt(buf);
		name = ByteBufCodec.readString(buf);
		avatar = ByteBufCodec.readString(buf);
		this.relation = ByteBufCodec.readUnsignedByte(buf);
		// The count comes right before the items. With len 2, two MsgItem decodes each read a time
		// and a content, and then privilege follows. A count of 0 gives an empty array.
		int len = ByteBufCodec.readUnsignedShort(buf);
		msgList = new MsgItem[len];
		for (int i = 0; i < len; i++) {
			MsgItem item = new MsgItem();
			item.decode(buf);
			msgList[i] = item;
		}
		privilege       = ByteBufCodec.readUnsignedByte(buf);
	}

	@Override
	public String toString() {
		String s0 = "tarUserId:" + tarUserId + " | ";
		String s1 = "name:" + name + " | ";
		String s2 = "avatar:" + avatar + " | ";
		String s3 = "relation:" + relation + " | ";
		String s4 = "msgList:" + msgList + " | ";
		String s9 = "privilege:" + privilege + " | ";
		return "【S_12030_List== { " + s0 + s1 + s2 + s3 + s4 + s9 + " }】";
	}

	public long getTarUserId() {
		return tarUserId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public short getRelation() {
		return relation;
	}
	/**
	 * Returns the array held by this object itself. It is null before decode runs.
	 */
	public MsgItem[] getMsgList() {
		return msgList;
	}
	
}
