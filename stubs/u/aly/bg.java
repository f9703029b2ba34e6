// Stand-in for the Umeng analytics SDK's struct u.aly.bg, as ReportStandardScheme and
// ReportTupleScheme use it: strings a, b, c (1-3), i32 d 'serial_num', e_2 'ts_secs', f 'length'
// (4-6), binary g (7), strings h, i (8-9) all required; i32 j (10) optional.
package u.aly;

import app.live.FieldHeader;
import app.live.MissingFieldException;
import app.live.SerializableStruct;

import java.nio.ByteBuffer;

public class bg implements SerializableStruct {
	private static final FieldHeader[] FIELDS = new FieldHeader[10];
	static {
		byte[] types = {11, 11, 11, 8, 8, 8, 11, 11, 11, 8};
		for (int k = 0; k < 10; k++) FIELDS[k] = new FieldHeader(types[k], (short) (k + 1));
	}

	public String a, b, c, h, i;
	public int d, e_2, f, j;
	public ByteBuffer g;
	private boolean dSet, eSet, fSet, jSet;

	public void a(boolean set) { if (!set) a = null; }
	public void b(boolean set) { if (!set) b = null; }
	public void c(boolean set) { if (!set) c = null; }
	public void d(boolean set) { dSet = set; }
	public void e(boolean set) { eSet = set; }
	public void f(boolean set) { fSet = set; }
	public void g(boolean set) { if (!set) g = null; }
	public void h(boolean set) { if (!set) h = null; }
	public void i(boolean set) { if (!set) i = null; }
	public void j(boolean set) { jSet = set; }

	/** Whether 'serial_num', 'ts_secs', 'length' and field 10 are set. */
	public boolean n() { return dSet; }
	public boolean r() { return eSet; }
	public boolean u() { return fSet; }
	public boolean H() { return jSet; }

	/** Checks the required reference fields. */
	public void I() throws MissingFieldException {
		Object[] required = {a, b, c, g, h, i};
		int[] ids = {1, 2, 3, 7, 8, 9};
		for (int k = 0; k < required.length; k++) {
			if (required[k] == null) throw new MissingFieldException("Required field " + ids[k] + " was not present! Struct: bg");
		}
	}

	public static String J() { return "bg"; }
	public static FieldHeader K() { return FIELDS[0]; }
	public static FieldHeader L() { return FIELDS[1]; }
	public static FieldHeader M() { return FIELDS[2]; }
	public static FieldHeader N() { return FIELDS[3]; }
	public static FieldHeader O() { return FIELDS[4]; }
	public static FieldHeader P() { return FIELDS[5]; }
	public static FieldHeader Q() { return FIELDS[6]; }
	public static FieldHeader R() { return FIELDS[7]; }
	public static FieldHeader S() { return FIELDS[8]; }
	public static FieldHeader T() { return FIELDS[9]; }
}
