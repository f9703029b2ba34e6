// Stand-in for the TLS sign-in SDK's tencent.tls.request.TransReqContext: a transfer request's sub-command.
package tencent.tls.request;

public class TransReqContext {
	private final int subcmd;
	private final boolean register;

	public TransReqContext(int subcmd, boolean register) {
		this.subcmd = subcmd;
		this.register = register;
	}

	public int get_subcmd() {
		return subcmd;
	}

	public boolean is_register_req() {
		return register;
	}
}
