/*
 * Builds the default table that maps Java value types to serializers for lookup by class. An entry
 * holds either a ready instance or a serializer Class, so callers must handle both and instantiate
 * the latter. A new map is built on each call, and the java.sql entries are added only when those
 * classes load.
 */
package app.json.serializers;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class DefaultSerializers
{
	public static Collection<Map.Entry<Class<?>, Object>> defaultSerializers()
	{
		HashMap<Class<?>, Object> classMappings = new HashMap<Class<?>, Object>();

		// Simple value types share one serializer class, but each gets its own instance that
		// records its handled type.
		classMappings.put(URL.class, new PlainObjectSerializer(URL.class));
		classMappings.put(URI.class, new PlainObjectSerializer(URI.class));
		classMappings.put(Currency.class, new PlainObjectSerializer(Currency.class));
		classMappings.put(UUID.class, new UuidSerializer());
		classMappings.put(Pattern.class, new PlainObjectSerializer(Pattern.class));
		classMappings.put(Locale.class, new PlainObjectSerializer(Locale.class));

		// These entries are Class objects rather than instances; the public no-argument
		// constructors below let a caller create them.
		classMappings.put(AtomicBoolean.class, AtomicBooleanSerializer.class);
		classMappings.put(AtomicInteger.class, AtomicIntegerSerializer.class);
		classMappings.put(AtomicLong.class, AtomicLongSerializer.class);

		classMappings.put(File.class, FileSerializer.class);

		classMappings.put(Class.class, ClassSerializer.class);

		// The Void wrapper class and the primitive void type both map to the same shared instance.
		classMappings.put(Void.class, ObjectSerializer.instance);
		classMappings.put(Void.TYPE, ObjectSerializer.instance);

		// java.sql types may be missing at runtime
		try {
			// Timestamp extends java.util.Date, so it reuses the shared Date serializer. If a
			// class here fails to load, the error is swallowed and any entries already added stay
			// in the map.
			classMappings.put(java.sql.Timestamp.class, DateSerializer.instance);
			classMappings.put(java.sql.Date.class, SqlDateSerializer.class);
			classMappings.put(java.sql.Time.class, SqlTimeSerializer.class);
		} catch (NoClassDefFoundError e) { }

		// Returns the map's live entry view, so setting a value on a returned entry writes through
		// to the map.
		return classMappings.entrySet();
	}

	public static class AtomicBooleanSerializer extends ScalarSerializerBase<AtomicBoolean> {
		public AtomicBooleanSerializer() {
			super(AtomicBoolean.class, false);
		}
	}

	public static class AtomicIntegerSerializer extends ScalarSerializerBase<AtomicInteger> {
		public AtomicIntegerSerializer() {
			super(AtomicInteger.class, false);
		}
	}

	public static class AtomicLongSerializer extends ScalarSerializerBase<AtomicLong> {
		public AtomicLongSerializer() {
			super(AtomicLong.class, false);
		}
	}
}
