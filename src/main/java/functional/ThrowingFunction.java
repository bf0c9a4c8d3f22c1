package functional;

/**
 * An analogue of the {@link Function} that may throw a checked exception.
 *
 * @param <T> the type of the input to the function
 * @param <R> the type of the result of the function
 */
public interface ThrowingFunction<T, R> {

  /**
   * Applies this function to the given argument.
   *
   * @param param the function argument
   * @return the function result
   */
  R apply(T param) throws Exception;
}
