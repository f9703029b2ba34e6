/*
 * Returns a new ResponseTupleScheme from each getScheme call; the public constructor ignores its
 * SchemeFactoryTag.
 */
package app.live;

public class ResponseTupleSchemeFactory implements SchemeFactory
{
    private ResponseTupleSchemeFactory()
    {
    }

    public ResponseTupleSchemeFactory(SchemeFactoryTag tag)
    {
        this();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }

    public ResponseTupleScheme newScheme()
    {
        return new ResponseTupleScheme();
    }
}
