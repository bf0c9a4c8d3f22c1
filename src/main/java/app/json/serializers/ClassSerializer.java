package app.json.serializers;

/**
 * Serializer for {@link Class} values.
 */
public class ClassSerializer extends ScalarSerializerBase<Class<?>>
{
	/**
	 * The raw Class is passed through the two-argument constructor to fit Class<?>.
	 */
	public ClassSerializer() { super(Class.class, false); }
}
