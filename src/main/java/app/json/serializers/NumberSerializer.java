package app.json.serializers;

import java.math.BigInteger;

/**
 * Serializer for {@link Number} values.
 */
public class NumberSerializer extends ScalarSerializerBase<Number>
{
	/**
	 * Shared instance for plain Number.
	 */
	public final static NumberSerializer instance = new NumberSerializer(Number.class);

	/**
	 * Whether the handled type is {@link BigInteger}
	 */
	protected final boolean isBigInteger;

	public NumberSerializer(Class<? extends Number> rawType) {
		super(rawType, false);
		// This is an identity check, so only exactly BigInteger sets the flag and subclasses do
		// not.
		isBigInteger = (rawType == BigInteger.class);
	}
}
