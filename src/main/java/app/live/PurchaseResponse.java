/*
 * Decodes a purchase reply made of a platform int, a long product id, an order string and a
 * platform result string, read in exactly that order; only the platform and its result string have
 * getters, while all four fields appear in toString.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 0x3A98, type = ProtocolType.RESPONSE)
public class PurchaseResponse extends ResponseMessage {

	private int platform;
	private long productId;
	private String cpOrder;
	private String platformRet;

	public int getPlatform() {
		return platform;
	}
	
	public String getPlatformRet() {
		return platformRet;
	}

	@Override
	public boolean parse(ByteBuf dis) {
		this.platform = this.readInt();
		this.productId = this.readLong();
		this.cpOrder = this.readString();
		this.platformRet = this.readString();
		return true;
	}

    @Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append("【");
		buff.append("platform:" + this.platform + " | ");
		buff.append("productId:" + this.productId + " | ");
		buff.append("cPOrder:" + this.cpOrder + " | ");
		buff.append("platformRet:" + this.platformRet + " | ");
		buff.append(" 】");
		return buff.toString();
	}
}
