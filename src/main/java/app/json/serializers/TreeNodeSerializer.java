package app.json.serializers;

public class TreeNodeSerializer extends StdSerializerBase<ku.g_2>
{
	/**
	 * Handles one fixed type through the exact-type constructor.
	 */
	public TreeNodeSerializer() { super(ku.g_2.class); }
}
