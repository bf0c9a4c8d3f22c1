package app.di8;

import javax.inject.Provider;

import o00.c_2;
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
     * The module result passes through c_2.d before it is returned.
     */
    public static u_2 provideReportingConfig(SchedulerModule module) {
        return c_2.d(module.provideReportingConfig());
    }

    @Override
    public u_2 get() {
        return provideReportingConfig(module);
    }
}
