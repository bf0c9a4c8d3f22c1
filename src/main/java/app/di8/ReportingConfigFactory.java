package app.di8;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Provider of Scheduler from SchedulerModule alone. Each get() asks the module again.
 */
public final class ReportingConfigFactory implements Provider<Scheduler> {
    private final SchedulerModule module;


    public ReportingConfigFactory(SchedulerModule module) {
        this.module = module;
    }

    public static ReportingConfigFactory create(SchedulerModule module){
        return new ReportingConfigFactory(module);
    }

    /**
     * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Scheduler provideReportingConfig(SchedulerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMainScheduler());
    }

    @Override
    public Scheduler get() {
        return provideReportingConfig(module);
    }
}
