/*
 * Retry policy for the clients that HttpHelper instances build. It allows at most three attempts
 * in all, always retries when the server sent no response, never retries after an SSL handshake
 * failure, and otherwise retries only requests that carry no body.
 */
package app.live;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {

    // 重试次数
    private static final int RETRIEVE_COUNT = 3;

    @Override
    public boolean retryRequest(IOException exception, int executionCount,
            HttpContext context) {
        // executionCount counts the attempts made so far, starting at 1, so a failure on the third
        // attempt stops: at most two retries.
        if (executionCount >= RETRIEVE_COUNT) {
            return false;
        }
        // 服务器没有响应时重试
        if (exception instanceof NoHttpResponseException) {
            return true;
        }

        // SSL握手失败不重试
        if (exception instanceof SSLHandshakeException) {
            return false;
        }

        HttpRequest request = (HttpRequest) context
                .getAttribute(ExecutionContext.HTTP_REQUEST);
        // A request that carries an entity, such as POST, may already have changed state on the
        // server, so it is not resent.
        boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
        if (idempotent) {
            return true;
        }
        return false;
    }
}
