/*
 * Obtains a TermsStepPresenter from PresenterFactory.createApplicationIdPresenter, passing a
 * scheduler, a tracker, an NtbRepository, a resource provider and a String BehaviorSubject
 * unchanged.
 */
package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.TermsStepPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class ServiceFactoryE {
	
	/**
	 * The argument order matches createApplicationIdPresenter. checkNotNullFromProvides rejects a
	 * null result with NullPointerException.
	 */
	public static TermsStepPresenter provideLookupService(PresenterFactory instance, Scheduler scheduler, AnalyticsTracker system,
                                                          NtbRepository language, ApplicationResourceProvider history, BehaviorSubject<String> accountType) {
        return Preconditions.checkNotNullFromProvides(instance.createApplicationIdPresenter(scheduler, system, language, history, accountType));
	}
	
}
