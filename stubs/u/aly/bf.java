// Stand-in for the Umeng analytics SDK's struct u.aly.bf, as ResponseStandardScheme and
// ResponseTupleScheme use it: 1 a i32 'resp_code' (required), 2 b string, 3 c struct bd (optional).
package u.aly;

import app.live.FieldHeader;
import app.live.SerializableStruct;

public class bf implements SerializableStruct {
	private static final FieldHeader A = new FieldHeader((byte) 8, (short) 1);
	private static final FieldHeader B = new FieldHeader((byte) 11, (short) 2);
	private static final FieldHeader C = new FieldHeader((byte) 12, (short) 3);

	public int a;
	public String b;
	public bd c;
	private boolean aSet;

	public static String m() {
		return "bf";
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
		aSet = set;
	}

	public void b(boolean set) {
		if (!set) b = null;
	}

	public void c(boolean set) {
		if (!set) c = null;
	}

	/** Whether field 1 ('resp_code') is set. */
	public boolean e() {
		return aSet;
	}

	public boolean h() {
		return b != null;
	}

	public boolean k() {
		return c != null;
	}

	/** The only required field is a primitive, checked by the readers: nothing to check here. */
	public void l() {
	}
}
