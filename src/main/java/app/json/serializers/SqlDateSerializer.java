/*
 * Serializer for java.sql.Date. The public constructor passes null leniency and a null format, so
 * the base creates no format holder.
 */
package app.json.serializers;

import java.text.DateFormat;

/**
 * Special handling for {@link java.sql.Date}
 */
public class SqlDateSerializer extends AbstractDateSerializer<java.sql.Date>
{
	public SqlDateSerializer() { this(null, null); }
	protected SqlDateSerializer(Boolean useTimestamp, DateFormat customFormat) {
		super(java.sql.Date.class, useTimestamp, customFormat);
	}
}
