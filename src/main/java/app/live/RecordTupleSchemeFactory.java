/*
 * Returns a new RecordTupleScheme from each getScheme call; the public constructor ignores its
 * SchemeFactoryTag.
 */
package app.live;

public class RecordTupleSchemeFactory implements SchemeFactory
{
    private RecordTupleSchemeFactory()
    {
    }

    public RecordTupleSchemeFactory(SchemeFactoryTag tag)
    {
        this();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }

    public RecordTupleScheme newScheme()
    {
        return new RecordTupleScheme();
    }
}
