/*
 * Holds keyed values and a set of closeables for one object and closes them when the object is
 * cleared. a() sets the cleared flag and closes every Closeable among the map values and in the
 * set, each under that collection's lock. It then calls the d() hook. e() stores a value only when
 * its key is free, and it closes the returned value at once if clearing has already happened.
 */
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class k0_2 {
    private final Map<String, Object> e_4 = new HashMap<>();

    private final Set<Closeable> f_4 = new LinkedHashSet<>();

    /**
     * Declared volatile so that e() on another thread sees a() set it without taking a lock.
     */
    private volatile boolean i_3 = false;

    // Closes the value if it is Closeable.
    private static void b(Object obj) {
        if (!(obj instanceof Closeable)) {
            return;
        }
        try {
            ((Closeable) obj).close();
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so a close that fails ends a() before the
            // later values and d() are reached.
            throw new RuntimeException(e);
        }
    }

    protected void d() {
    }

    // Marks this instance as cleared and closes everything it holds.
    final void a() {
        i_3 = true;
        if (e_4 != null) {
            synchronized (e_4) {
                for (Object value : e_4.values()) {
                    b(value);
                }
            }
        }
        if (f_4 != null) {
            synchronized (f_4) {
                for (Closeable closeable : f_4) {
                    b(closeable);
                }
            }
        }
        d();
    }

    <T> T c(String key) {
        if (e_4 == null) {
            return null;
        }
        synchronized (e_4) {
            return (T) e_4.get(key);
        }
    }

    // Stores the value unless one is already there; a value added after clearing is closed at once.
    @SuppressWarnings("unchecked")
    <T> T e(String key, T newValue) {
        T previous;
        synchronized (e_4) {
            previous = (T) e_4.get(key);
            if (previous == null) {
                e_4.put(key, newValue);
            }
        }
        T result = previous == null ? newValue : previous;
        if (i_3) {
            b(result);
        }
        return result;
    }
}
