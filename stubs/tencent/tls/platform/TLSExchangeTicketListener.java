// Stand-in for the TLS sign-in SDK's tencent.tls.platform.TLSExchangeTicketListener: outcome of exchanging a ticket.
package tencent.tls.platform;

public interface TLSExchangeTicketListener {
	void OnExchangeTicketSuccess(TLSUserInfo userInfo);

	void OnExchangeTicketFail(TLSErrInfo errInfo);

	void OnExchangeTicketTimeout(TLSErrInfo errInfo);
}
