package app.util.visit;

/**
 * Receives the value of each Visitable that accepts it.
 */
public interface Visitor {
    void visit(Object value);
}
