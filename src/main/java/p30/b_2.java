/*
 * Callbacks: a takes a c_2; the others take items, completion and errors.
 */
package p30;

public interface b_2<T> {
  void a(c_2 subscription);

  void onNext(T item);

  void onComplete();

  void onError(Throwable throwable);
}
