/*
 * Dagger component for the What's New screen. It takes bindings from AppComponent's provision
 * methods and from two modules, injects WhatsNewActivity, and exposes the schedulers, analytics
 * and status model.
 */
package app.whatsnew.di

import analytics.AnalyticsTracker
import analytics3.AppComponent
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity
import dagger.Component
import io.reactivex.Scheduler

@Component(
	dependencies = [AppComponent::class],
	modules = [WhatsNewModule::class, WhatsNewPresenterModule::class]
)
interface WhatsNewComponent2 {

	fun inject(activity: WhatsNewActivity)

	fun getIoScheduler(): Scheduler
	fun getUiScheduler(): Scheduler

	fun getAnalytics(): AnalyticsTracker

	fun getUiStatusModel(): WhatsNewUIStatusModel
}
