/*
 * Adapts an Iterator of plain values into an Iterator of Visitables by wrapping each element in a
 * new ValueHolder, while hasNext and remove go straight to the source.
 */
package app.util.iter;

import java.util.Iterator;

public class WrappingIterator<T> implements Iterator<app.util.visit.Visitable> {
    private Iterator<T> source;

    public WrappingIterator(Iterator<T> source) {
        this.source = source;
    }

    @Override
    public app.util.visit.Visitable next() {
        T next = this.source.next();
        return new ValueHolder<>(next);
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public void remove() {
        this.source.remove();
    }
}
