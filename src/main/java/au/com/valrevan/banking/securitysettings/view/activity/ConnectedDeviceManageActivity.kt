/*
 * Shows presenter-supplied items for one device and sends user actions (toolbar back, retry, item
 * clicks, pull-to-refresh, the action button) to an injected SecuritySettingsPresenter. The
 * presenter is attached in subscribeData and detached in unsubscribeData. It calls back through
 * the MfaView methods to fill the list, show progress, errors and snackbars, and enable, hide or
 * show the action button. showPair launches an MFA challenge with request code 123.
 * onActivityResult reads the returned "extras_result" and pushes it into resultSubject, which the
 * presenter reaches through getMfaResult.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.securitysettings.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.ToastHelper
import app.securitysettings.ActionButtonActivity
import app.security.view.MfaView
import app.security.view.BrowserPresenter
import app.di.security.DaggerConnectedDevicesComponent
import app.di.security.DevicePresenterProvider
import app.util.getAppComponent
import app.registeredapps.SecuritySettingsPresenter
import javax.inject.Inject

internal class ConnectedDeviceManageActivity : ActionButtonActivity(), MfaView {

    @Inject
    lateinit var presenter: SecuritySettingsPresenter

    /**
     * Resolved on first access, which is setToolbarTitle in onCreate. The !! throws if the extra
     * is absent, so the activity has to be started with an intent from createIntent.
     */
    private val deviceModel: String by lazy { intent.getStringExtra(EXTRA_DEVICE_MODEL)!! }
    /**
     * Each MFA result that onActivityResult accepts is emitted here. getMfaResult hands out this
     * same instance, so whoever reads it sees the results sent back by challenges started from
     * showPair.
     */
    private val resultSubject: reactive.subject.BehaviorSubject<MfaRequestResult> = reactive.subject.BehaviorSubject.create()

    /**
     * Injection runs before super.onCreate, so the lateinit presenter is assigned before any
     * base-class code reached from super.onCreate can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerConnectedDevicesComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(DevicePresenterProvider())
            .build()
            .injectConnectedDeviceManage(this)

        super.onCreate(savedInstanceState)
        // toolbar and actionView are nullable, so these listeners are skipped when the layout
        // lacks them.
        toolbar?.setNavigationOnClickListener { onToolbarBackClick() }
        setToolbarTitle(deviceModel)
        actionView?.setOnClickListener { onRetryButtonClick() }
    }

    override fun subscribeData() = presenter.onAttach(this)

    override fun unsubscribeData() = presenter.onDetach()

    /**
     * Only showBrowser is overridden, and it passes the clicked installId straight to
     * presenter.onBrowserSelected.
     */
    override fun createItemClickListener(): OnItemClickDashboardItem {
        return object : BrowserPresenter() {
            override fun showBrowser(installId: String) {
                presenter.onBrowserSelected(installId)
            }
        }
    }

    override fun showItems(items: List<BaseItem<*, *>>) = updateContent(items)

    /**
     * The retry lambda calls presenter.onResume4, the same call the action view makes in
     * onRetryButtonClick.
     */
    override fun showTitle(message: String?) {
        showErrorStatus(message) { presenter.onResume4() }
    }

    override fun showProgressBar() = startRefreshing()

    override fun hideProgressBar() = stopRefreshing()

    override fun onRefresh() {
        presenter.refresh()
    }

    /**
     * Snackbars here are lifted by a dimension resource, unlike the other screens, which call
     * showSnackBar without an offset.
     */
    override fun showDialog(message: String, type: ToastHelper.ToastType) = showSnackBar(
        message,
        type,
        verticalOffset = resources.getDimensionPixelSize(R.dimen.security_settings_snack_bar_offset)
    )

    override fun getActionText(): String = getString(R.string.connected_device_details_btn_deactivate_all)

    override fun getActivity(): Activity = this

    override fun onActionClicked() {
        presenter.onBack()
    }

    /**
     * Re-enables the action button that showMfaPrompt disabled.
     */
    override fun showMfaError() {
        actionButton.isEnabled = true
    }

    override fun showMfaPrompt() {
        actionButton.isEnabled = false
    }

    override fun close() = onBackPressed()

    /**
     * Starts SecuritySettingsActivity without finishing this activity.
     */
    override fun showError() {
        SecuritySettingsActivity.start(this)
    }

    override fun showValue(message: String?) {
        showAnswerError("login", message)
    }

    /**
     * Gives the presenter the device id from the intent; the !! throws if the extra is missing.
     */
    override fun getCode() = intent.getStringExtra(EXTRA_DEVICE_ID)!!

    /**
     * A null mfaAction becomes an empty string. Request code 123 must match the check in
     * onActivityResult, or the result is never forwarded.
     */
    override fun showPair(activityId: String, mfaAction: String?) {
        val intent = ValrevanMfaChallengeActivity.createIntent(
            this,
            activityId,
            mfaAction.orEmpty()
        )
        activityLauncher.startActivityForResult(this, intent, 123)
    }

    override fun getMfaResult() = resultSubject

    override fun showMfaSuccess() = actionButton.hide()

    override fun showRetry() {
        actionButton.show()
    }

    /**
     * A result is forwarded only when the request code is 123 and "extras_result" holds an
     * MfaRequestResult. Other codes, a null data intent, or a missing or differently typed extra
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the MFA challenge result on to the result stream
        if (requestCode == 123 && data?.extras?.getSerializable("extras_result") is MfaRequestResult) {
            // The extra is read a second time; the nullable cast and let make sure only a non-null
            // result reaches onNext.
            val result = data.extras?.getSerializable("extras_result") as MfaRequestResult?
            result?.let {
                resultSubject.onNext(result)
            }
        }
    }

    private fun onRetryButtonClick() = presenter.onResume4()
    private fun onToolbarBackClick() = presenter.onClose()

    override fun getLayoutResId(): Int = R.layout.activity_security_settings_general_manage

    companion object {
        /**
         * The only shown way to set both extras that deviceModel and getCode read with !!.
         */
        fun createIntent(context: Context, deviceId: String, deviceModel: String): Intent {
            val intent = Intent(context, ConnectedDeviceManageActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_DEVICE_MODEL, deviceModel)

            return intent
        }

        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_DEVICE_MODEL = "extra_device_model"
    }
}
