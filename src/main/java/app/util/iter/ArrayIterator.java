/*
 * Iterates over any array, primitive arrays included, through reflection, boxing primitive
 * elements; removal is unsupported.
 */
package app.util.iter;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator implements Iterator<Object> {
    private int index = 0;

    private final Object array;

    public ArrayIterator(Object array) {
        // A null argument throws NullPointerException at getClass(); a non-array throws
        // IllegalArgumentException.
        if (!array.getClass().isArray()) {
            throw new IllegalArgumentException("not an array");
        }
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        // Call only after hasNext() is true; past the end, Array.get throws
        // ArrayIndexOutOfBoundsException.
        return Array.get(array, index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
