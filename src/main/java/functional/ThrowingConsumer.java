package functional;

/**
 * A functional interface used quite like {@link Consumer java.util.function.Consumer} but
 * whose functional method is {@link #accept(Object)} and can throw checked exceptions.
 *
 * @param <T> the type of the input to the operation
 */
public interface ThrowingConsumer<T> {

  /**
   * Performs this operation on the given argument.
   *
   * @param param the input argument
   */
  void accept(T param) throws Exception;
}
