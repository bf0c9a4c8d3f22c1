/*
 * Serializer for Calendar values. The shared instance and the no-argument constructor pass null
 * leniency and a null format, so the base creates no format holder.
 */
package app.json.serializers;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Serializer for {@link Calendar} values.
 */
public class CalendarSerializer extends AbstractDateSerializer<Calendar>
{
	public final static CalendarSerializer instance = new CalendarSerializer();

	public CalendarSerializer() {
		this(null, null);
	}

	/**
	 * The useTimestamp argument is stored in the base's lenient field.
	 */
	public CalendarSerializer(Boolean useTimestamp, DateFormat customFormat) {
		super(Calendar.class, useTimestamp, customFormat);
	}
}
