/*
 * Dagger module that binds each What's New widget presenter base type to its implementation. Every
 * provider takes the status model and the analytics tracker; they differ in which Scheduler keys
 * they request. An unqualified Scheduler, a @ForUi Scheduler and a @ForIO Scheduler are separate
 * Dagger keys, so each one needs its own binding in the graph. None of the methods is scoped, so
 * each request builds a new presenter.
 */
package app.whatsnew.di

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import whatsnew.presenter.DelayedDarkModePresenter
import whatsnew.presenter.GenericForegroundPresenter
import whatsnew.presenter.GenericForegroundPresenterBase
import whatsnew.presenter.WallPaperCarouselBase
import whatsnew.presenter.WallPaperCarouselPresenter
import whatsnew.presenter.WallPaperPresenter
import whatsnew.presenter.WallPaperPresenterBase
import whatsnew.presenter.WidgetPresenter
import whatsnew.presenter.WidgetPresenterBase
import whatsnew.presenter.WidgetPresenterBaseCompat

@Module
class WhatsNewPresenterModule {
	@Provides
	fun provideStatusPresenter(
		whatsNewUIStatusModel: WhatsNewUIStatusModel,
		scheduler: Scheduler,
		analytics: AnalyticsTracker
	): WidgetPresenterBase {
		return WidgetPresenter(whatsNewUIStatusModel, scheduler, analytics)
	}

	/**
	 * Takes both the UI and IO qualified schedulers, unlike the WidgetPresenterBase provider
	 * above, which takes one unqualified Scheduler.
	 */
	@Provides
	fun provideSchedulerPresenter(
		whatsNewUIStatusModel: WhatsNewUIStatusModel,
		@ForUi schedulerUi: Scheduler,
		@ForIO schedulerIo: Scheduler,
		analytics: AnalyticsTracker
	): WidgetPresenterBaseCompat {
		return DelayedDarkModePresenter(whatsNewUIStatusModel, schedulerUi, schedulerIo, analytics)
	}

	@Provides
	fun provideIoPresenter(
		whatsNewUIStatusModel: WhatsNewUIStatusModel,
		scheduler: Scheduler,
		analytics: AnalyticsTracker
	): WallPaperPresenterBase {
		return WallPaperPresenter(whatsNewUIStatusModel, scheduler, analytics)
	}

	@Provides
	fun provideDualPresenter(
		whatsNewUIStatusModel: WhatsNewUIStatusModel,
		@ForUi schedulerUi: Scheduler,
		@ForIO schedulerIo: Scheduler,
		analytics: AnalyticsTracker
	): WallPaperCarouselBase {
		return WallPaperCarouselPresenter(
			whatsNewUIStatusModel,
			schedulerUi,
			schedulerIo,
			analytics
		)
	}

	/**
	 * Needs only the UI-qualified scheduler.
	 */
	@Provides
	fun provideSinglePresenter(
		whatsNewUIStatusModel: WhatsNewUIStatusModel,
		@ForUi schedulerUi: Scheduler,
		analytics: AnalyticsTracker
	): GenericForegroundPresenterBase {
		return GenericForegroundPresenter(whatsNewUIStatusModel, schedulerUi, analytics)
	}
}
