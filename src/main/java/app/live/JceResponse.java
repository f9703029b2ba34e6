/*
 * Holds a result code and a message that serialize to a Jce stream under tags 1 and 2.
 */
package app.live;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JceResponse extends JceStruct
{
	public int ret = 0;
	public String msg = "";

	public JceResponse()
	{
	}

	public JceResponse(int ret, String msg)
	{
		this.ret = ret;
		this.msg = msg;
	}

	/**
	 * These tags must match writeTo. ret is read with the required flag set and msg without it.
	 */
	public final void readFrom(JceInputStream _jis)
	{
		this.ret = _jis.read(this.ret, 1, true);
		this.msg = _jis.readString(2, false);
	}

	public final void writeTo(JceOutputStream _jos)
	{
		_jos.write(this.ret, 1);
		// A null msg is left out of the stream, which the optional read of tag 2 allows.
		if (this.msg != null)
			_jos.write(this.msg, 2);
	}
}
