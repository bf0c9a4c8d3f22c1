/*
 * Turns a challenge response into an MfaActivity for the challenge type given at construction.
 * Q_AND_A responses become a QuestionActivity holding the parsed questions, and every other type
 * becomes a BasicActivity. Both carry the soft and hard lock attempts remaining. In either branch,
 * a null or blank challengeId yields null, and the final elvis turns that into the "No challenge
 * id found" error.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.MfaChallengeDto

import au.com.valrevan.repository.mfa.model.MfaQuestion
import au.com.valrevan.repository.mfa.model.MfaQuestions

import app.common.AppException

import app.reactive.toSingle

import io.reactivex.Single
import io.reactivex.SingleSource

internal class ChallengeResponseMapper(private val challengeType: MfaService.ChallengeType) : (MfaChallengeDto) -> SingleSource<out MfaActivity> {
    override fun invoke(it: MfaChallengeDto): SingleSource<out MfaActivity> = it.run {
        when (challengeType) {
            MfaService.ChallengeType.Q_AND_A -> {
                challengeId?.takeIf { !it.isBlank() }?.let {
                    // Null and empty question lists both fail here, before any question is parsed.
                    if (questions.isNullOrEmpty()) {
                        Single.error<MfaActivity>(AppException("No challenge questions found"))
                    } else {
                        // Questions without text or number are skipped
                        questions!!.mapNotNull {
                            val q = it.question
                            val i = it.number
                            if (q != null && i != null) MfaQuestion(q, i) else null
                        }.ifEmpty { null }?.run {
                            MfaActivity.QuestionActivity(
                                MfaQuestions(this),
                                it,
                                challengeSoftLockAttemptsRemaining,
                                challengeHardLockAttemptsRemaining
                            ).toSingle()
                        } ?: Single.error<MfaActivity>(AppException("No parsed questions found"))
                    }
                }
            }
            else -> {
                challengeId?.takeIf { !it.isBlank() }?.run {
                    MfaActivity.BasicActivity(this, challengeSoftLockAttemptsRemaining, challengeHardLockAttemptsRemaining).toSingle()
                }
            }
        } ?: Single.error<MfaActivity>(AppException("No challenge id found"))
    }
}
