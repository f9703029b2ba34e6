/*
 * Wraps a single JceResponse as a JCE struct, serialized at tag 1.
 */
package app.live;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResultStruct extends JceStruct {
    /**
     * Shared template that readFrom hands to the stream as the type to decode, created lazily on
     * the first read and reused by every instance.
     */
    static JceResponse cache_result;
    public JceResponse result = null;

    public ResultStruct() {
    }

    public ResultStruct(JceResponse jceResponse) {
        this.result = jceResponse;
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        if (cache_result == null) {
            cache_result = new JceResponse();
        }
        // Tag 1 is read as required, matching the tag writeTo uses.
        this.result = (JceResponse) jceInputStream.read(cache_result, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.result, 1);
    }
}
