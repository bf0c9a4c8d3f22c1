package app.bindings;

import app.util.ViewModelFactory2;
import app.inject.ResumeOverlayStepViewModel;

public final class StepFragmentInjector {
    /**
     * Stores value in target.stepResourcesViewModelFactory as given; null is not rejected.
     */
    public static void setViewModelFactory(BaseNtbFragment target, ViewModelFactory2<ResumeOverlayStepViewModel> value) {
        target.stepResourcesViewModelFactory = value;
    }
}
