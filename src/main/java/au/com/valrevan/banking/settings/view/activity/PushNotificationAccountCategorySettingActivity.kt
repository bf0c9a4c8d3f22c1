/*
 * Edits a minimum amount for one account and category, which the caller passes as an IntentData
 * extra through createIntent. onCreate builds the presenter's module from that data, then wires
 * the buttons and the amount field. The presenter and the text watcher are attached together in
 * onResume and removed together in onPause. Amounts cross the view boundary as plain numeric
 * strings, with "0.00" standing for no amount. showState hands the result back to the caller and
 * closes the screen.
 */
package au.com.valrevan.banking.settings.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import au.com.afg.mbankingsettings.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.applyToolbarStyle

import app.util.CurrencyFormatter
import app.util.KeyboardHelper
import app.util.getAppComponent

import dashboard.intent.IntentData

import java.math.BigDecimal

import javax.inject.Inject

import app.settings.di.AccountCategorySettingPresenterFactory
import app.settings.di.PushCategoryComponent

import account.settings.CategoryTogglePresenter
import account.settings.UpdateMinAmountRequest

import security.view.AmountView

class PushNotificationAccountCategorySettingActivity : BaseActivity(), AmountView {
    @Inject
    lateinit var presenter: CategoryTogglePresenter

    val applyButton by lazy {
        findViewById<Button>(R.id.btn_apply)
    }
    val applyAllButton by lazy {
        findViewById<Button>(R.id.btn_apply_all)
    }
    val infoTextView by lazy {
        findViewById<TextView>(R.id.txt_info)
    }

    val amountEditText by lazy {
        findViewById<AmountEditText>(R.id.edit_amount)
    }

    /**
     * Enables the apply button on the first edit; later edits leave it enabled.
     */
    private val amountWatcher = object : NoOpTextWatcher() {

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (!applyButton.isEnabled) {
                applyButton.isEnabled = true
            }
        }
    }


    /**
     * "0.00" leaves the field untouched, so an empty field means no amount; e.g. "150" is shown in
     * its formatted form.
     */
    override fun showTitle(amount: String) {
        if (amount != "0.00") {
            amountEditText.setText(CurrencyFormatter.formatNumericString(amount))
        }
    }

    override fun getInputText(): String {
        // Strips currency formatting and falls back to "0.00" as the default.
        val amount = CurrencyFormatter.stripFormatting(amountEditText.text.toString(), default = "0.00")
        // Any value numerically equal to zero, such as "0" or "0.0", is normalised to "0.00";
        // "12.50" is returned unchanged.
        return if (BigDecimal(amount).compareTo(BigDecimal.ZERO) != 0) amount else "0.00"
    }

    override fun getToolbarId(): Int = R.id.toolbar_actionbar
    override fun showError(errorMessage: String) {
        infoTextView.text = errorMessage
    }

    override fun showSubtitle(subTitle: String) {
        toolbar?.title = subTitle
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(this, amountEditText)
    }

    override fun showContent() {
        amountEditText.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is written under this key by createIntent; launching without it makes the cast
        // fail.
        val intentData = intent.getSerializableExtra("intentData") as IntentData
        PushCategoryComponent.builder()
                .setAppComponent(getAppComponent(this))
                .setModule(AccountCategorySettingPresenterFactory(intentData.accountId, intentData.categoryId, intentData.accountName, intentData.amount))
                .build()
                .injectMembers(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notification_account_category_setting)
        toolbar?.apply {
            applyToolbarStyle()
            setNavigationOnClickListener { onBackPressed() }
            // Overrides the toolbar background after applyToolbarStyle has run.
            setBackgroundColor(ContextCompat.getColor(this@PushNotificationAccountCategorySettingActivity, au.com.afg.R.color.theme_primary))
        }
        // Both buttons only forward to the presenter; the view does not read the amount here.
        applyButton.setOnClickListener { presenter.onEnableSelected() }
        applyAllButton.setOnClickListener { presenter.onDisableSelected() }
        // Caps the amount field at 10 characters.
        amountEditText.lengthFilter = 10


    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        // Removing the watcher here keeps exactly one registered per resume instead of stacking
        // copies.
        amountEditText.removeTextChangedListener(amountWatcher)
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        amountEditText.addTextChangedListener(amountWatcher)
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    /**
     * The caller receives the request under "update_amount_data" with RESULT_OK, and finish ends
     * the screen immediately afterwards.
     */
    override fun showState(data: UpdateMinAmountRequest) {
        Intent().apply {
            putExtras(Bundle().apply {
                putSerializable("update_amount_data", data)
            })
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    companion object {
        fun createIntent(context: Context, data: IntentData): Intent {
            return Intent(context, PushNotificationAccountCategorySettingActivity::class.java).apply {
                putExtra("intentData", data)
            }
        }
    }
}
