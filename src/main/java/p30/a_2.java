/*
 * Generic source whose c accepts a subscriber of T or any supertype.
 */
package p30;

public interface a_2<T> {
  void c(b_2<? super T> subscriber);
}
