/*
 * Builds request message 13102 from a string identifier and an int minimum time length. toPacket
 * writes them in that order before returning the inherited packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 13102, type = ProtocolType.REQUSET)
public class TxCloudSaveRequest extends RequestMessage{
	
	private String txCloudID;
	
	
	private int minTimeLenForSave;

	public void setTxCloudID(String txCloudID){
		this.txCloudID = txCloudID;
	}

	public void setMinTimeLenForSave(int minTimeLenForSave){
		this.minTimeLenForSave = minTimeLenForSave;
	}
	@Override
	public ByteBuf toPacket(){
		// The string goes first and the int second, and toString reports them in the same order.
		writeString(txCloudID);
		writeInt(minTimeLenForSave);
		return super.toPacket();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("【");
		sb.append("txCloudID:" + txCloudID + " | ");
		sb.append("minTimeLenForSave:" + minTimeLenForSave + " | ");
		sb.append(" 】");
		return sb.toString();
	}
}
