/*
 * Base for subjects that are both Observable and Observer; toSerialized wraps this in a
 * SerializedSubject, returning an already serialized subject unchanged.
 */
package reactive.subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class Subject<T> extends Observable<T> implements Observer<T> {

    public final Subject<T> toSerialized() {
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<>(this);
    }
}
