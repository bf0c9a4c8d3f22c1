package app.json.serializers;

/**
 * Serializer for {@link String} values.
 */
public final class StringSerializer extends ScalarSerializerBase<Object>
{
	/**
	 * Typed as Object, so String is supplied through the casting constructor.
	 */
	public StringSerializer() { super(String.class, false); }
}
