/*
 * Single-method check returning whether the implementer is active.
 */
package app.live;

public interface HeartActiveCheck {
    boolean isActive();
}
