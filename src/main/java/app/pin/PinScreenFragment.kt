package app.pin

import android.os.Bundle
import app.authentication.di.SecurityQuestionsComponent
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import offers.disclaimer.DisclaimerPresenterFactory

class PinScreenFragment : PinEntryFragment() {

    companion object {
        /**
         * Returns new pin screen instance
         *
         * @param title title of screen. E.g "Log In"
         * @param cancel cancel text description. E.g. "Forget PIN?"
         * @param subtitle subtitle of screen. Optional to be displayed. E.g. "Enter your PIN"
         * @param loginWithMac Intent to display the use mac id login. Boolean value.
         *                     If user intent to login with MAC, this loginWithMac parameter should
         *                     be true.
         * @param showAnimation Intent to display the animation
         * @param banner banner resource id
         */
        fun newInstance(
            title: String,
            cancel: String,
            subtitle: String? = null,
            loginWithMac: Boolean = false,
            showAnimation: Boolean = false,
            viewBackground: Int? = null,
            disclaimerBackground: Int? = null,
            banner: Int? = 0
        ): PinScreenFragment {
            val fragment = PinScreenFragment()
            val args: Bundle = Bundle()
            args.putString("display_title", title)
            args.putString("display_cancel", cancel)

            // The subtitle key is stored only when a subtitle is given, so readers must handle it
            // being absent.
            subtitle?.let {
                args.putString("display_subtitle", subtitle)
            }
            args.putBoolean("display_login_with_mac", loginWithMac)
            args.putBoolean("show_animation", showAnimation)

            // assigning drawable resource through bundle
            banner?.let {
                // banner defaults to 0, not null, so display_banner is stored as 0 unless the
                // caller passes null explicitly.
                args.putInt("display_banner", banner!!)
            }

            // Both background keys are stored only when a value is given.
            viewBackground?.let {
                args.putInt("view_background",viewBackground)
            }
            disclaimerBackground?.let {
                args.putInt("disclaimer_background",disclaimerBackground)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initFromArguments(showDisclaimer:Boolean, showHeader:Boolean, displayTitle:String, displaySubtitle:String) {
        // Builds the component with a disclaimer presenter factory carrying these header values,
        // then injects this fragment.
        SecurityQuestionsComponent.builder()
                .appComponent(requireBaseActivity.getAppComponent())
                .module(DisclaimerPresenterFactory(
                        showDisclaimer, showHeader, displayTitle, displaySubtitle, "disclaimers"
                ))
                .build()
                .inject(this)
    }

    override fun updateHeader(header: String?, showSubtitle: Boolean) {
        // The base header setup runs first; the visibility changes below override it.
        super.updateHeader(header, showSubtitle)

        // The logo replaces the banner outside MAC login or when the presenter wants no banner.
        // The two links are hidden only outside MAC login.
        if (!displayWithMac || !presenter.shouldShowBanner()) {
            showPinLogo()
            layoutBanner.hide()
            if (!displayWithMac) {
                txtForgottenPin.hide()
                txtLoginAsSomeoneElse.hide()
            }
        }
    }

    private fun showPinLogo() {
        // If no display logo don't do anything
        if (resources.getBoolean(R.bool.pin_screen_logo_visibile)) {
            setDisplayLogo(R.drawable.pin_logo)

            //set the logo also in bundle
            arguments?.putInt("display_logo", R.drawable.pin_logo)

            imgLogo.setImageResource(R.drawable.pin_logo)
            imgLogo.show()
        }
    }

    override fun showBiometricCompromisedDialog() {
        val dialogBuilder = AlertDialogFactory.createDialogBuilder(requireActivity())
        dialogBuilder.setTitle(R.string.biometric_compromised_dialog_title)
        dialogBuilder.setMessage(getResourceString(R.string.biometric_compromised_dialog_message))
        dialogBuilder.setPositiveButton(getString(R.string.biometric_compromised_dialog_action)) { _, _ ->
            onBiometricDialogAction()
        }
        val dialog = dialogBuilder.create()
        // Back presses and outside taps cannot dismiss it, so the user has to take the positive
        // action.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onBiometricDialogAction() {
        presenter.resetBiometric()
    }
}
