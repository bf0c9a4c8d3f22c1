/*
 * Manages one browser type, whose name arrives as an intent extra and is used as the screen title.
 * Clicking the action button passes that name to presenter.onSelect. The presenter drives the
 * action button: showRetry shows it, showPrompt enables it, showSuccess disables it and showCancel
 * hides it. Item clicks either ask the presenter to edit an entry or open a bottom sheet for
 * renaming it. Text entered in the sheet goes to presenter.submit.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import au.com.afg.securitysettings.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.ToastHelper.ToastType
import app.securitysettings.ActionButtonActivity
import bottomsheet.TextEditListener
import bottomsheet.TextEditSheetController
import app.security.view.PairPresenter
import app.security.view.ScreenView
import app.di.security.DaggerTrustedBrowsersComponent
import app.di.security.SecurityPresenterProvider
import app.registeredapps.SecurityActionPresenter
import app.util.getAppComponent
import javax.inject.Inject

class TrustedBrowsersManageActivity : ActionButtonActivity(), ScreenView {

    @Inject
    lateinit var presenter: SecurityActionPresenter

    @LayoutRes
    override fun getLayoutResId() = R.layout.activity_security_settings_general_manage

    /**
     * The `!!` throws if the activity is started without the extra; createIntent always adds it.
     */
    override fun getScreenTitle() = intent.getStringExtra(EXTRA_BROWSER_TYPE)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, matching the list screen's setup.
        DaggerTrustedBrowsersComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(SecurityPresenterProvider())
            .build()
            .injectTrustedBrowsersManage(this)

        super.onCreate(savedInstanceState)

        toolbar?.setNavigationOnClickListener { presenter.close() }

        setToolbarTitle(getString(au.com.afg.R.string.title_activity_trusted_browsers))

        // Any text-edit sheet still showing is closed on create. New sheets open only from
        // showEditNicknameDialog, each with its own listener.
        TextEditSheetController.dismissIfShowing(this)
    }

    override fun createItemClickListener(): OnItemClickDashboardItem =
        object : PairPresenter() {
            override fun showPair(fingerprint: String, browserName: String) {
                presenter.onEdit(fingerprint, browserName)
            }

            override fun showChange(fingerprint: String, oldNickname: String) {
                showEditNicknameDialog(fingerprint, oldNickname)
            }
        }

    override fun showProgressBar() {
        startRefreshing()
    }

    override fun showItems(items: List<BaseItem<*, *>>) {
        updateContent(items)
    }

    override fun showTitle(title: String?) {
        showErrorStatus(title) {
            // The retry action on the error status calls presenter.refresh.
            presenter.refresh()
        }
    }

    override fun subscribeData() {
        presenter.onAttach(this)
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }

    override fun showRetry() {
        actionButton.show()
    }

    override fun showPrompt() {
        actionButton.isEnabled = true
    }

    override fun showSuccess() {
        actionButton.isEnabled = false
    }

    override fun showCancel() {
        actionButton.hide()
    }

    override fun showDialog(message: String, type: ToastType) {
        showSnackBar(
            message,
            type,
            verticalOffset = resources.getDimensionPixelSize(R.dimen.security_settings_snack_bar_offset)
        )
    }

    /**
     * The action button is labelled with the revoke-all string.
     */
    override fun getActionText() = getString(R.string.trusted_browsers_btn_revoke_all)

    override fun onActionClicked() {
        presenter.onSelect(getScreenTitle())
    }

    override fun hideProgressBar() {
        stopRefreshing()
    }

    override fun showError() {
        SecuritySettingsActivity.start(this)
    }

    override fun close() {
        onBackPressed()
    }

    override fun onRefresh() {
        // The base refresh callback is forwarded as presenter.onAction.
        presenter.onAction()
    }

    private fun showEditNicknameDialog(fingerprint: String, oldNickname: String) {
        // get default nickanme
        val nickname = if(oldNickname.isBlank()) {
            getString(R.string.trusted_browser_nickname)
        } else {
            oldNickname
        }
        val subtitle = getString(R.string.trusted_browser_edit_nickname_subtitle)

        val sheet = TextEditSheetController()
        val listener = object : TextEditListener {
            override fun onTextEntered(text: String) {
                presenter.submit(fingerprint, text)
                // The sheet is dismissed right after submitting, whatever the presenter then does
                // with the text.
                sheet.dismiss()
            }
        }
        // Input is capped at 20 characters and prefilled with the current or default nickname.
        sheet.show(this, subtitle,  oldText = nickname, textLimit = 20, textEditBottomSheetListener = listener)
    }

    companion object IntentFactory {

        /**
         * Key shared by createIntent and getScreenTitle.
         */
        private const val EXTRA_BROWSER_TYPE = "extra_browser_type"

        fun createIntent(context: Context, browserType: String) =
            Intent(context, TrustedBrowsersManageActivity::class.java).apply {
                putExtra(EXTRA_BROWSER_TYPE, browserType)
            }
    }
}
