/*
 * Provides a static method that does nothing when called.
 */
package app.crypto;

public final class NoOpHelper {
  public static void run() {
    // Nothing
  }
}
