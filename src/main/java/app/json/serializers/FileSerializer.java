package app.json.serializers;

import java.io.File;

/**
 * Serializer for {@link File} values.
 */
public class FileSerializer extends ScalarSerializerBase<File>
{
	/**
	 * Uses the one-argument base constructor, which keeps File as the exact handled type.
	 */
	public FileSerializer() { super(File.class); }
}
