/*
 * Runs a location-services settings screen: one switch plus an explanatory text view, with every
 * decision delegated to an injected SettingsPresenter. The presenter is attached in onResume and
 * detached in onPause, so it drives the view only while the screen is in the foreground. It calls
 * back through the SecurityView methods here. Those show non-cancelable dialogs whose button calls
 * back into the presenter, open the system app-details page, enqueue a worker or request
 * permissions. Presenter state travels through the instance-state bundle, and only user toggles of
 * the switch reach the presenter.
 */
package au.com.valrevan.banking.settings.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.TextView

import au.com.afg.mbankingsettings.R
import au.com.valrevan.service.LocationPermissionFeaturesWorker
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle

import com.google.android.material.switchmaterial.SwitchMaterial

import app.util.setVisibleIf

import app.common.applyStatusBarColors

import account.settings.SettingsPresenter

import app.settings.di.SettingsActivityComponent
import app.settings.di.LocationServicesModule
import app.util.getAppComponent

import javax.inject.Inject

import security.view.SecurityView

class LocationServicesSettingsActivity : BaseActivity(), SecurityView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LocationServicesSettingsActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: SettingsPresenter

    /**
     * Resolved lazily on first use, so it must not be read before setContentView in onCreate has
     * run.
     */
    val switchLocationServices: SwitchMaterial by lazy {
        findViewById<SwitchMaterial>(R.id.switch_location_services)
    }

    val txtLocationPermissionUsedBy: TextView by lazy {
        findViewById<TextView>(R.id.txt_body_3)
    }

    /**
     * This listener is attached only by setButtonEnabled, so until the presenter first calls that
     * method, toggling the switch reaches nothing.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.setPushNotifications(isChecked)
    }

    override fun getViewContext(): Context = this
    /**
     * The dialog cannot be cancelled, so the presenter continues only after the user taps its
     * single button.
     */
    override fun showProgress() {
        showAlertDialog(
                title = null,
                message = getString(au.com.afg.R.string.location_services_forward_app_settings),
                positiveButton = getString(au.com.afg.R.string.ok) to { dialog: DialogInterface ->
                    dialog.dismiss()
                    presenter.loadPasswordState()
                },
                cancelable = false)
    }

    override fun getBackgroundColorRes(): Int = au.com.afg.R.color.settings_toolbar_color

    /**
     * Also non-cancelable; the presenter is called only from the button, after the dialog is
     * dismissed.
     */
    override fun hideProgress() {
        showAlertDialog(
                title = null,
                message = getString(au.com.afg.R.string.location_services_not_fully_given_message),
                positiveButton = getString(au.com.afg.R.string.location_services_not_fully_given_action) to { dialog: DialogInterface ->
                    dialog.dismiss()
                    presenter.refreshBiometricState()
                },
                cancelable = false)
    }

    override fun finishScreen() {
        txtLocationPermissionUsedBy.setVisibleIf(false)
    }

    /**
     * Opens the system app-details page for the fixed package name given here, not for this
     * activity's own packageName.
     */
    override fun showEmptyState() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", "au.com.afg", null)
        }
        startActivity(intent)
    }

    /**
     * True as soon as any permission needs a rationale; an empty array gives false.
     */
    override fun hasPermissions(permissions: Array<String>) =
            permissions.any { shouldShowRequestPermissionRationale(it) }

    override fun dismissDialog() {
        LocationPermissionFeaturesWorker.enqueue(this)
    }

    /**
     * Request code 1 must match the branch in onRequestPermissionsResult, or the result is
     * ignored.
     */
    override fun requestMissingPermissions(permissions: Array<String>) {
        requestPermissions(permissions, 1)
    }

    override fun showSuccess() {
        showAlertDialog(
                title = null,
                message = getString(au.com.afg.R.string.location_services_always_allow_reason),
                positiveButton = getString(au.com.afg.R.string.location_services_always_allow_reason_action) to { dialog: DialogInterface ->
                    dialog.dismiss()
                    presenter.onChangePasswordClicked()
                },
                cancelable = false)
    }

    /**
     * The text stays visible until finishScreen hides it again.
     */
    override fun showMessage(message: String) {
        txtLocationPermissionUsedBy.text = message
        txtLocationPermissionUsedBy.setVisibleIf(true)
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        // Detach the listener so the programmatic change does not reach the presenter
        switchLocationServices.setOnCheckedChangeListener(null)
        switchLocationServices.isChecked = isEnabled
        switchLocationServices.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so presenter is set before restoreInstanceState
        // below reads it.
        SettingsActivityComponent.builder()
                .setAppComponent(getAppComponent(this))
                .setModule(LocationServicesModule())
                .build()
                .injectMembers(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_location_services)
        // savedInstanceState is null on a first launch and is passed on as is.
        presenter.restoreInstanceState(savedInstanceState)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // The up arrow closes this screen rather than navigating to a parent.
        toolbar?.setNavigationOnClickListener {
            finish()
        }
        toolbar?.apply { applyToolbarStyle() }
        applyStatusBarColors(au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)

    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    /**
     * Only request code 1 reaches the presenter, and the grant results are not passed on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> presenter.onLoginLimitsClicked()
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }
}
