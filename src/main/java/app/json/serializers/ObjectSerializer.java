package app.json.serializers;

/**
 * Shared serializer with {@link Object} as handled type; registered for {@link Void}.
 */
public class ObjectSerializer extends StdSerializerBase<Object>
{
	public final static ObjectSerializer instance = new ObjectSerializer();

	/**
	 * The constructor is private, so use the shared instance, which is mapped for both Void types.
	 */
	private ObjectSerializer() { super(Object.class); }
}
