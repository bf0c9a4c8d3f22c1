/*
 * Wraps one value so that a Visitor receives it through accept(); a null value is passed on as is.
 */
package app.util.iter;

public class ValueHolder<T> implements app.util.visit.Visitable {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public void accept(app.util.visit.Visitor consumer) {
        consumer.visit(value);
    }
}
