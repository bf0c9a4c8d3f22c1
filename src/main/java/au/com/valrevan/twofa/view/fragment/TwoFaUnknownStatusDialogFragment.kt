/*
 * A dialog fragment shown when a 2FA challenge arrives with an authorization type that no other
 * dialog handles. It shows a fixed layout whose only action, OK, dismisses it. On attach it reads
 * the fragment arguments and injects an analytics tracker from the app component. On each resume
 * it logs an IllegalArgumentException that carries the challenge's auth type.
 */
package au.com.valrevan.twofa.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import analytics.AnalyticsTracker
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import app.util.getAppComponent

/**
 * A fragment for showing a 2FA challenge with an unknown status.
 */
class TwoFaUnknownStatusDialogFragment : TwoFaAuthFragment() {

    companion object {
        /**
         * Creates a new instance of this Fragment.
         */
        fun newInstance() = TwoFaUnknownStatusDialogFragment()
    }

    /**
     * Supplied by the app component in onAttachToContext, before onResume reads it.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val builder = AlertDialogFactory.createDialogBuilder(activity)
        val view = LayoutInflater
            .from(this.activity)
            .inflate(R.layout.fragment_two_fa_unknown_status, null, false)
        ButterKnife.bind(this, view)
        builder.setView(view)
        // The title bar is removed, so only the inflated layout shows.
        return builder.create().apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onAttachToContext(context: Context) {
        val bundle = requireArguments()
        // Fills twoFaResponse, which onResume reads to get the auth type.
        bundle.readArguments()
        baseActivity.getAppComponent().inject(this)
        super.onAttachToContext(context)
    }

    /****************************************************************
     * Butterknife Callbacks
     ****************************************************************
     */
    @OnClick(R.id.txt_ok)
    fun onClickOk() {
        dismiss()
    }

    /****************************************
     * Fragment
     ****************************************
     */
    override fun onResume() {
        super.onResume()
        val tracker = analytics
        // The null-safe chain means a missing response or authorization gives the text "null" in
        // the message instead of a crash.
        val authType = twoFaResponse?.twofaAuthorization?.authType
        val message = "Two challenged" +
            " with unknown status type -> $authType"
        // This runs in onResume, so each return to the dialog, such as after rotation or coming
        // back from the background, logs the exception again.
        tracker.logException(IllegalArgumentException(message))
    }
}
