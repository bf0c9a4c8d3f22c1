/*
 * Callback interface that takes one value of type T and returns nothing.
 */
package androidx.core.util;

public interface a_2<T> {
    void f(T t);
}
