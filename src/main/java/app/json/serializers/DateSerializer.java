/*
 * Serializer for Date values, set up like the Calendar one: the shared instance uses null leniency
 * and a null format, so no format holder is created.
 */
package app.json.serializers;

import java.text.DateFormat;
import java.util.Date;

public class DateSerializer extends AbstractDateSerializer<Date>
{
	public final static DateSerializer instance = new DateSerializer();
	public DateSerializer() {
		this(null, null);
	}

	public DateSerializer(Boolean useTimestamp, DateFormat customFormat) {
		super(Date.class, useTimestamp, customFormat);
	}
}
