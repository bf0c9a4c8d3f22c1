/*
 * Declares one inject overload for each of seven MFA screens: the challenge activity and six
 * fragments. An implementer supplies each screen's dependencies, and Kotlin picks the overload
 * from the argument's static type.
 */
package app.mfa.injection

import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.mfa.view.activity.MfaQuestionsFragment
import au.com.valrevan.mfa.view.activity.NoAuthenticatorErrorFragment
import au.com.valrevan.mfa.view.activity.PushNotificationFragment
import au.com.valrevan.mfa.view.activity.RollingCodeFragment
import au.com.valrevan.mfa.view.activity.SmsCodeFragment
import au.com.valrevan.mfa.view.activity.SwitchFragment

interface MfaChallengeListener {
    fun inject(rollingCodeFragment: RollingCodeFragment)

    fun inject(noAuthenticatorErrorFragment: NoAuthenticatorErrorFragment)

    fun inject(smsCodeFragment: SmsCodeFragment)

    /**
     * This is the only overload that takes an activity; every other one takes a fragment.
     */
    fun inject(challengeActivity: ValrevanMfaChallengeActivity)

    fun inject(pushNotificationFragment: PushNotificationFragment)

    fun inject(questionsFragment: MfaQuestionsFragment)

    fun inject(switchFragment: SwitchFragment)
}
