package app.search.inject;

import au.com.valrevan.ui.search.model.SearchOnBoardingHandler;

import app.common.SchedulerProvider;
import app.common.StateSource;
import app.security.EncryptedRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import p00.u_2;

public final class SearchOnBoardingHandlerFactory implements Provider {
    @Override public Object get() {
        return null;
    }

    /**
     * Delegates construction to the module. Both schedulers share one type, so the compiler cannot
     * catch io and main being swapped.
     */
    public static SearchOnBoardingHandler create(SearchModule instance, EncryptedRepository encryptedRepository, SchedulerProvider schedulerProvider, StateSource stateSource, u_2 ioScheduler, u_2 mainScheduler) {
        return Preconditions.checkNotNullFromProvides(instance.createSearchOnBoardingHandler(encryptedRepository, schedulerProvider, stateSource, ioScheduler, mainScheduler));
    }
}
