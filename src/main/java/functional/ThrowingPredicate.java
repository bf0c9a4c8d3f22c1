package functional;

/**
 * Represents a predicate (boolean-valued function) of one argument, that can throw an
 * exception.
 *
 * <p>This is a functional interface whose functional method is {@link #test(Object)}.
 *
 * <p>Basically, it's like an instance of {@link Predicate Predicate&lt;T&gt;} but whose
 * functional method can throw a checked exception.
 *
 * @param <T> the type of the input to the predicate
 */
public interface ThrowingPredicate<T> {

  /**
   * Evaluates this predicate on the given argument.
   *
   * @param param the input argument
   * @return {@code true} if the input argument matches the predicate, otherwise {@code
   * false}
   * @throws Exception an unexpected exception
   */
  boolean test(T param) throws Exception;
}
