package ntb;

import presenter.NtbStatusPresenter;

public final class NtbStatusFragmentValueSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setValue(NtbStatusFragment target, NtbStatusPresenter value) {
        target.presenter = value;
    }
}
