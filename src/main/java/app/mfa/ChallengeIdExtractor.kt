package app.mfa

import app.common.AppException

import app.reactive.toSingle

import p00.v_2
import p00.z_2

internal object ChallengeIdExtractor : (MfaActivity) -> z_2<out String> {
    override fun invoke(it: MfaActivity): z_2<out String> = it.run {
        // Any activity other than BasicActivity, including QuestionActivity, goes to the error
        // branch.
        if (it is MfaActivity.BasicActivity) it.id.toSingle()
        else v_2.x<String>(AppException("challengeId can not be null"))
    }
}
