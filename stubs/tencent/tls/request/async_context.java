// Stand-in for the TLS sign-in SDK's tencent.tls.request.async_context: what one sign-in exchange has got so far.
package tencent.tls.request;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.tlvs.tlv_t104;
import tencent.tls.tlvs.tlv_t105;
import tencent.tls.tlvs.tlv_t126;

public class async_context {
	public TLSErrInfo _last_err_msg = new TLSErrInfo();
	public tlv_t104 _t104 = new tlv_t104();
	public tlv_t105 _t105 = new tlv_t105();
	public tlv_t126 _t126 = new tlv_t126();
	public byte[] _tgtgt_key = new byte[16];
	public int _smslogin_reask;
	public int _smslogin_expire;
	public long _msalt;
	public byte[] _mpasswd = new byte[0];
}
