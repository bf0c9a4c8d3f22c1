package app.util.visit;

/**
 * Something that hands what it holds to a visitor.
 */
public interface Visitable {
    void accept(Visitor visitor);
}
