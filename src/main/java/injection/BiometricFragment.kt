/*
 * Base screen that offers to turn on biometric sign-in. It inflates the layout, loops a Lottie
 * animation while resumed, and reports the user's single choice to the host activity through
 * OnBiometricListener. Subclasses supply injection, which must fill lottieHelper before the view
 * is created. The host activity is bound on attach and released on detach. The enable and cancel
 * buttons share one flag, so only the first tap counts.
 */
package injection

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.valrevan.view.AlertDialogFactory
import javax.inject.Inject
import resource.ids.DimenIds
import resource.ids.R
import resource.ids.StringIds

@TargetApi(Build.VERSION_CODES.M)
abstract class BiometricFragment : au.com.valrevan.view.MvpFragment() {

    @Inject
    lateinit var lottieHelper: au.com.valrevan.lottie.model.LottieHelper

    private var listener: OnBiometricListener? = null
    /**
     * Set by the first enable or cancel tap and never cleared, so later taps on either button do
     * nothing.
     */
    private var actionTaken = false

    lateinit var lottieBiometric: com.airbnb.lottie.LottieAnimationView

    abstract fun injectDependencies(context: android.content.Context)

    /**
     * Injection runs before super so dependencies are ready. A host activity that lacks
     * OnBiometricListener gets a ClassCastException naming that activity.
     */
    override fun onAttachToContext(context: android.content.Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
        try {
            listener = activity as OnBiometricListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement " + OnBiometricListener::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_biometric, container, false)
        // The description template is filled with the biometric type string as its format
        // argument.
        val description = getResourceString(R.string.biometric_description, getResourceString(R.string.biometric_type))
        view.findViewById<TextView>(R.id.text_description).text = description

        view.findViewById<View>(R.id.button_primary)
                .setOnClickListener(this::onEnableClick)
        view.findViewById<View>(R.id.button_cancel)
                .setOnClickListener(this::onCancelClick)

        // Assigned here because onViewCreated and onResume run afterwards and both use it.
        lottieBiometric = view.findViewById(R.id.lottie_biometric)

        return view
    }

    override fun onResume() {
        super.onResume()
        startAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieHelper.updateColors(lottieBiometric, StringIds.TITLE_STRING, resources.getBoolean(DimenIds.DEFAULT_MARGIN))
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that taps or dialog clicks after detach reach no listener.
        listener = null
    }

    private fun onEnableClick(view: View) {
        if (!actionTaken) {
            actionTaken = true

            // On API 23 and up, the host handles the request. Below that, an alert is shown whose
            // OK button dismisses it and asks the host for the fallback.
            if (Build.VERSION.SDK_INT >= 23) {
                listener?.onBiometricRequested()
            } else {
                val builder = AlertDialogFactory.createDialogBuilder(requireContext())
                builder.setTitle(R.string.biometric_unavailable_title)
                builder.setMessage(R.string.biometric_unavailable_message)
                builder.setPositiveButton(getString(R.string.ok), this::onDialogOkClick)
                builder.show()
            }
        }
    }

    private fun onDialogOkClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        listener?.onBiometricFallback()
    }

    private fun onCancelClick(view: View) {
        if (!actionTaken) {
            actionTaken = true
            listener?.onBiometricSkipped()
        }
    }

    // Loops frames 22..129 back and forth
    private fun startAnimation() {
        lottieBiometric.apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            setMinAndMaxFrame(22, 129)
            playAnimation()
        }
    }

    companion object
}
