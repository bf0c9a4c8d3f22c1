package app.json.serializers;

import java.io.Serializable;

/**
 * Base class for serializers that keeps the type they handle.
 */
public abstract class StdSerializerBase<T> extends wt.l_2<T> implements Serializable {
	/**
	 * Type for which this serializer is used.
	 */
	protected final Class<T> handledType;

	private final static Object lock = new Object();

	/**
	 * Constructor used when the handled type is known statically.
	 */
	protected StdSerializerBase(Class<T> t)
	{
		// Needs an exact Class<T>. Wildcard types go through the two-argument form, whose boolean
		// is ignored.
		handledType = t;
	}

	/**
	 * Constructor used in cases where serializer class has generic
	 * type, but actual type-specific instances must be constructed.
	 */
	protected StdSerializerBase(Class<?> t, boolean dummy)
	{
		// type erasure strikes again; bit of cheating here, then...
		handledType = (Class<T>) t;
	}
}
