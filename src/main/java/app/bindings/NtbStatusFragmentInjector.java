/*
 * Writes value into NtbStatusFragment's presenter as given, with no null check.
 */
package app.bindings;

import app.ntb.presenter.BasePresenter;

public final class NtbStatusFragmentInjector {
    public static void setValue(NtbStatusFragment target, BasePresenter value) {
        target.presenter = value;
    }
}
