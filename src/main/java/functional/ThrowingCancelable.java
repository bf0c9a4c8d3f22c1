/*
 * A single-method cancel action that may throw checked exceptions.
 */
package functional;

public interface ThrowingCancelable {
  void cancel() throws Exception;
}
