/*
 * Turns an MfaActivity into a single-value SingleSource of a trigger result, so it can be used as
 * a flatMap step. A question activity yields a QuestionsResult that carries its questions and the
 * activity itself. A basic activity is wrapped alone in a ChallengeResult. Any other subtype fails
 * with an AppException.
 */
package app.mfa2

import app.mfa.MfaActivity
import app.common.AppException
import io.reactivex.Single
import io.reactivex.SingleSource
import app.reactive.toSingle

internal object ChallengeEventMapper : (MfaActivity) -> SingleSource<out MfaChallengePresenter.TriggerResult> {
    override fun invoke(it: MfaActivity): SingleSource<out MfaChallengePresenter.TriggerResult> = when (it) {
        is MfaActivity.QuestionActivity -> MfaChallengePresenter.TriggerResult.QuestionsResult(it.questions, it).toSingle()
        is MfaActivity.BasicActivity -> MfaChallengePresenter.TriggerResult.ChallengeResult(it).toSingle()
        else -> Single.error(AppException("challengeId can not be null"))
    }
}
