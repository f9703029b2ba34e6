package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProtocolRegistry {
	private ProtocolRegistry() {

	}

	/**
	 * Builds the maps from command id to a prototype instance of each annotated class. Later calls
	 * only add ids that are not present yet.
	 */
	public static void registerClasses(Set<Class<?>> clazzNames) {

		if (MyApplication.reqMap == null) {
			MyApplication.reqMap = new ConcurrentHashMap<Integer, RequestMessage>();
		}
		if (MyApplication.resMap == null) {
			MyApplication.resMap = new ConcurrentHashMap<Integer, ResponseMessage>();
		}
		try {
			// Classes without a ProtocolMessage annotation are skipped.
			for (Class clazz : clazzNames) {
				ProtocolMessage ann = (ProtocolMessage) clazz.getAnnotation(ProtocolMessage.class);
				if (ann == null)
					continue;
				int cmdID = ann.msgId();
				// Only REQUSET goes to reqMap; every other protocol type is treated as a response.
				if (ann.type() == ProtocolType.REQUSET) {
					// The first class registered for an id wins. Later duplicates never replace
					// it.
					if (MyApplication.reqMap.get(cmdID) == null) {
						RequestMessage msg = (RequestMessage) clazz.newInstance();
						MyApplication.reqMap.put(cmdID, msg);
					}
				} else if (MyApplication.resMap.get(cmdID) == null) {
					ResponseMessage msg = (ResponseMessage) clazz.newInstance();
					MyApplication.resMap.put(cmdID, msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh request of the registered class with an empty body buffer that can grow up to
	 * 32767 bytes. Returns null if creation fails.
	 */
	public static <T extends RequestMessage> T createRequest(int msgId) {
		T request = null;
		try {
			// An unregistered msgId makes get() return null, which is caught below, so null is
			// returned.
			request = (T) MyApplication.reqMap.get(msgId).getClass().newInstance();
			request.setBuffer(Unpooled.buffer(4096, 32767));
			request.setMsgId(msgId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

	/**
	 * Decodes one frame body into a new instance of the class registered for msgId. Returns null
	 * for unknown ids or failures.
	 */
	public static <T extends ResponseMessage> T createResponse(int msgId, ByteBuf packet) {
		T response = null;
		try {
			if (MyApplication.resMap.get(msgId) == null) {
				System.out.println("--------------------=======没有相应协议========--------" + msgId);
			} else {
				response = (T) MyApplication.resMap.get(msgId).getClass().newInstance();
				response.setMsgId(msgId);
				response.setBuffer(packet);
				// The parse result is ignored, so a message is returned even when parse reports
				// false.
				response.parse(packet);
				// Detaches the packet so the returned object keeps no reference to the frame.
				response.setBuffer(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
