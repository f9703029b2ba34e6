// Stand-in for the Umeng analytics SDK's struct u.aly.be, as RecordStandardScheme and
// RecordTupleScheme use it: 1 a string (optional), 2 b i64 'ts' (required), 3 c string (required).
package u.aly;

import app.live.FieldHeader;
import app.live.MissingFieldException;
import app.live.SerializableStruct;

public class be implements SerializableStruct {
	private static final FieldHeader A = new FieldHeader((byte) 11, (short) 1);
	private static final FieldHeader B = new FieldHeader((byte) 10, (short) 2);
	private static final FieldHeader C = new FieldHeader((byte) 11, (short) 3);

	public String a;
	public long b;
	public String c;
	private boolean bSet;

	public static String m() {
		return "be";
	}

	public static FieldHeader n() {
		return A;
	}

	public static FieldHeader o() {
		return B;
	}

	public static FieldHeader q() {
		return C;
	}

	public void a(boolean set) {
		if (!set) a = null;
	}

	public void b(boolean set) {
		bSet = set;
	}

	public void c(boolean set) {
		if (!set) c = null;
	}

	/** Whether field 1 is set. */
	public boolean e() {
		return a != null;
	}

	/** Whether field 2 ('ts') is set. */
	public boolean h() {
		return bSet;
	}

	/** Checks the required reference field. */
	public void l() throws MissingFieldException {
		if (c == null) throw new MissingFieldException("Required field 3 was not present! Struct: be");
	}
}
