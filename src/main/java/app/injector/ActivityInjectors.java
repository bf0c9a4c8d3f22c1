package app.injector;

import accountopening.StepNavigator;
import io.reactivex.Scheduler;

/**
 * Field setters for NtbApplicationActivity2: the StepNavigator goes into stepNavigator and the Scheduler into
 * uiScheduler.
 */
public final class ActivityInjectors {
	public static void injectRepository(NtbApplicationActivity2 instance,
			StepNavigator repository) {
		instance.stepNavigator = repository;
	}

	public static void injectNavigator(NtbApplicationActivity2 instance,
			Scheduler navigator) {
		instance.uiScheduler = navigator;
	}
}
