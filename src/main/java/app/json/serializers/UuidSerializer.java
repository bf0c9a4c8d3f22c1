/*
 * UUID serializer that keeps a package-visible table of the sixteen lowercase hex digits.
 */
package app.json.serializers;

import java.util.UUID;

/**
 * Serializer for {@link UUID} values.
 */
public class UuidSerializer extends ScalarSerializerBase<UUID>
{
	final static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public UuidSerializer() { super(UUID.class); }
}
