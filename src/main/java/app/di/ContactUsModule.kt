/*
 * Supplies the contact-us presenter by passing the repository, UI scheduler and analytics tracker
 * into ContactUsPresenterImpl.
 */
package app.di

import analytics.AnalyticsTracker
import app.contactus.ContactUsSource
import contactus.ContactUsPresenter
import presenter.ContactUsPresenterImpl
import io.reactivex.Scheduler

class ContactUsModule {
    /**
     * Each call builds a new presenter.
     */
    fun providePresenter(contactUsRepository: ContactUsSource, uiScheduler: Scheduler, analytics: AnalyticsTracker): ContactUsPresenter {
        return ContactUsPresenterImpl(contactUsRepository, uiScheduler, analytics)
    }
}
