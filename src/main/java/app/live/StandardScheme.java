package app.live;

/**
 * Base of the field-tagged schemes (every field carries a FieldHeader).
 */
public abstract class StandardScheme<T extends SerializableStruct> implements Scheme<T> {
}
