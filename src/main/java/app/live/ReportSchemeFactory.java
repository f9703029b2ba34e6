/*
 * Returns a new ReportStandardScheme from each getScheme call; the public constructor ignores its
 * ReportSchemeFactoryTag.
 */
package app.live;

public class ReportSchemeFactory implements SchemeFactory
{
    private ReportSchemeFactory()
    {
    }

    public ReportSchemeFactory(ReportSchemeFactoryTag tag)
    {
        this();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }

    public ReportStandardScheme newScheme()
    {
        return new ReportStandardScheme();
    }
}
