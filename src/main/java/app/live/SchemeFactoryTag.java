/*
 * Empty class that the Record and Response scheme factory constructors take and ignore.
 */
package app.live;

public class SchemeFactoryTag {
}
