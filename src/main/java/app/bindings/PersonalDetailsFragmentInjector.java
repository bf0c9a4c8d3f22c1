/*
 * Stores value directly in target.presenter; a null value is stored without complaint.
 */
package app.bindings;

import app.ntb.presenter.ErrorStatePresenter;

public final class PersonalDetailsFragmentInjector {
    public static void setValue(PersonalDetailsFragment target, ErrorStatePresenter value) {
        target.presenter = value;
    }
}
