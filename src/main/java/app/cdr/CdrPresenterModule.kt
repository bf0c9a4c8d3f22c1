/*
 * Builds the three CDR presenters from a shared repository, UI scheduler and analytics tracker.
 * Each factory method creates a new concrete presenter and returns it as its interface type. Only
 * the two TalviVex presenters also take Picasso.
 */
package app.cdr

import analytics.AnalyticsTracker
import app.consent.presenter.ConsentPresenter
import app.consent.presenter.ConsentPresenterImpl
import cdr.CdrRepository
import cdr.consent.TalviVexDetailsPresenter
import cdr.consent.TalviVexPresenterBase
import cdr.consent2.TalviVexListPresenter
import cdr.consent2.ConsentListPresenter
import com.squareup.picasso.Picasso
import io.reactivex.Scheduler

class CdrPresenterModule {
    /**
     * Despite the landing name, this returns a TalviVexDetailsPresenter typed as
     * TalviVexPresenterBase.
     */
    fun createCdrLandingPresenter(
        cdrRepository: CdrRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        picasso: Picasso
    ): TalviVexPresenterBase {
        // The constructor takes picasso before analytics, the reverse of this method's parameter
        // order.
        return TalviVexDetailsPresenter(cdrRepository, uiScheduler, picasso, analytics)
    }

    fun createConsentDetailsPresenter(
        cdrRepository: CdrRepository,
        uiScheduler: Scheduler,
        picasso: Picasso,
        analytics: AnalyticsTracker
    ): ConsentListPresenter {
        return TalviVexListPresenter(cdrRepository, uiScheduler, picasso, analytics)
    }

    fun createSharingDisclosurePresenter(
        cdrRepository: CdrRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): ConsentPresenter {
        // This is the only presenter built without Picasso.
        return ConsentPresenterImpl(cdrRepository, uiScheduler, analytics)
    }
}
