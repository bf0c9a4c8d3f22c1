package app.json.serializers;

/**
 * Serializer for value types such as {@link java.net.URL} or {@link java.util.Locale}.
 */
public class PlainObjectSerializer extends StdSerializerBase<Object>
{
	/**
	 * The shared instance handles Object; DefaultSerializers builds per-type ones for URL, URI,
	 * Locale and others.
	 */
	public final static PlainObjectSerializer instance = new PlainObjectSerializer();

	public PlainObjectSerializer() { super(Object.class); }
	public PlainObjectSerializer(Class<?> handledType) {
		super(handledType, false);
	}
}
