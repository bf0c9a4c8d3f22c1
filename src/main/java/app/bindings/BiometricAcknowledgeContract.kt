/*
 * Groups the notice's listener, factory and fragment under one interface. Factory.create returns a
 * new fragment each time. The fragment inflates its layout in onCreateView, then sets its texts
 * and button handler in onViewCreated.
 */
package app.bindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.AcknowledgeBiometricBinding
import au.com.afg.R

/**
 * The screen that tells a new customer about biometric login before onboarding starts. Its call
 * to action hands over to the host activity's Listener.
 */
interface BiometricAcknowledgeContract {

    interface Listener {
        fun onFlowStart()
    }

    object Factory {
        fun create(): Fragment = BiometricAcknowledgeFragment()
    }

    class BiometricAcknowledgeFragment : Fragment() {

        /**
         * Assigned in onCreateView; reading it before then throws, as it is lateinit.
         */
        private lateinit var binding: AcknowledgeBiometricBinding

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = AcknowledgeBiometricBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.txtTitle.setText(R.string.app_setup_title_biometric)
            binding.txtContent.setText(R.string.app_setup_body_biometric)
            binding.btnCta.setText(R.string.button_next)
            // The activity is checked with as? on each tap, so a host that does not implement
            // Listener makes the tap do nothing.
            binding.btnCta.setOnClickListener { (activity as? Listener)?.onFlowStart() }
        }
    }
}
