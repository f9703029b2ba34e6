/*
 * Returns a raw, untyped Scheme, so callers cast it or use it unchecked.
 */
package app.live;

/**
 * Hands out the scheme for one kind of struct.
 */
public interface SchemeFactory {
	Scheme getScheme();
}
