/*
 * Empty class with no members, fields or behavior.
 */
package app.live;

class EmptyMarker {
}
