package functional;

/**
 * Represents a predicate (boolean-valued function) of two arguments.  This is the
 * two-arity specialization of {@link Predicate}.
 *
 * <p> This is a functional interface whose functional method is {@link #test(Object,
 * Object)}.
 *
 * @param <T1> the type of the first argument to the predicate
 * @param <T2> the type of the second argument the predicate
 * @see Predicate
 */
public interface ThrowingBiPredicate<T1, T2> {

  /**
   * Evaluates this predicate on the given arguments.
   *
   * @param param1 the first input argument
   * @param param2 the second input argument
   * @return {@code true} if the input arguments match the predicate, otherwise {@code false}
   */
  boolean test(T1 param1, T2 param2) throws Exception;
}
