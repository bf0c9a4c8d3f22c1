/*
 * Registers number serializers keyed by class name, so a wrapper and its primitive, such as
 * "java.lang.Integer" and "int", get separate keys. Int, long and double get a separate instance
 * for each key, while byte, short and float use one static instance for both wrapper and
 * primitive. Each serializer records a Jackson number type and a schema name, and the base class
 * derives from the number type whether the value is integral.
 */
package app.json.serializers;

import java.util.Map;

import com.fasterxml.jackson.core.JsonParser;

public class NumberSerializers
{
	public static void registerDefaults(Map<String, wt.l_2<?>> byNameMap)
	{
		byNameMap.put(Integer.class.getName(), new IntSerializer(Integer.class));
		Class<?> prim = Integer.TYPE;
		byNameMap.put(prim.getName(), new IntSerializer(prim));
		byNameMap.put(Long.class.getName(), new LongSerializer(Long.class));
		prim = Long.TYPE;
		byNameMap.put(prim.getName(), new LongSerializer(prim));

		// Byte uses the generic integer serializer, whose handled type is Number rather than Byte.
		byNameMap.put(Byte.class.getName(), NumberAsIntSerializer.instance);
		byNameMap.put(Byte.TYPE.getName(), NumberAsIntSerializer.instance);
		byNameMap.put(Short.class.getName(), ShortSerializer.instance);
		byNameMap.put(Short.TYPE.getName(), ShortSerializer.instance);
		byNameMap.put(Double.class.getName(), new DoubleSerializer(Double.class));
		prim = Double.TYPE;
		byNameMap.put(prim.getName(), new DoubleSerializer(prim));
		byNameMap.put(Float.class.getName(), FloatSerializer.instance);
		byNameMap.put(Float.TYPE.getName(), FloatSerializer.instance);
	}

	/**
	 * Generic base class for serializers related to {@link Number} types.
	 */
	protected abstract static class NumberSerializerBase<T> extends ScalarSerializerBase<T>
	{
		protected final JsonParser.NumberType _type;
		protected final boolean _isInt;

		protected final String schemaName;

		protected NumberSerializerBase(Class<?> cls,
									   JsonParser.NumberType t,
									   String schemaName)
		{
			// cls is a Class<?>, so it must be cast. Every subclass here uses Object as T, so any
			// class, including primitive ones such as int.class, is accepted.
			super((Class<T>) cls, false);
			_type = t;
			// Only INT, LONG and BIG_INTEGER count as integral, so IntSerializer and
			// LongSerializer get true while FloatSerializer and DoubleSerializer get false.
			_isInt = (t == JsonParser.NumberType.INT)
					|| (t == JsonParser.NumberType.LONG)
					|| (t == JsonParser.NumberType.BIG_INTEGER)
					;
			this.schemaName = schemaName;
		}

	}

	public static final class DoubleSerializer extends NumberSerializerBase<Object> {
		public DoubleSerializer(Class<?> cls) {
			super(cls, JsonParser.NumberType.DOUBLE, "number");
		}
	}

	public static final class FloatSerializer extends NumberSerializerBase<Object> {
		static final FloatSerializer instance = new FloatSerializer();

		public FloatSerializer() { super(Float.class, JsonParser.NumberType.FLOAT, "number" );  }
	}

	/**
	 * Serializer for Java long primitive/wrapper types.
	 */
	public static final class LongSerializer extends NumberSerializerBase<Object>
	{
		public LongSerializer(Class<?> cls) {
			super(cls, JsonParser.NumberType.LONG, "number");
		}
	}

	public static final class NumberAsIntSerializer extends NumberSerializerBase<Object> {
		static final NumberAsIntSerializer instance = new NumberAsIntSerializer();

		public NumberAsIntSerializer() { super(Number.class, JsonParser.NumberType.INT, "integer"); }
	}

	public static final class IntSerializer extends NumberSerializerBase<Object> {
		public IntSerializer(Class<?> cls) {
			super(cls, JsonParser.NumberType.INT, "integer");
		}
	}

	public static final class ShortSerializer extends NumberSerializerBase<Object> {
		static final ShortSerializer instance = new ShortSerializer();

		/**
		 * Short is typed INT, so _isInt is true, yet its schema name is "number" rather than
		 * "integer".
		 */
		public ShortSerializer() {
			super(Short.class, JsonParser.NumberType.INT, "number");
		}
	}
}
