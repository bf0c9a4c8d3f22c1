package app.json.serializers;

import java.text.DateFormat;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base type for Date-based serializers.
 */
public abstract class AbstractDateSerializer<T> extends ScalarSerializerBase<T>
{
	protected final Boolean lenient;

	/**
	 * Format to use for serialization, if any
	 */
	protected final DateFormat dateFormat;

	/**
	 * Holder for a formatter; only present when a format is given
	 */
	protected final AtomicReference<DateFormat> formatRef;

	protected AbstractDateSerializer(Class<T> cls, Boolean leniency,
									 DateFormat dateFormat)
	{
		super(cls);
		this.lenient = leniency;
		this.dateFormat = dateFormat;
		// A holder exists only when a format is given. With a null format, formatRef is null, so
		// check it before use.
		this.formatRef = (dateFormat == null) ? null : new AtomicReference<DateFormat>();
	}
}
