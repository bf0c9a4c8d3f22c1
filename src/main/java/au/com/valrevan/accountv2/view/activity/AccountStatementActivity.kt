/*
 * A screen that lists statements for one account, which createIntent stores under the "account"
 * extra. In onCreate that account is read back and used to build the component that injects the
 * presenter. Adapter events such as date toggles, range changes and statement taps go to the
 * presenter. The presenter calls back to show a date picker, open a downloaded file, show a
 * message or close the screen.
 */
package au.com.valrevan.accountv2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.account.di.AccountStatementsFactory
import accountdi.AccountsComponent
import app.common.MimeTypeUtils
import app.ui.listener.NoOpItemClickListener
import app.ui.screens.AttachmentView
import app.util.getAppComponent
import app.util.getFileUri

import account.detail.StatementPresenter

import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.statement.model.Statement
import au.com.valrevan.statement.view.fragment.DatePickerFragment
import au.com.valrevan.view.RecyclerListActivity
import au.com.valrevan.widget.ToastHelper

import java.io.File

import javax.inject.Inject

class AccountStatementActivity : RecyclerListActivity(), AttachmentView,
    DatePickerFragment.DatePickerListener {

    /**
     * Set only by injectDependencies, which runs at the start of onCreate.
     */
    @Inject lateinit var accountStatementsPresenter: StatementPresenter

    /**
     * Throws when the "account" key is absent. A key holding null makes this return null, and the
     * caller then throws.
     */
    private fun getAccountArgument(extras: Bundle): Account? {
        if (!extras.containsKey("account")) {
            throw IllegalArgumentException("You must use createIntent() to create this activity")
        }
        return extras.getSerializable("account") as Account?
    }

    /**
     * Any missing extras or missing account stops the activity before the presenter is injected.
     */
    private fun injectDependencies() {
        val extras = intent.extras ?: throw IllegalStateException("extras can not be null")
        val account: Account = getAccountArgument(extras) ?: throw IllegalArgumentException("Account can not be null")
        AccountsComponent.builder().appComponent(getAppComponent(this@AccountStatementActivity)).accountStatementsFactory(
            AccountStatementsFactory(account)).build().inject(this@AccountStatementActivity)
    }

    /**
     * Opens a cancelable date picker at the given time. The picker's choice comes back through
     * onDateSelected with the same isFromDate flag.
     */
    override fun showTimestamp(timeInMillis: Long, isFromDate: Boolean) {
        val fragment = DatePickerFragment.newInstance(DatePickerFragment.Data(timeInMillis, isFromDate))
            .apply {
            isCancelable = true
        }
        fragment.show(supportFragmentManager,
            "fragment_select_date")
    }

    /**
     * Passes the picked time and the isFromDate flag straight to the presenter.
     */
    override fun onDateSelected(timeInMillis: Long, isFromDate: Boolean) {
        accountStatementsPresenter.setDateFromMillis(timeInMillis, isFromDate)
    }

    /**
     * Clearing attachments here just closes the screen with finish.
     */
    override fun clearAttachments() {
        finish()
    }

    /**
     * Builds an ACTION_VIEW intent for the file's URI and MIME type, then shows a chooser titled
     * from a string resource so the user can pick a viewer app.
     */
    override fun callIntentOpenAttachment(filePath: String, mimeType: String) {
        val file = File(filePath)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = intent.getFileUri(this, "au.com.afg", file)
        val mimeTypeVal = mimeType ?: MimeTypeUtils.getMimeType(filePath)
        intent.setDataAndType(uri, mimeTypeVal)
        startActivity(Intent.createChooser(
            intent, resources.getString(R.string.transaction_detail_open_attachment)))
    }

    override fun onRefresh() {
        accountStatementsPresenter.refresh()
    }

    override fun showToast(message: String, type: ToastHelper.ToastType) {
        showSnackBar(message, type)
    }

    /**
     * onRangeChanged ignores the position and passes only monthsBack. A plain click reloads
     * whatever the position is.
     */
    override fun loadData() {
        adapter.setOnItemClickListener(object : NoOpItemClickListener() {
            override fun onToggle(date: String?, isFromDate: Boolean) {
                accountStatementsPresenter.setFromDate(date, isFromDate)
            }

            override fun onStatementClick(statement: Statement) {
                accountStatementsPresenter.downloadStatement(statement)
            }

            override fun onRangeChanged(position: Int, monthsBack: Int) {
                accountStatementsPresenter.selectMonthsBack(monthsBack)
            }

            override fun onValueChanged(start: String?, end: String?) {
                accountStatementsPresenter.setDateRange(start, end)
            }

            override fun onClick(position: Int) {
                accountStatementsPresenter.reload()
            }
        })
    }

    /**
     * Injection comes before super.onCreate so the presenter is already set if the base class
     * reaches any override that uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun startObserving() {
        accountStatementsPresenter.onAttach(this)
    }

    override fun stopObserving() {
        accountStatementsPresenter.onDetach()
    }

    companion object {
        /**
         * Stores the account under the "account" key, the one getAccountArgument requires.
         */
        fun createIntent(context: Context, account: Account) = Intent(context, AccountStatementActivity::class.java).apply {
            val bundle = Bundle().apply {
                putSerializable("account", account)
            }
            putExtras(bundle)
        }
    }
}
