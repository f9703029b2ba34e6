/*
 * Serializes a single URL string as JCE field tag 1, which is read as optional and written only
 * when it is non-null.
 */
package app.live;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UrlJceStruct
extends JceStruct {
    public String url;

    public UrlJceStruct() {
        // Starts empty, so writeTo emits the field unless url is later set to null.
        this.url = "";
    }

    public UrlJceStruct(String string2) {
        this.url = "";
        this.url = string2;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.url != null) {
            jceOutputStream.write(this.url, 1);
        }
    }
}
