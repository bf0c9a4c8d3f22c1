package app.di

import analytics.AnalyticsTracker
import app.contactus.ContactUsSource
import app.trip.presenter.ContactUsPresenter
import presenter.ContactUsPresenterImpl
import p00.u_2

class ContactUsModule {
    /**
     * Builds a new presenter per call, passing all three dependencies straight through.
     */
    fun providePresenter(contactUsRepository: ContactUsSource, uiScheduler: u_2, analytics: AnalyticsTracker): ContactUsPresenter {
        return ContactUsPresenterImpl(contactUsRepository, uiScheduler, analytics)
    }
}
