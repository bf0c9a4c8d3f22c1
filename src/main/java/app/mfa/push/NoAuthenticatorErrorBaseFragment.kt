/*
 * Base screen for the no-authenticator case of the multi-factor challenge. It inflates a message,
 * a progress bar and two buttons, and hands both button taps to the presenter. The presenter is
 * supplied by the subclass's injectDependencies before the base attach runs. The presenter is
 * attached to the screen while it is resumed and detached on pause, so it can only change the view
 * while the view is in the foreground.
 */
package app.mfa.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.view.MvpFragment
import javax.inject.Inject
import app.mfa2.AuthenticatorSetupBasePresenter
import mfa.MfaProgressView

/**
 * Base screen shown when no authenticator app is found: it can carry on with the challenge or
 * show how to set up the authenticator. Subclasses inject the presenter.
 */
abstract class NoAuthenticatorErrorBaseFragment : MvpFragment(), MfaProgressView {

    /**
     * This is set by the subclass's injectDependencies; reading it before onAttachToContext throws
     * because it is lateinit.
     */
    @Inject lateinit var presenter: AuthenticatorSetupBasePresenter

    private lateinit var txtMessage: TextView
    private lateinit var progressBar: ProgressBar

    abstract fun injectDependencies()

    override fun onAttachToContext(context: Context) {
        // Injection comes before super so that the presenter exists before the base fragment's
        // attach logic runs.
        injectDependencies()
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mfa_no_authenticator, container, false)
        // These lateinit views only exist after onCreateView; the show methods below throw if they
        // are called before that.
        txtMessage = view.findViewById(R.id.txt_message)
        progressBar = view.findViewById(R.id.progress_bar)
        view.findViewById<View>(R.id.btn_submit).setOnClickListener { presenter.submit() }
        view.findViewById<View>(R.id.btn_setup_key).setOnClickListener { presenter.showSetupKey() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached on resume and detached on pause, so its calls back to
        // showProgress and showMessage only happen while the screen is visible.
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showMessage(status: String) {
        txtMessage.text = status
    }
}
