package talbelia;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.DataType;

import org.tensorflow.lite.support.model.Model;

/**
 * PaymentCategories
 */
public final class PaymentCategoryModel {
  /**
   * Owned by this instance; only close() releases it.
   */
  private final Model interpreter;

  /**
   * Initializes a {@code PaymentCategories} with a {@code Model}
   *
   * @param options a {@link Model.Options} object for configuration settings.
   */
  private PaymentCategoryModel(Context context, Model.Options options) throws IOException {
    // The model file name is fixed here, and any IOException propagates out of create().
    interpreter = Model.createModel(context, "payment_categories_model.tflite", options);
    // Built from the model data; the instance is not kept.
    new org.tensorflow.lite.support.metadata.MetadataExtractor(interpreter.getData());
  }

  /** Loads the payment categories model. */
  public static PaymentCategoryModel create(Context context) throws IOException {
    // The only way to build an instance, because the constructor is private; it always uses the
    // options built here.
    return new PaymentCategoryModel(context, new Model.Options.Builder().build());
  }

  /** Result of one classification. */
  public class Prediction {

    private org.tensorflow.lite.support.tensorbuffer.TensorBuffer inputBuffer;

    public org.tensorflow.lite.support.tensorbuffer.TensorBuffer getInputBuffer() {
      return inputBuffer;
    }

    // Let Object[] is list of inputs, and Map<Integer, Object> gives the corresponding output.
    private Map<Integer, Object> buildOutputs() {
      Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, inputBuffer.getBuffer());
      return outputs;
    }

    private Prediction(Model interpreter) {
      this.inputBuffer = org.tensorflow.lite.support.tensorbuffer.TensorBuffer.createFixedSize(interpreter.getOutputTensorShape(0), DataType.FLOAT32);
    }
  }

  /** Releases the model. */
  public void close() {
    interpreter.close();
  }

  /** Runs the model on the given input buffer. */
  public Prediction classify(org.tensorflow.lite.support.tensorbuffer.TensorBuffer inputBuffer) {
    // A new Prediction is made on every call, so no buffer is shared between calls.
    Prediction prediction = new Prediction(interpreter);
    // Run inference.
    Map<Integer, Object> outputs = prediction.buildOutputs();
    // Output index 0 is the prediction's own buffer, not the caller's input buffer.
    interpreter.run(new Object[] {inputBuffer.getBuffer()}, outputs);
    return prediction;
  }
}
