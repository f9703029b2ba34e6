/*
 * Returns a new ResponseStandardScheme from each getScheme call; the public constructor ignores
 * its SchemeFactoryTag.
 */
package app.live;

public class ResponseSchemeFactory implements SchemeFactory
{
    private ResponseSchemeFactory()
    {
    }

    public ResponseSchemeFactory(SchemeFactoryTag tag)
    {
        this();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }

    public ResponseStandardScheme newScheme()
    {
        return new ResponseStandardScheme();
    }
}
