// Stand-in for the TLS sign-in SDK's tencent.tls.request.req_global: the device facts shared by all
// requests (static), one request's state (instance), and the exchanges in progress by sequence.
package tencent.tls.request;

import java.util.HashMap;
import java.util.Map;

public class req_global {
	private static final Map<Integer, async_context> asyncData = new HashMap<Integer, async_context>();

	public static byte[] _IMEI = new byte[0];
	public static byte[] _device = new byte[0];
	public static byte[] _sim_operator_name = new byte[0];
	public static byte[] _apn = new byte[0];
	public static byte[] _apk_id = new byte[0];
	public static byte[] _apk_v = new byte[0];
	public static byte[] _apk_sig = new byte[0];
	public static int _network_type;
	public static int _acc_type;
	public static int _img_type;
	public static int _local_id;
	public static int _new_install;
	public static int _read_guid;
	public static int _guid_chg;
	public static int _dev_report;

	public int _seq;
	public int _sso_seq;
	public String _userid;
	public byte[] _t172_data;

	public static synchronized async_context get_async_data(int seq) {
		async_context context = asyncData.get(seq);
		if (context == null) {
			context = new async_context();
			asyncData.put(seq, context);
		}
		return context;
	}

	public static synchronized void remove_async_data(int seq) {
		asyncData.remove(seq);
	}
}
