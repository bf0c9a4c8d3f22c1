package app.di5;

import analytics.AnalyticsTracker;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.TermsStepPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryE {
	
	/**
	 * Forwards all five arguments to createApplicationIdPresenter in declared order. The
	 * TermsStepPresenter it returns is checked with checkNotNullFromProvides.
	 */
	public static TermsStepPresenter provideLookupService(PresenterFactory instance, u_2 scheduler, AnalyticsTracker system,
                                                          NtbRepository language, ApplicationResourceProvider history, a_2<String> accountType) {
        return Preconditions.checkNotNullFromProvides(instance.createApplicationIdPresenter(scheduler, system, language, history, accountType));
	}
	
}
