/*
 * Runs a settings screen as the view half of a presenter pair: the presenter decides what to show,
 * and this activity turns each callback into row visibility changes, switch updates or the launch
 * of another screen. onCreate injects the presenter and navigator, restores presenter state, and
 * wires each row's click to a presenter call. The presenter is handed this view in onResume and
 * detached in onPause, when the scroll listener is also added and removed. Views are looked up
 * lazily, so none may be read before setContentView. Both switches are set without re-firing their
 * own listeners.
 */
package au.com.valrevan.banking.settings.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import au.com.afg.mbankingsettings.R
import au.com.valrevan.authentication.view.activity.ValrevanChangePasswordActivity
import au.com.valrevan.changepin.view.activity.ChangePinActivity
import au.com.valrevan.devicemanagement.MacDeviceManagementActivity
import au.com.valrevan.gcm.view.activity.NotificationSettingsActivity
import au.com.valrevan.repository.user.model.PasswordState
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import app.common.applyStatusBarColors
import biometric.TransitionPairs.createPairs
import app.navigation.IntentFactory
import app.util.getAppComponent
import app.util.setVisibleIf
import app.settings.di.SettingsComponent
import app.settings.di.SettingsPresenterFactory
import account.settings.SettingsPresenter2
import security.view.PasswordView
import javax.inject.Inject

class SettingsActivity : BaseActivity(), PasswordView {

    /**
     * Set by the component in onCreate; only clearPasswordFields reads it, to build the wallpaper
     * picker intent. Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mBankingAppNavigator: IntentFactory

    /**
     * Set by the component in onCreate; every click handler and both switch listeners forward to
     * it, and it also saves and restores its own state through this activity's bundle.
     */
    @Inject
    lateinit var mSettingsPresenter: SettingsPresenter2

    /**
     * Each lazy lookup runs findViewById once, on first read, and the result is then cached; a
     * first read before setContentView finds no view and fails.
     */
    private val mRootScrollView: ScrollView by lazy { findViewById<ScrollView>(R.id.root_scroll_view) }
    private val mSwitchNotification: SwitchMaterial by lazy { findViewById<SwitchMaterial>(R.id.switch_notification) }
    private val switchBiometric: SwitchMaterial by lazy { findViewById<SwitchMaterial>(R.id.switch_biometric) }
    /**
     * Shown by showLoadingState and showNewPasswordError, hidden by navigateBack.
     */
    private val mLayoutCustomiseNotifications: RelativeLayout by lazy {
        findViewById<RelativeLayout>(
            R.id.layout_customise_notifications
        )
    }
    private val mTextEnabledNotifications: TextView by lazy {
        findViewById<TextView>(R.id.txt_num_of_notifications)
    }
    private val mLayoutNotificationError: View by lazy {
        findViewById<View>(R.id.layout_notification_error)
    }
    private val layoutBiometric: View by lazy {
        findViewById<View>(R.id.layout_biometric)
    }
    private val dividerBiometric: View by lazy {
        findViewById<View>(R.id.divider_biometrics)
    }
    /**
     * This row's visibility is driven by setCurrentPasswordEnabled, and tapping it calls the
     * presenter's onHelpClicked.
     */
    private val txtPushNotification: View by lazy {
        findViewById<View>(R.id.txt_valrevan_push_notifications)
    }
    private val dividerPushNotification: View by lazy {
        findViewById<View>(R.id.divider_push_notifications)
    }
    /**
     * Shown with its divider by showSuccess and hidden with it by showPasswordStrength, so the two
     * always change together.
     */
    private val mPushNotificationLayout: View by lazy {
        findViewById<View>(R.id.layout_push_notifications)
    }
    private val dividerReceivePushNotification: View by lazy {
        findViewById<View>(R.id.divider_receive_push_notifications)
    }
    private val txtChangePassword: View by lazy {
        findViewById<View>(R.id.txt_change_password)
    }
    private val dividerChangePassword: View by lazy {
        findViewById<View>(R.id.divider_change_password)
    }
    private val txtConnectedDevices: View by lazy {
        findViewById<View>(R.id.txt_connected_devices)
    }
    private val dividerConnectedDevices: View by lazy {
        findViewById<View>(R.id.divider_connected_devices)
    }
    private val txtLocationServices: View by lazy {
        findViewById<View>(R.id.txt_location_services)
    }
    private val dividerLocationServices: View by lazy {
        findViewById<View>(R.id.divider_location_services)
    }
    private val txtWallpaper: View by lazy {
        findViewById<View>(R.id.txt_wallpaper)
    }
    private val dividerWallPaper: View by lazy {
        findViewById<View>(R.id.divider_wall_papers)
    }

