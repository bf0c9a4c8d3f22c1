/*
 * Shows a debug dialog with the active account and target route, and buttons for config refresh,
 * session clearing, route switching, logs, forced timeout, token corruption, test analytics and
 * clipboard copy. Subclasses supply injection and the config, session, route and log actions,
 * which the base class wires to buttons through private handlers. onAttach must inject before
 * onCreateDialog reads the stores, and the views must be bound before onResume writes to them.
 */
package debugsettings

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import analytics.AnalyticsTracker
import analytics.NetworkEvent

import app.account.UserAccountManager
import app.core.NtbSessionStore
import app.targetroute.TargetRouteStore

import au.com.valrevan.repository.targetroute.model.TargetRoute
import au.com.valrevan.view.AlertDialogFactory

import debugmenu.R

import javax.inject.Inject

abstract class DebugInfoDialogFragment : DialogFragment() {

	/**
	 * View fields are bound in bindViews during onCreateDialog. Because they are lateinit, reading
	 * them earlier throws.
	 */
	lateinit var mTxtEnvironment: TextView
	lateinit var txtTargetRoute: TextView
	lateinit var mCheckBoxRequest: CheckBox
	lateinit var mTxtMockInfo: TextView
	lateinit var txtFirebaseClientId: TextView
	lateinit var notificationLayout: View

	/**
	 * Filled by injectDependencies during onAttach, before any dialog code uses them.
	 */
	@Inject lateinit var userAccountRepository: UserAccountManager
	@Inject lateinit var mSessionManager: NtbSessionStore
	@Inject lateinit var analytics: AnalyticsTracker
	@Inject lateinit var targetRouteRepository: TargetRouteStore

	abstract fun injectDependencies()

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view = requireActivity().layoutInflater.inflate(R.layout.dbg_settings_alert_dialog, null)
		bindViews(view)

		val accountId = userAccountRepository.getActiveAccountId()
		// Only the exact account id "Mock" shows the request checkbox and mock info; any other id
		// hides them.
		if (accountId == "Mock") {
			showMockControls()
		} else {
			hideMockControls()
		}
		mTxtEnvironment.text = accountId
		return AlertDialogFactory.createDialogBuilder(requireContext())
			.setCancelable(false)
			.setView(view)
			.setPositiveButton("Close", this::dismissDialog)
			.create()
	}

	/**
	 * Subclasses that override this must call super, or the lateinit views stay unbound. The
	 * notifications layout always starts hidden.
	 */
	open fun bindViews(view: View) {
		mTxtEnvironment = view.findViewById(R.id.txt_current_environment)
		txtTargetRoute = view.findViewById(R.id.txt_current_target_route)
		mCheckBoxRequest = view.findViewById(R.id.check_box_request)
		mTxtMockInfo = view.findViewById(R.id.txt_mock_info)
		notificationLayout = view.findViewById(R.id.notifications_layout)
		txtFirebaseClientId = view.findViewById(R.id.txt_firebase_client_id)

		notificationLayout.visibility = View.GONE

		view.findViewById<View>(R.id.btnRefresh).setOnClickListener(this::onRefreshClick)
		view.findViewById<View>(R.id.btnAction).setOnClickListener(this::onActionClick)
		view.findViewById<View>(R.id.btnTargetRoute).setOnClickListener(this::onRouteClick)
		view.findViewById<View>(R.id.btnLogs).setOnClickListener(this::onLogClick)
		view.findViewById<View>(R.id.btnTimeout).setOnClickListener(this::onTimeoutClick)
		view.findViewById<View>(R.id.btnCorruptToken).setOnClickListener(this::onCorruptTokenClick)
		view.findViewById<View>(R.id.btnSendTestAnalytics).setOnClickListener(this::onTestAnalyticsClick)
		view.findViewById<View>(R.id.btnCopyFirebaseId).setOnClickListener(this::copyFirebaseIdToClipboard)

	}

	fun showMockControls() {
		mCheckBoxRequest.visibility = View.VISIBLE
		// The checked state is set before the listener is attached, so setting the initial value
		// does not trigger onRequestToggled.
		mCheckBoxRequest.isChecked = isRequestChecked()
		mCheckBoxRequest.setOnCheckedChangeListener(this::onRequestToggled)
		mTxtMockInfo.visibility = View.VISIBLE
	}

	fun hideMockControls() {
		mCheckBoxRequest.visibility = View.GONE
		mTxtMockInfo.visibility = View.GONE
	}

	override fun onResume() {
		super.onResume()
		val selectedRoute: TargetRoute = targetRouteRepository.getSelectedRoute()
		// Refreshed on each resume. Falls back to the route's string form when route is null.
		txtTargetRoute.text = "Target route: ${selectedRoute.route ?: selectedRoute.toString()}"
	}

	/**
	 * Injection runs before super.onAttach, so the fields are set before later lifecycle
	 * callbacks. Overrides of onAttachToContext must call super to keep injection.
	 */
	final override fun onAttach(context: Context) {
		onAttachToContext(context)
		super.onAttach(context)
	}

	protected open fun onAttachToContext(context: Context) {
		injectDependencies()
	}

	abstract fun onViewLogs()

	private fun onLogClick(view: View) {
		onViewLogs()
	}

	abstract fun onSwitchRoute()

	private fun onRouteClick(view: View) {
		onSwitchRoute()
	}

	abstract fun onRefreshConfig()

	private fun onRefreshClick(view: View) {
		onRefreshConfig()
	}

	abstract fun onClearSession()

	private fun onActionClick(view: View) {
		onClearSession()
	}

	open fun expireSession() {
		// Stores the current time as the session expiry, then closes the dialog.
		mSessionManager.setExpiryTime(System.currentTimeMillis())
		Toast.makeText(activity, "Abracadabra! Time out coming soon..", Toast.LENGTH_SHORT).show()
		dismiss()
	}

	private fun onTimeoutClick(view: View) {
		expireSession()
	}

	private fun onCorruptTokenClick(view: View) {
		// Placeholder tokens are saved before expiring, so the session left behind holds them.
		mSessionManager.saveTokens("FakeRefreshToken", "FakeAccessToken", "corrupt")
		expireSession()
	}

	private fun onTestAnalyticsClick(view: View) {
		// Sends one NetworkEvent with fixed sample values and the current time.
		analytics.trackEvent(NetworkEvent("testUrl", 203, true, System.currentTimeMillis()))
	}

	/**
	 * By default these report unchecked and ignore changes; subclasses override both to back the
	 * checkbox.
	 */
	open fun isRequestChecked() : Boolean {
		return false
	}

	open fun onRequestChecked(checked: Boolean) {

	}

	private fun dismissDialog(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}

	private fun copyFirebaseIdToClipboard(view: View) {
		val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		val clip = ClipData.newPlainText("firebase id", txtFirebaseClientId.text)
		clipboard.setPrimaryClip(clip)
		Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
	}

	// Opens the overlay permission screen when the app may not draw over other apps
	private fun canDrawOverlays() : Boolean {
		// Below API 23 there is no runtime check, and true is returned. Otherwise a missing
		// permission opens the settings screen and returns false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(requireContext())) {
				val intent = Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:${requireContext().packageName}")
				)
				startActivity(intent)
				return false
			}
		}
		return true
	}

	private fun onRequestToggled(buttonView: CompoundButton, isChecked: Boolean) {
		// Unchecking always passes through; checking is passed on only when overlays are already
		// allowed.
		if (!isChecked || canDrawOverlays()) {
			onRequestChecked(isChecked)
		}
	}
}
