package app.json.serializers;

/**
 * Intermediate base class for serializers of scalar values.
 */
public abstract class ScalarSerializerBase<T> extends StdSerializerBase<T>
{
	protected ScalarSerializerBase(Class<T> t) { super(t); }
	/**
	 * The boolean is ignored; this constructor differs only by the unchecked cast.
	 */
	protected ScalarSerializerBase(Class<?> t, boolean bogus) { super((Class<T>) t); }
}
