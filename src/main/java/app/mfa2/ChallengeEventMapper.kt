package app.mfa2

import app.mfa.MfaActivity
import app.common.AppException
import p00.v_2
import p00.z_2
import app.reactive.toSingle

/**
 * Only QuestionActivity and BasicActivity produce a result. Any other MfaActivity fails with
 * AppException.
 */
internal object ChallengeEventMapper : (MfaActivity) -> z_2<out MfaChallengePresenter.TriggerResult> {
    override fun invoke(it: MfaActivity): z_2<out MfaChallengePresenter.TriggerResult> = when (it) {
        is MfaActivity.QuestionActivity -> MfaChallengePresenter.TriggerResult.QuestionsResult(it.questions, it).toSingle()
        is MfaActivity.BasicActivity -> MfaChallengePresenter.TriggerResult.ChallengeResult(it).toSingle()
        else -> v_2.x(AppException("challengeId can not be null"))
    }
}
