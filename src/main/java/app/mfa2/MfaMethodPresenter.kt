/*
 * Base presenter for a ChallengeTypeView whose subclasses must act on a chosen MFA challenge type.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import com.valrevan.service.api.mfa.MfaService
import mfa.ChallengeTypeView

abstract class MfaMethodPresenter : Presenter<ChallengeTypeView>() {
    abstract fun selectChallengeType(challengeType: MfaService.ChallengeType)
}
