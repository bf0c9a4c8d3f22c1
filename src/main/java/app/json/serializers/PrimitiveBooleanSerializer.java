package app.json.serializers;

/**
 * Serializer for Java {@code boolean} or {@link Boolean} values.
 */
public final class PrimitiveBooleanSerializer extends ScalarSerializerBase<Object>
{
	protected final boolean primitive;

	public PrimitiveBooleanSerializer(boolean primitive)
	{
		// The flag picks the handled type: boolean.class for the primitive, Boolean.class for the
		// wrapper.
		super(primitive ? boolean.class : Boolean.class, false);
		this.primitive = primitive;
	}
}
