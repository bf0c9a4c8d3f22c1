package app.di8

import app.common.SchedulerProvider
import app.common.ThreadPoolSchedulerProvider
import app.rx.AppSchedulers
import app.rx.DefaultSchedulers
import javax.inject.Singleton
import p00.u_2

/**
 * Module that provides scheduling related dependencies.
 *
 * All providers declare their scope as @Singleton.
 */
class SchedulerModule {

  @Singleton
  fun provideIoScheduler(): u_2 {
    return p10.a_2.c()
  }

  @Singleton
  fun provideAppScheduler(scheduler: u_2): SchedulerProvider {
    return ThreadPoolSchedulerProvider(scheduler)
  }

  @Singleton
  fun provideMainScheduler(): u_2 {
    return r00.a_2.a()
  }

  /**
   * A single DefaultSchedulers is shared by all consumers.
   */
  @Singleton
  fun provideTimeProvider(): AppSchedulers {
    return DefaultSchedulers()
  }
}
