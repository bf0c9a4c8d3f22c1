/*
 * Assigns the given ErrorStatePresenter to the presenter field of a PersonalDetailsFragment,
 * storing null just as readily.
 */
package ntb;

import app.bindings.PersonalDetailsFragment;
import app.ntb.presenter.ErrorStatePresenter;

public final class PersonalDetailsFragmentValueSetter {
    public static void setValue(PersonalDetailsFragment target, ErrorStatePresenter value) {
        target.presenter = value;
    }
}
