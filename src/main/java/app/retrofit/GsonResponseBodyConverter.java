/*
 * Reads one value of type T from a JSON response body using the Gson TypeAdapter. It then insists
 * that the stream holds nothing after that value, and always closes the body, whether the read
 * succeeds or throws.
 */
package app.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

/**
 * Converter which uses GSON to read Java Objects from Responsebody.
 */

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    try {
      T result = adapter.read(jsonReader);
      // After one value is read, any token other than END_DOCUMENT means more content follows. For
      // example, a body of {"a":1}{"b":2} reads the first object and then fails here, rather than
      // silently dropping the second.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Runs on success, on the trailing-content error and on any adapter exception, so the
      // response body is released on every path.
      value.close();
    }
  }
}
