/*
 * Static facade over sequence operations. Each method forwards its arguments unchanged to
 * SequenceFactory or SequenceBase and returns that result, adding no checks or state of its own.
 * The creation methods (fromIterator, empty, of) go to SequenceFactory. Transforming, filtering,
 * joining and sorting, along with terminal operations such as count, first, last and toList, go to
 * SequenceBase.
 */
package sequence.ops;

import app.functional.BinaryFunction;
import app.functional.UnaryFunction;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class SequenceUtils extends SequenceBase {

    public static Sequence fromIterator(Iterator iterator) {
        return SequenceFactory.fromIterator(iterator);
    }
    public static Sequence empty() { return SequenceFactory.empty(); }
    /**
     * The varargs array is passed on as is, so a call with no arguments hands SequenceFactory.of
     * an empty array.
     */
    public static Sequence of(Object... items) { return SequenceFactory.of(items); }
    public static Iterable asIterable(Sequence seq) { return SequenceBase.asIterable(seq); }

    public static int count(Sequence sequence) { return SequenceBase.count(sequence); }

    public static Sequence map(Sequence sequence, UnaryFunction block) { return SequenceBase.map(sequence, block); }
    public static Sequence mapNotNull(Sequence sequence, UnaryFunction block) { return SequenceBase.mapNotNull(sequence, block); }

    public static Sequence flatMap(final Sequence seq, UnaryFunction block) {
        return SequenceBase.flatMap(seq, block);
    }
    public static Sequence distinct(Sequence seq) { return SequenceBase.distinct(seq); }
    public static Object first(Sequence seq) { return SequenceBase.first(seq); }
    public static Object last(Sequence seq) { return SequenceBase.last(seq); }

    public static Sequence filter(Sequence seq, UnaryFunction pred) {
        return SequenceBase.filter(seq, pred);
    }

    /**
     * take is given a BinaryFunction rather than a numeric count, and that function reaches
     * SequenceBase.take unchanged.
     */
    public static Sequence take(Sequence seq, BinaryFunction pred) {
        return SequenceBase.take(seq, pred);
    }

    public static Sequence takeWhile(Sequence seq, UnaryFunction pred) {
        return SequenceBase.takeWhile(seq, pred);
    }

    /**
     * plusAll appends the elements of an Iterable, whereas plus below adds the single object it is
     * given.
     */
    public static Sequence plusAll(final Sequence seq, Iterable items) {
        return SequenceBase.plusAll(seq, items);
    }
    public static Sequence plus(Sequence seq, Object items) { return SequenceBase.plus(seq, items); }
    /**
     * sorted relies on SequenceBase for the ordering, while sortedWith uses the Comparator
     * supplied by the caller.
     */
    public static Sequence sorted(Sequence seq) { return SequenceBase.sorted(seq); }
    public static Sequence sortedWith(Sequence seq, Comparator cmp) { return SequenceBase.sortedWith(seq, cmp); }

    public static List toList(Sequence seq) {
        return SequenceBase.toList(seq);
    }
}
