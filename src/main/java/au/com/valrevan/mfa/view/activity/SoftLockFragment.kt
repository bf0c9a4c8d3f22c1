/*
 * Shows the soft-lock screen. create packs the two times into the fragment arguments through the
 * base class. setTimeRange then builds an MfaStepComponent from the app component and a
 * KronosTimeFactory for that range, and attaches the fragment to it.
 */
package au.com.valrevan.mfa.view.activity

import app.mfa.injection.KronosTimeFactory
import app.mfa.injection.MfaStepComponent
import app.mfa.push.SoftLockFragment as SoftLockBaseFragment
import app.util.getAppComponent

class SoftLockFragment : SoftLockBaseFragment() {

    override fun setTimeRange(startTimeJodaMills: Long, endTimeJodaMills: Long) {
        // Unlike the sibling fragments, this does not cast the host or use its component. It does
        // need the fragment to be attached, because requireActivity throws otherwise.
        MfaStepComponent.builder()
            .setDependencies(getAppComponent(requireActivity()))
            .setModule(KronosTimeFactory(startTimeJodaMills, endTimeJodaMills))
            .build().attachView(this)
    }

    companion object {
        /**
         * Argument order is lockout time first, then start time, matching showSoftLock's
         * call.
         */
        fun create(lockoutTime: Long, startTime: Long) : SoftLockFragment {
            val fragment = SoftLockFragment()
            // The bundle receives the start time first and the lockout time second.
            fragment.arguments = SoftLockBaseFragment.getBundle(startTime, lockoutTime)
            return fragment
        }
    }
}
