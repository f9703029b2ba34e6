/*
 * Compares every public field of ResStyleable, by reflection, with the R.styleable field of the
 * same name.
 */
package app.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torrizo.live.R;
import java.lang.reflect.Field;
import org.junit.Test;

/** The hand-kept attr ids and indices of ResStyleable must equal the ones aapt gives. */
public class ResStyleableTest
{
	@Test
	public void arraysAndIndicesMatchAapt() throws Exception
	{
		int checked = 0;
		for (Field field : ResStyleable.class.getFields())
		{
			// getField throws NoSuchFieldException when R.styleable has no such name, which fails
			// the test.
			Field generated = R.styleable.class.getField(field.getName());
			// Arrays are compared element by element; the other fields are compared as int
			// indices.
			if (field.getType() == int[].class)
			{
				assertArrayEquals(field.getName(), (int[]) generated.get(null), (int[]) field.get(null));
			}
			else
			{
				assertEquals(field.getName(), generated.getInt(null), field.getInt(null));
			}
			checked++;
		}
		assertEquals(ResStyleable.class.getFields().length, checked);
	}
}
