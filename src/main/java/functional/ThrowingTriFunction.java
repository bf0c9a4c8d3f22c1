package functional;

/**
 * 3-arity specialization of {@link Function}.
 *
 * <p>This is a functional interface whose functional method is {@link #apply(Object,
 * Object, Object)}.
 *
 * @param <T1> the type of the first argument
 * @param <T2> the type of the second argument
 * @param <T3> the type of the third argument
 * @param <R>  the type of the result of the function
 */
public interface ThrowingTriFunction<T1, T2, T3, R> {

  /**
   * Applies this function to the given arguments.
   *
   * @param param1 the first function argument
   * @param param2 the second function argument
   * @param param3 the third function argument
   * @return the function result
   */
  R apply(T1 param1, T2 param2, T3 param3) throws Exception;
}
