/*
 * Turns a value of type T into a JSON request body. convert writes the value through the Gson
 * TypeAdapter into an in-memory okio Buffer as UTF-8. It then wraps the buffered bytes in a
 * RequestBody tagged with a JSON media type.
 */
package app.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Converter which uses GSON to write instances of class T as JSON.
 */

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // An explicit UTF-8 writer keeps the encoded bytes in line with the charset declared in
    // MEDIA_TYPE, whatever the platform default charset is.
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing the JsonWriter also closes the OutputStreamWriter, which flushes characters still
    // held in its encoder. Reading the buffer before this could produce a truncated body.
    jsonWriter.close();
    // readByteString drains the buffer, so the request body holds a fixed byte snapshot; later
    // changes to the value do not affect it.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
