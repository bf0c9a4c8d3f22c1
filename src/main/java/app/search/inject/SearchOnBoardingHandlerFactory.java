/*
 * Static helper that asks a SearchModule for the search onboarding handler and throws if the
 * module returns null. It passes the main scheduler to the module before the io scheduler, the
 * reverse of this method's own parameter order.
 */
package app.search.inject;

import au.com.valrevan.ui.search.model.SearchOnBoardingHandler;

import app.common.SchedulerProvider;
import app.common.StateSource;
import app.security.EncryptedRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SearchOnBoardingHandlerFactory implements Provider {
    @Override public Object get() {
        return null;
    }

    public static SearchOnBoardingHandler create(SearchModule instance, EncryptedRepository encryptedRepository, SchedulerProvider schedulerProvider, StateSource stateSource, Scheduler ioScheduler, Scheduler mainScheduler) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchOnBoardingHandler(encryptedRepository, schedulerProvider, stateSource, mainScheduler, ioScheduler));
    }
}
