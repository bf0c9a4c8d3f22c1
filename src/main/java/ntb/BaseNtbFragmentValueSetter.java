package ntb;

import app.util.ViewModelFactory2;
import app.inject.ResumeOverlayStepViewModel;

public final class BaseNtbFragmentValueSetter {
    /**
     * Stores value in target.viewModelFactory as given; null is not rejected.
     */
    public static void setViewModelFactory(BaseNtbFragment target, ViewModelFactory2<ResumeOverlayStepViewModel> value) {
        target.viewModelFactory = value;
    }
}
