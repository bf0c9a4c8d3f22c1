/*
 * Dagger module that supplies the What's New list presenter and the status model it depends on;
 * the model is built from a Context that must be bound elsewhere in the graph.
 */
package app.whatsnew.di

import android.content.Context
import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModelImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import io.reactivex.Scheduler
import whatsnew.data.WhatsNewRepository
import whatsnew.presenter.WhatsNewListPresenter
import whatsnew.presenter.WhatsNewListPresenterBase

@Module
class WhatsNewModule {

	@Provides
	fun provideWhatsNewPresenter(
		whatsNewUIStatusModel: WhatsNewUIStatusModel,
		whatsNewRepository: WhatsNewRepository,
		scheduler: Scheduler,
		analytics: AnalyticsTracker,
		@Named("version") appVersion: String
	): WhatsNewListPresenterBase {
		return WhatsNewListPresenter(
			whatsNewUIStatusModel,
			whatsNewRepository,
			scheduler,
			analytics,
			appVersion
		)
	}

	/**
	 * The binding is unscoped, so each injection point gets a separate WhatsNewUIStatusModelImpl.
	 */
	@Provides
	fun provideWhatsNewUIStatusModel(context: Context): WhatsNewUIStatusModel {
		return WhatsNewUIStatusModelImpl(context)
	}
}
