package app.live;

/**
 * Base of the compact schemes, which write through a TupleProtocol.
 */
public abstract class TupleScheme<T extends SerializableStruct> implements Scheme<T> {
}
