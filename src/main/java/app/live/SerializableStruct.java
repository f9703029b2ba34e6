package app.live;

/**
 * Marker for structs a Scheme can read and write (the analytics structs in u.aly).
 */
public interface SerializableStruct {
}
