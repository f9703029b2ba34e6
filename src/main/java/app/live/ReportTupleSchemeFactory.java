/*
 * Returns a new ReportTupleScheme from each getScheme call; the public constructor ignores its
 * ReportSchemeFactoryTag.
 */
package app.live;

public class ReportTupleSchemeFactory implements SchemeFactory
{
    private ReportTupleSchemeFactory()
    {
    }

    public ReportTupleSchemeFactory(ReportSchemeFactoryTag tag)
    {
        this();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }

    public ReportTupleScheme newScheme()
    {
        return new ReportTupleScheme();
    }
}
