package talbelia;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.DataType;

import v30.b_2;

/**
 * PaymentCategories
 */
public final class PaymentCategoryModel {
  /**
   * Owned by this instance; only close() releases it.
   */
  private final b_2 interpreter;

  /**
   * Initializes a {@code PaymentCategories} with a {@code b_2}
   *
   * @param options a {@link b_2.c_2} object for configuration settings.
   */
  private PaymentCategoryModel(Context context, b_2.c_2 options) throws IOException {
    // The model file name is fixed here, and any IOException propagates out of create().
    interpreter = b_2.b(context, "payment_categories_model.tflite", options);
    // Built from the model data; the instance is not kept.
    new t30.b_2(interpreter.d());
  }

  /** Loads the payment categories model. */
  public static PaymentCategoryModel create(Context context) throws IOException {
    // The only way to build an instance, because the constructor is private; it always uses the
    // options built here.
    return new PaymentCategoryModel(context, new b_2.c_2.a_2().c());
  }

  /** Result of one classification. */
  public class Prediction {

    private w30.a_2 inputBuffer;

    public w30.a_2 getInputBuffer() {
      return inputBuffer;
    }

    // Let Object[] is list of inputs, and Map<Integer, Object> gives the corresponding output.
    private Map<Integer, Object> buildOutputs() {
      Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, inputBuffer.e());
      return outputs;
    }

    private Prediction(b_2 interpreter) {
      this.inputBuffer = w30.a_2.d(interpreter.e(0), DataType.FLOAT32);
    }
  }

  /** Releases the model. */
  public void close() {
    interpreter.a();
  }

  /** Runs the model on the given input buffer. */
  public Prediction classify(w30.a_2 inputBuffer) {
    // A new Prediction is made on every call, so no buffer is shared between calls.
    Prediction prediction = new Prediction(interpreter);
    // Run inference.
    Map<Integer, Object> outputs = prediction.buildOutputs();
    // Output index 0 is the prediction's own buffer, not the caller's input buffer.
    interpreter.f(new Object[] {inputBuffer.e()}, outputs);
    return prediction;
  }
}
