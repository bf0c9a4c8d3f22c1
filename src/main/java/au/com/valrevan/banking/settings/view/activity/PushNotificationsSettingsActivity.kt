/*
 * Shows the push-notification settings screen as a list that a presenter fills and updates through
 * the ItemsView callbacks. The presenter is injected before super.onCreate, attached in onResume
 * and detached in onPause, so it reaches the view only while the screen is in the foreground.
 * Toggles and edits in the list go straight to the presenter through the adapter's click listener.
 * Per-account category settings open in a second screen started for a result, and its returned
 * request is handed back to the presenter. While there are unsaved changes, a persistent snackbar
 * offers a save action.
 */
package au.com.valrevan.banking.settings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import au.com.afg.mbankingsettings.R
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.notification.model.CategoryNotificationSetting
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyToolbarStyle
import app.divider.ConditionalDividerDecoration
import app.util.getAppComponent
import notificationsettings.AccountNotificationSettingViewHolder
import notificationsettings.CategoryNotificationSettingViewHolder
import notificationsettings.PushNotificationSettingViewHolder
import account.settings.PushSettingsPresenter
import account.settings.UpdateMinAmountRequest
import app.settings.di.PushNotificationsPresenterFactory
import app.settings.di.PushSettingsComponent
import dashboard.intent.DashboardItemClickBase
import dashboard.intent.IntentData
import security.view.ItemsView
import app.snackbar.CustomSnackbar
import javax.inject.Inject

class PushNotificationsSettingsActivity : BaseActivity(), ItemsView {

    /**
     * The view is looked up on first access, so it must not be read before setContentView has run.
     */
    private val progressBarLazy = lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    val progressBar by progressBarLazy

    @Inject
    lateinit var presenter: PushSettingsPresenter

    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val recyclerView by recyclerViewLazy

    /**
     * The same adapter instance is returned by getSmootherImpl, so the presenter changes exactly
     * the list shown here.
     */
    private val adapter = ItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the presenter is used later in this method, by
        // restoreInstanceState.
        PushSettingsComponent.builder()
            .setAppComponent(getAppComponent(this))
            .setModule(PushNotificationsPresenterFactory())
            .build()
            .injectMembers(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notifications_settings)

        toolbar?.apply {
            applyToolbarStyle()
            setNavigationOnClickListener { onNavigationClicked(it) }
            setBackgroundColor(
                ContextCompat.getColor(this@PushNotificationsSettingsActivity, au.com.afg.R.color.theme_primary)
            )
        }

        val layoutManager = LinearLayoutManager(this).apply {
            setOrientation(LinearLayoutManager.VERTICAL)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The decoration calls shouldHideDivider and extraPadding for each row to decide how to
        // draw that row's divider.
        recyclerView.addItemDecoration(
            ConditionalDividerDecoration(
                ContextCompat.getDrawable(this,
                    au.com.afg.R.drawable
                        .acc_details_divider), ::shouldHideDivider, ::extraPadding)
        )

        // Every item event is passed unchanged to the matching presenter method; no state is kept
        // here.
        adapter.setOnItemClickListener(object : DashboardItemClickBase() {

            override fun onCategorySettingChanged(categorySetting: CategoryNotificationSetting) {
                presenter.onCategorySettingUpdated(categorySetting)
            }

            override fun onCategoryEdit(accountId: String, categoryId: String, amount: String) {
                presenter.onSaveRequested(accountId, categoryId, amount)
            }

            override fun onPushNotificationsToggled(isChecked: Boolean) {
                presenter.onPushToggled(isChecked)
            }

            override fun onAccountNotificationChanged(accountId: String, isChecked: Boolean) {
                presenter.onToggleAccount(accountId, isChecked)
            }
        })

        // The bundle is null on a fresh start, so the presenter must accept null.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        presenter.saveInstanceState(outState)
    }

    private fun shouldHideDivider(holder: RecyclerView.ViewHolder): Boolean {
        // Rows other than group rows always keep their divider. A group row hides its divider
        // exactly when shouldShowGroup() is true.
        val groupHolder = holder as? PushNotificationSettingViewHolder ?: return false
        return groupHolder.shouldShowGroup()
    }

    /**
     * The divider is inset only between two category rows. For example, a category followed by a
     * category gets the margin, a category followed by an account row gets 0, and a non-category
     * row gets 0. A category with no next row also gets the margin, because null is not an account
     * holder.
     */
    private fun extraPadding(holder: RecyclerView.ViewHolder, nextHolder: RecyclerView.ViewHolder?): Int {
        val isCategory = holder is CategoryNotificationSettingViewHolder
        val isLastCategory = nextHolder is AccountNotificationSettingViewHolder

        return if (isCategory && !isLastCategory) {
            resources.getDimensionPixelOffset(au.com.afg.R.dimen.category_horizontal_margin)
        } else {
            0
        }
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE.
     */
    override fun showItems(intentData: IntentData) {
        activityLauncher.startActivityForResult(
            this,
            PushNotificationAccountCategorySettingActivity.createIntent(this, intentData),
            REQUEST_CODE
        )
    }

    override fun getSmootherImpl(): ItemAdapter = adapter

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun showProgressDialog() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        progressBar.visibility = View.GONE
    }

    private fun onNavigationClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        onBackPressed()
    }

    override fun showMessage(message: String) {
        showSnackBar(message, ToastHelper.ToastType.ERROR)
    }

    override fun setActionClickListener(onClickListener: View.OnClickListener) {
        // Bottom padding lets the last rows scroll clear of the snackbar shown below.
        recyclerView.setPadding(
            0, 0, 0,
            resources.getDimensionPixelOffset(au.com.afg.R.dimen.padding_snackbar_shown)
        )

        // -2: the snackbar stays until it is dismissed
        CustomSnackbar.make(findViewById(android.R.id.content), -2)
            .apply {
                this.view.setBackgroundColor(
                    ContextCompat.getColor(this@PushNotificationsSettingsActivity, au.com.afg.R.color.custom_snackbar_bg)
                )
                setText(resources.getString(R.string.push_notifications_settings_modified))
                setAction(
                    resources.getString(R.string.push_notifications_settings_save),
                    onClickListener
                )
                show()
            }
    }

    override fun close() = finish()

    companion object {

        private const val REQUEST_CODE = 123

        private const val KEY_MIN_AMOUNT_DATA = "update_amount_data"

        fun createIntent(context: Context): Intent =
            Intent(context, PushNotificationsSettingsActivity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with another request code or a non-OK result code are ignored. A missing extra,
        // or one of another type, yields null, and the presenter is then not called.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            val updateRequest = data?.getSerializableExtra(KEY_MIN_AMOUNT_DATA) as? UpdateMinAmountRequest
            updateRequest?.let { presenter.onSettingSelected(it) }
        }
    }
}
