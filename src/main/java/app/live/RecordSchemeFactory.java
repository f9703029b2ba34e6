/*
 * Returns a new RecordStandardScheme from each getScheme call; the public constructor ignores its
 * SchemeFactoryTag.
 */
package app.live;

public class RecordSchemeFactory implements SchemeFactory
{
    private RecordSchemeFactory()
    {
    }

    public RecordSchemeFactory(SchemeFactoryTag tag)
    {
        this();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }

    public RecordStandardScheme newScheme()
    {
        return new RecordStandardScheme();
    }
}
