package functional;

/**
 * Represents a function that accepts two arguments and produces a result. This is the
 * two-arity specialization of {@link Function}. This is a functional interface whose
 * functional method is {@link #apply(Object, Object)}.
 *
 * @param <T1> the type of the first argument to the function
 * @param <T2> the type of the second argument to the function
 * @param <R>  the type of the result of the function
 * @see Function
 */
public interface ThrowingBiFunction<T1, T2, R> {

  /**
   * Applies this function to the given arguments.
   *
   * @param arg1 the first function argument
   * @param arg2 the second function argument
   * @return the function result
   */
  R apply(T1 arg1, T2 arg2) throws Exception;
}
