package app.util.comparison;

import app.functional.UnaryFunction;

import java.util.Comparator;

/**
 * Utility class for Java's {@link Comparator} class.
 */
public final class ComparatorUtils {

  /**
   * Builds a comparator from the given functions.
   */
  @SuppressWarnings("unchecked")
  public static Comparator orderBy(final UnaryFunction... functions) {
    // The raw Comparator return type means callers get no compile-time check on element types.
    return ComparatorUtils2.comparatorOf(functions);
  }

  /**
   * Compare two {@link Comparable Comparables}.
   *
   * @param comparable1 first comparable.
   * @param comparable2 second comparable.
   * @return the result of the comparison.
   */
  public static int compareNullable(final Comparable comparable1,
                                    final Comparable comparable2) {
    // This method leaves any handling of null arguments to ComparatorUtils2.
    return ComparatorUtils2.compareNullable(comparable1, comparable2);
  }

  /**
   * Return the bigger of the two {@link Comparable Comparables}.
   *
   * @param comparable1 first comparable.
   * @param comparable2 second comparable.
   * @return the bigger comparable.
   */
  public static Comparable max(final Comparable comparable1,
                               final Comparable comparable2) {
    // Delegates to ComparableUtils rather than ComparatorUtils2, unlike the other methods.
    return ComparableUtils.max(comparable1, comparable2);
  }

}
