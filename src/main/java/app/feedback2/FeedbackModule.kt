/*
 * Supplies the four feedback presenters to Dagger. Each is built around one shared BehaviorSubject
 * seeded with the constructor's rating, reason and dislike, so every presenter from one module
 * instance receives the same feedback data. Provider names don't match their return types; for
 * instance, provideSubmitFeedback returns the dislike presenter.
 */
package app.feedback2

import au.com.valrevan.feedback.model.SubmitFeedbackData
import au.com.valrevan.repository.feedback.model.FeedbackRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.feedback.presenter.DislikePresenter
import app.feedback.presenter.DislikePresenterBase
import app.feedback.presenter.FeedbackStepPresenter
import app.feedback.presenter.FeedbackStepPresenterBase
import app.feedback.presenter.LikePresenter
import app.feedback.presenter.LikePresenterBase
import app.feedback.presenter.RatingPresenter
import app.feedback.presenter.RatingPresenterBase
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

@Module
class FeedbackModule(
        private val rating: Int? = null,
        private val reason: String? = null,
        private val dislike: String? = null) {

    /**
     * The subject is created once per module instance, not per provide call, so every presenter
     * receives this same subject.
     */
    private val feedbackSubject = BehaviorSubject.createDefault(SubmitFeedbackData(rating, reason, dislike))

    @Provides
    fun provideSubmitFeedback(feedbackRepository: FeedbackRepository) : DislikePresenterBase {
        return DislikePresenter(feedbackSubject,feedbackRepository)
    }

    @Provides
    fun provideFeedbackTracker(analytics: AnalyticsTracker,
                               scheduler: Scheduler) : LikePresenterBase {
        return LikePresenter(analytics, feedbackSubject, scheduler)
    }

    /**
     * Only this presenter also gets UserRepository. The parameter is named uiScheduler, but
     * without a qualifier Dagger binds the same Scheduler type the other providers use.
     */
    @Provides
    fun provideFeedbackPresenter(uiScheduler: Scheduler,
                                 analytics: AnalyticsTracker,
                                 feedbackRepository: FeedbackRepository,
                                 userRepository: UserRepository) : FeedbackStepPresenterBase {
        return FeedbackStepPresenter(
                analytics,
                feedbackSubject,
                uiScheduler,
                feedbackRepository,
                userRepository
        )
    }

    @Provides
    fun provideFeedbackLogger(analytics: AnalyticsTracker,
                              scheduler: Scheduler) : RatingPresenterBase {
        return RatingPresenter(analytics, feedbackSubject, scheduler)
    }
}
