/*
 * Shows a list of report types, with the presenter deciding the content and what happens on
 * selection. An optional account from the intent is passed to the injected presenter. Selecting a
 * row is forwarded by position; the presenter then opens GenerateReportActivity or shows a message
 * and finishes. The presenter is attached in startObserving and detached in stopObserving.
 */
package au.com.valrevan.reports.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.RecyclerListActivity
import app.reports.di.DaggerSelectReportTypeModule
import app.reports.di.StatementPresenterFactory
import app.dashboard2.NoOpGroupListener
import report.options.presenter.ReportsPresenter
import reports.ReportType
import app.util.getAppComponent
import app.presenter.view.ContentView
import javax.inject.Inject

class SelectReportTypeActivity : RecyclerListActivity(), ContentView {

    @Inject
    lateinit var presenter: ReportsPresenter

    /**
     * Adds the same extra dimension to both top and bottom padding, and turns off padding clipping
     * so rows scroll into the padded area; each call adds to the current padding, and onCreate
     * calls it once.
     */
    private fun applyExtraTopPadding() {
        recyclerView.setClipToPadding(false)
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            (recyclerView.paddingTop + resources.getDimensionPixelOffset(R.dimen.select_report_extra_top_padding)),
            recyclerView.paddingRight,
            (recyclerView.paddingBottom + resources.getDimensionPixelOffset(R.dimen.select_report_extra_top_padding))
        )
    }

    private fun initComponent() {
        // Absent from the intent when the caller passed no account, giving a null account to the
        // presenter.
        val account: Account? = this.intent.extras?.getSerializable("account") as? Account

        DaggerSelectReportTypeModule
            .builder()
            .appComponent(getAppComponent())
            .module(StatementPresenterFactory(account))
            .build()
            .inject(this)
    }

    override fun getBackgroundColorRes(): Int = R.color.bg_1

    /**
     * The toast is shown before the delayed finish so the message appears as the screen closes.
     */
    override fun showMessageAndFinish(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finishDelayed(200)
    }

    override fun onRefresh() {
        // A pull to refresh is passed to the presenter's onDismiss.
        presenter.onDismiss()
    }

    override fun showAccountDetails(reportType: ReportType, account: Account?) {
        // Hands the chosen report type and the same optional account on to the report form.
        activityLauncher.startActivity(this, GenerateReportActivity.createIntent(this, reportType, account))
    }

    /**
     * Left empty, so this screen adds no divider decoration.
     */
    override fun addDividerDecoration() {}

    override fun loadData() {
        adapter.setOnItemClickListener(object : NoOpGroupListener() {
            override fun onItemSelected(position: Int) {
                // position is the adapter row, which the presenter maps to a report type.
                presenter.onReportSelected(position)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter exists before the base activity's
        // setup runs.
        initComponent()
        super.onCreate(savedInstanceState)
        applyExtraTopPadding()
    }

    override fun startObserving() {
        presenter.onAttach(this)
    }

    override fun stopObserving() {
        presenter.onDetach()
    }

    companion object {

        fun createIntent(context: Context, account: Account?): Intent {
            // The account extra is written only when present, matching the optional read in
            // initComponent.
            val intent = Intent(context, SelectReportTypeActivity::class.java)
            if (account != null) {
                intent.putExtra("account", account)
            }
            return intent
        }
    }
}
