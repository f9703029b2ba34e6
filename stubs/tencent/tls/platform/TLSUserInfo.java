// Stand-in for the TLS sign-in SDK's tencent.tls.platform.TLSUserInfo; its callers only pass it along.
package tencent.tls.platform;

public class TLSUserInfo {
}
