package app.mfa

import com.valrevan.service.api.mfa.model.MfaChallengeRequired
import p00.v_2

fun <T: MfaChallengeRequired> v_2<T>.attachMfaAction(
    mfaAction: String
): v_2<T> =
    this.A {
        // Inside let, it is the activityId; after the elvis, it is the original challenge. The
        // action-based result is built only when activityId is non-null.
        it.activityId?.let { v_2.x<T>(MfaActivityAction(it, mfaAction)) } ?: v_2.I(it)
    }
