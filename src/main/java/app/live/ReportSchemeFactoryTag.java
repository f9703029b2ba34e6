/*
 * Empty class that the Report scheme factory constructors take and ignore.
 */
package app.live;

public class ReportSchemeFactoryTag {
}
