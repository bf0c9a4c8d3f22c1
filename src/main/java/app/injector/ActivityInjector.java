/*
 * Static setters that write the step navigator and UI scheduler fields of NtbApplicationActivity2
 * from outside the activity. The injection code calls them on a created activity. Each one is a
 * plain field write with no checks.
 */
package app.injector;

import accountopening.StepNavigator;

import io.reactivex.Scheduler;

public final class ActivityInjector {
    /**
     * This stores the given StepNavigator in the activity's stepNavigator field.
     */
    public static void injectStepNavigator(NtbApplicationActivity2 ntbApplicationActivity2, StepNavigator presenter) {
        ntbApplicationActivity2.stepNavigator = presenter;
    }

    /**
     * This stores the given Scheduler in the activity's uiScheduler field.
     */
    public static void injectUiScheduler(NtbApplicationActivity2 ntbApplicationActivity2, Scheduler uiScheduler) {
        ntbApplicationActivity2.uiScheduler = uiScheduler;
    }

    public static void injectRepository(NtbApplicationActivity2 ntbApplicationActivity2, StepNavigator presenter) {
        ntbApplicationActivity2.stepNavigator = presenter;
    }

    public static void injectNavigator(NtbApplicationActivity2 ntbApplicationActivity2, Scheduler uiScheduler) {
        ntbApplicationActivity2.uiScheduler = uiScheduler;
    }
}
