package app.di8;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import p00.u_2;

/**
 * Provider of u_2 from SchedulerModule alone. Each get() asks the module again.
 */
public final class ReportingConfigFactory implements Provider<u_2> {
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
    public static u_2 provideReportingConfig(SchedulerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideReportingConfig());
    }

    @Override
    public u_2 get() {
        return provideReportingConfig(module);
    }
}
