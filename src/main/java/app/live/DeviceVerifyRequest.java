/*
 * Builds request 15000 from five values set through the setters. In toPacket they are written as
 * platform int, productId long, verifyInfo string, clientVer long and device string, and then the
 * inherited toPacket completes the packet.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 15000, type = ProtocolType.REQUSET)
public class DeviceVerifyRequest extends RequestMessage {
	
	/**
	 * 平台
	 */
	private int platform;
	
	/**
	 * 产品ID
	 */
	private long productId;
	
	/**
	 * 验证信息
	 */
	private String verifyInfo;
	
	private long clientVer;
	
	private String device;

	public void setPlatform(int value) {
		this.platform = value;
	}

	public void setProductId(long value) {
		this.productId = value;
	}

	public void setVerifyInfo(String value) {
		this.verifyInfo =  value;
	}

	public void setClientVer(long value) {
		this.clientVer =  value;
	}

	public void setDevice(String value) {
		this.device =  value;
	}

	@Override
	public ByteBuf toPacket(){
		this.writeInt(this.platform);
		this.writeLong(this.productId);
		this.writeString(this.verifyInfo);
		this.writeLong(this.clientVer);
		this.writeString(this.device);
		return super.toPacket();
	}

	public String toString() {
		return  "【" + "platform:" + this.platform + " | " + "productId:" + this.productId + " | " + 
		 "verifyInfo:" + this.verifyInfo + " | " + "clientVer:" + this.clientVer + " | " + "device:" + this.device + " | " + " 】";
	}

}
