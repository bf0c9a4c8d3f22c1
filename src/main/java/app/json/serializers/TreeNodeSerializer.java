/*
 * Serializer whose handled type is Jackson's TokenBuffer, passed through the base constructor.
 */
package app.json.serializers;

import com.fasterxml.jackson.databind.util.TokenBuffer;

public class TreeNodeSerializer extends StdSerializerBase<TokenBuffer>
{
	public TreeNodeSerializer() { super(TokenBuffer.class); }
}
