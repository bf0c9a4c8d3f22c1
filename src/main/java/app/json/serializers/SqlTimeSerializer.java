package app.json.serializers;

/**
 * Special handling for {@link java.sql.Time}
 */
public class SqlTimeSerializer extends ScalarSerializerBase<java.sql.Time>
{
	/**
	 * Not date-based: it extends the scalar base and takes no format.
	 */
	public SqlTimeSerializer() { super(java.sql.Time.class); }
}