    private val appbar: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appbar) }

    // Marks the app bar as selected once the content is scrolled away from the top
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        appbar.isSelected = mRootScrollView.canScrollVertically(-1)
    }
    /**
     * Forwards the user's toggle to the presenter; setNewPasswordVisible removes it while setting
     * the switch from code.
     */
    private val notificationCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        mSettingsPresenter!!.onPushNotificationToggled(isChecked)
    }
    /**
     * Forwards the user's toggle as the biometric login choice; setPasswordVisible removes it
     * while setting the switch from code.
     */
    private val biometricCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        mSettingsPresenter!!.setBiometricLogin(isChecked)
    }

    /**
     * Passes the same flag to setVisibleIf for the row and its divider, keeping the pair in step.
     */
    override fun setCurrentPasswordEnabled(isEnabled: Boolean) {
        txtPushNotification.setVisibleIf(isEnabled)
        dividerPushNotification.setVisibleIf(isEnabled)
    }

    /**
     * Only shows the connected devices row and divider; nothing in this activity hides them again.
     */
    override fun showPasswordRequirements() {
        txtConnectedDevices.visibility = View.VISIBLE
        dividerConnectedDevices.visibility = View.VISIBLE
    }

    override fun getBackgroundColorRes(): Int {
        return au.com.afg.R.color.settings_toolbar_color
    }

    /**
     * Starts ChangePinActivity directly rather than through activityLauncher;
     * overridePendingTransition must come right after startActivity to apply the slide animation
     * to that launch.
     */
    override fun showWeakPasswordError() {
        startActivity(Intent(this, ChangePinActivity::class.java))
        overridePendingTransition(au.com.afg.R.anim.slide_right_to_left, au.com.afg.R.anim.slide_out_to_left)
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar_actionbar
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        txtLocationServices.setVisibleIf(isEnabled)
        dividerLocationServices.setVisibleIf(isEnabled)
    }

    /**
     * Builds the wallpaper picker intent from the navigator, turns the pairs from createPairs into
     * a scene transition bundle, and starts it so shared elements animate into the new screen.
     */
    override fun clearPasswordFields() {
        val intent = mBankingAppNavigator.createWallpaperPickerIntent()
        val pairs = createPairs(this)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)
        activityLauncher.startActivityWithAnimation(this, intent, options.toBundle())
    }

    /**
     * Hides the customise notifications layout that showLoadingState and showNewPasswordError make
     * visible.
     */
    override fun navigateBack() {
        mLayoutCustomiseNotifications.visibility = View.GONE
    }

    override fun showPasswordMismatch() {
        activityLauncher.startActivity(this, LocationServicesSettingsActivity.createIntent(this))
    }

    override fun hideKeyboard() {
        val intent = MacDeviceManagementActivity.createIntent(this)
        activityLauncher.startActivity(this, intent)
    }

    override fun showUpdating() {
        txtChangePassword.visibility = View.VISIBLE
        dividerChangePassword.visibility = View.VISIBLE
    }

    /**
     * Shows the layout, puts the given text into its count field, and hides the error layout in
     * one step, so the text never shows next to the error.
     */
    override fun showNewPasswordError(text: String) {
        mLayoutCustomiseNotifications.visibility = View.VISIBLE
        mTextEnabledNotifications!!.text = text
        mLayoutNotificationError.visibility = View.GONE
    }

    override fun setConfirmPasswordEnabled(isEnabled: Boolean) {
        txtWallpaper.setVisibleIf(isEnabled)
        dividerWallPaper.setVisibleIf(isEnabled)
    }

    override fun showCurrentPasswordError() {
        val intent = NotificationSettingsActivity.createIntent(this)
        activityLauncher.startActivity(this, intent)
    }

    /**
     * The listener is detached before isChecked is set and reattached after, so a value pushed by
     * the presenter is not reported back to it. For example, setNewPasswordVisible(true) ticks the
     * switch without calling onPushNotificationToggled(true).
     */
    override fun setNewPasswordVisible(visible: Boolean) {
        mSwitchNotification.setOnCheckedChangeListener(null)
        mSwitchNotification.isChecked = visible
        mSwitchNotification.setOnCheckedChangeListener(notificationCheckedListener)
    }

    /**
     * Same detach, set, reattach order as setNewPasswordVisible, so setPasswordVisible(false)
     * unticks the switch without calling setBiometricLogin(false).
     */
    override fun setPasswordVisible(visible: Boolean) {
        switchBiometric.setOnCheckedChangeListener(null)
        switchBiometric.isChecked = visible
        switchBiometric.setOnCheckedChangeListener(biometricCheckedListener)
    }

    /**
     * Hands the presenter's password state to the change password screen through its intent.
     */
    override fun showPasswordState(passwordState: PasswordState) {
        val intent = ValrevanChangePasswordActivity.createIntent(this, passwordState)
        activityLauncher.startActivity(this, intent)
    }

    override fun showLoadingState() {
        mLayoutCustomiseNotifications.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        mPushNotificationLayout.visibility = View.VISIBLE
        dividerReceivePushNotification.visibility = View.VISIBLE
    }

    override fun showUpdateAvailable() {
        layoutBiometric.visibility = View.VISIBLE
        dividerBiometric.visibility = View.VISIBLE
    }

    /**
     * The component injects both fields before super.onCreate, so they are set before anything
     * below reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(SettingsPresenterFactory())
            .build()
            .injectMembers(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Runs after setContentView with the bundle saved by onSaveInstanceState; on a first
        // launch savedInstanceState is null.
        mSettingsPresenter!!.restoreInstanceState(savedInstanceState)
        // The toolbar may be absent, in which case the ?. calls do nothing; the navigation icon
        // closes the screen.
        toolbar?.setNavigationOnClickListener { finish() }
        toolbar?.applyToolbarStyle()
        appbar.setBackgroundResource(au.com.afg.R.color.bg_1)
        applyStatusBarColors(
            au.com.afg.R.color.bg_1,
            au.com.afg.R.color.bg_1
        )
        // Each row's click is routed to a presenter call, and the presenter answers through the
        // callbacks above, such as hideKeyboard for connected devices or showPasswordState for
        // change password.
        findViewById<View>(R.id.txt_change_pin).setOnClickListener { view: View? -> mSettingsPresenter!!.onLoginLimitsClicked() }
        findViewById<View>(R.id.txt_customise_notifications).setOnClickListener { view: View? ->
            mSettingsPresenter!!.onChangePasswordClicked()
        }
        findViewById<View>(R.id.txt_connected_devices).setOnClickListener { view: View? ->
            mSettingsPresenter!!.onDeviceManagementClicked()
        }
        findViewById<View>(R.id.txt_change_password).setOnClickListener { view: View? ->
            mSettingsPresenter!!.loadPasswordState()
        }
        findViewById<View>(R.id.txt_location_services).setOnClickListener { view: View? ->
            mSettingsPresenter!!.onSecurityClicked()
        }
        findViewById<View>(R.id.txt_wallpaper).setOnClickListener { view: View? -> mSettingsPresenter!!.onSupportClicked() }
        txtPushNotification.setOnClickListener { view: View? -> mSettingsPresenter!!.onHelpClicked() }
    }

    /**
     * Detaches the presenter before removing the scroll listener, ending callbacks into this view
     * while paused.
     */
    override fun onPause() {
        super.onPause()
        mSettingsPresenter!!.onDetach()
        mRootScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
    }

    /**
     * Each resume attaches the presenter and adds the scroll listener once, and the matching
     * removal in onPause keeps a single listener registered.
     */
    public override fun onResume() {
        super.onResume()
        mSettingsPresenter!!.onAttach(this)
        mRootScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    /**
     * The presenter writes into the same bundle that onCreate later passes to
     * restoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mSettingsPresenter!!.saveInstanceState(outState)
    }

    /**
     * Opens the push notification settings screen through activityLauncher.
     */
    override fun dismissLoading() {
        val intent = PushNotificationsSettingsActivity.createIntent(this)
        activityLauncher.startActivity(this, intent)
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    /**
     * Hides the push notification layout and its divider together, undoing showSuccess.
     */
    override fun showPasswordStrength() {
        mPushNotificationLayout.visibility = View.GONE
        dividerReceivePushNotification.visibility = View.GONE
    }
}
