package app.injector;

import accountopening.StepNavigator;
import io.reactivex.Scheduler;

/**
 * Field setters for NtbStepActivity: the StepNavigator goes into presenter and the Scheduler into
 * uiScheduler.
 */
public final class ActivityInjectors {
	public static void injectRepository(NtbStepActivity instance,
			StepNavigator repository) {
		instance.presenter = repository;
	}

	public static void injectNavigator(NtbStepActivity instance,
			Scheduler navigator) {
		instance.uiScheduler = navigator;
	}
}
