// Stand-in for the TLS sign-in SDK's tencent.tls.request.WorkThread: its completion callback.
package tencent.tls.request;

public class WorkThread {
	public interface When {
		void done(int errCode);
	}
}
