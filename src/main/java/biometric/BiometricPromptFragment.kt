package biometric

import androidx.fragment.app.Fragment

/**
 * Biometric login prompt. Its host hears when the user leaves the prompt for another login method.
 */
class BiometricPromptFragment : Fragment() {

    interface Listener {
        fun onSwitchLoginMethod()
    }
}
