/*
 * Supplies RxJava schedulers through @Singleton-scoped factory methods: the I/O pool, the Android
 * main thread, a thread-pool provider wrapping an injected Scheduler, and a default set of app
 * schedulers.
 */
package app.di8

import app.common.SchedulerProvider
import app.common.ThreadPoolSchedulerProvider
import app.rx.SchedulerProvider as AppSchedulers
import app.rx.DefaultSchedulers
import javax.inject.Singleton
import io.reactivex.Scheduler

/**
 * Module that provides scheduling related dependencies.
 *
 * All providers declare their scope as @Singleton.
 */
class SchedulerModule {

  @Singleton
  fun provideIoScheduler(): Scheduler {
    return io.reactivex.schedulers.Schedulers.io()
  }

  @Singleton
  fun provideAppScheduler(scheduler: Scheduler): SchedulerProvider {
    return ThreadPoolSchedulerProvider(scheduler)
  }

  @Singleton
  fun provideMainScheduler(): Scheduler {
    return io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
  }

  @Singleton
  fun provideTimeProvider(): AppSchedulers {
    return DefaultSchedulers()
  }
}
