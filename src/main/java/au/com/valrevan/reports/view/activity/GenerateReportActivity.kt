/*
 * Shows a form for producing a report of the type given in the intent, optionally tied to one
 * account. The injected FormPresenter owns the form state and calls back through
 * AddressSearchView. Form item events, date picks, account-picker results and pull-to-refresh are
 * all forwarded to the presenter. It also opens a date picker dialog and the account picker for
 * result code 150, and overlays a suggestion list below the focused field. A finished file is
 * opened through a system chooser. Listeners and the presenter are attached in onResume and
 * released in onPause, so every callback path exists only while the screen is resumed.
 */
package au.com.valrevan.reports.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.afg.R
import au.com.valrevan.SearchLayout
import au.com.valrevan.dashboard.view.fragment.MacInfoDialogFragment
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.profile.model.AddressSuggestion
import au.com.valrevan.statement.view.fragment.DatePickerFragment
import au.com.valrevan.user.profile.view.item.SearchSuggestionItem
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.SwipeRefreshStyler
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.StatusBarColors
import app.reports.di.DaggerGenerateReportModule
import app.reports.di.ReportPresenterFactory
import app.dashboard2.NoOpFormListener
import app.dashboard2.NoOpItemListener
import report.options.presenter.FormPresenter
import reports.ReportType
import app.view2.ContextRecyclerView
import app.util.KeyboardHelper
import app.util.getAppComponent
import app.util.getFileUri
import app.presenter.view.AddressSearchView
import java.io.File
import java.util.ArrayList
import javax.inject.Inject

class GenerateReportActivity :
    BaseActivity(),
    AddressSearchView,
    SwipeRefreshLayout.OnRefreshListener,
    MacInfoDialogFragment.DismissListener,
    DatePickerFragment.DatePickerListener {

    @BindView(R.id.swipeContainer) lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    @BindView(R.id.root_layout_title) lateinit var headerLayout: View
    @BindView(R.id.txt_toolbar_title) lateinit var txtToolbarTitle: TextView
    @BindView(R.id.txt_header_title) lateinit var txtHeaderTitle: TextView
    @BindView(R.id.txt_header_sub_title) lateinit var txtHeaderSubTitle: TextView
    @BindView(R.id.recycler_view_suggestion) lateinit var recyclerViewSuggetion: RecyclerView
    @BindView(R.id.suggestion_layout) lateinit var layoutSuggestion: SearchLayout
    @BindView(R.id.root_report) lateinit var rootSearchLayout: SearchLayout

    @Inject lateinit var presenter: FormPresenter

    private val itemAdapter: ItemAdapter = ItemAdapter()
    private val suggestionAdapter: ItemAdapter = ItemAdapter()
    /**
     * Created with the activity as context; onCreate attaches it to recyclerView, and scrollToTop
     * depends on that attachment.
     */
    private val layoutManager = LinearLayoutManager(this)

    private fun initComponent() {
        // The account extra is optional and becomes null when absent, while the report type is
        // required.
        val account: Account? = intent.extras?.getSerializable("account") as? Account
        val reportType: ReportType? = intent.extras?.getSerializable("reporttype") as? ReportType
        if (reportType == null) {
            throw IllegalArgumentException("A report must be provided")
        }
        // The same header height is used in onCreate to place the refresh spinner below the
        // header.
        val titleHeight: Int = resources.getDimensionPixelOffset(R.dimen.header_generate_report)
        DaggerGenerateReportModule
            .builder()
            .appComponent(getAppComponent())
            .module(ReportPresenterFactory(account, reportType, titleHeight))
            .build()
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 150 is the request code used in showAccountPicker. A cancelled picker or a missing
        // intent leaves the presenter's accounts unchanged.
        if (data != null && Activity.RESULT_OK == resultCode && requestCode == 150) {
            @Suppress("UNCHECKED_CAST")
            val accounts: ArrayList<Account> = data.getSerializableExtra("accounts") as ArrayList<Account>
            presenter.onAccountsLoaded(accounts)
        }
    }

    /**
     * Ignores the view and event, closes the suggestion overlay and returns true so the touch is
     * consumed rather than passed to views beneath.
     */
    private fun handleTouch(c: GenerateReportActivity, v: View, event: MotionEvent): Boolean {
        c.showNoResults()
        return true
    }

    override fun showAddressDetails(min: Long, isFromDate: Boolean, max: Long) {
        // The date chosen comes back through onDateSelected with the same isFromDate flag, so the
        // presenter knows which bound was picked.
        val dialog = DatePickerFragment.newInstance(DatePickerFragment.Data(min, isFromDate, maxDateMs = max))
        dialog.setCancelable(true)
        dialog.show(supportFragmentManager, "FRAGMENT_TAG_SELECT_DATE")
    }

    override fun showSuggestions(addressSuggetionList: List<AddressSuggestion>, container: View) {
        // Screen coordinates of the focused field's container and of the main list, used below to
        // size and place the overlay.
        val imeLoc = intArrayOf(0, 0)
        val recyclerLoc = intArrayOf(0, 0)
        container.getLocationOnScreen(imeLoc)
        recyclerView.getLocationOnScreen(recyclerLoc)

        val adapterItems = addressSuggetionList!!.map {
            SearchSuggestionItem(it.id, it.label, false)
        }

        suggestionAdapter.update(adapterItems)
        recyclerViewSuggetion.adapter = suggestionAdapter
        // The listener captures addressSuggetionList, and the adapter items are mapped one to one
        // from it, so a click position indexes the matching suggestion.
        suggestionAdapter.setOnItemClickListener(object : NoOpItemListener() {
            override fun onClick(position: Int) {
                super.onClick(position)
                val addressResult = addressSuggetionList[position]
                presenter.onAddressSelected(addressResult)
            }
        })

        // A fresh local layout manager on each call, separate from the field used by the main
        // list.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerViewSuggetion.layoutManager = layoutManager

        // The overlay spans the main list's width.
        val width = recyclerView.width
        // Example: recyclerView height 1600, container top 400 and container height 100 give
        // height 1100 and topOffset 500, so the list starts just below the container.
        val height = recyclerView.height - imeLoc[1] - container.height
        val topOffset = imeLoc[1] + container.height

        val params = RelativeLayout.LayoutParams(width, height)
        params.topMargin = topOffset
        recyclerViewSuggetion.layoutParams = params

        layoutSuggestion.visibility = View.VISIBLE

        val activity = this
        // Touching anywhere on the overlay outside consumed child touches closes it via
        // showNoResults.
        layoutSuggestion.setOnTouchListener { v, event -> handleTouch(activity, v, event) }
    }

    /**
     * Called from the overlay touch handler, the root back handler and onPause, so the overlay is
     * always closed and its click listener dropped when the screen pauses.
     */
    override fun showNoResults() {
        layoutSuggestion.setVisibility(View.GONE)
        layoutSuggestion.onBackClickSearch = null
        suggestionAdapter.removeOnItemClickListener()
    }

    override fun hideKeyboard(editText: EditText?) {
        // Falls back to whatever view currently has focus when no field is given.
        KeyboardHelper.hideKeyboard(this, editText ?: currentFocus)
    }

    override fun getBackgroundColorRes(): Int = R.color.status_bar_clear

    override fun onDateSelected(time: Long, isFromDate: Boolean) {
        presenter.onTimeSelected(time, isFromDate)
    }

    override fun showLoading() {
        swipeRefreshLayout.setRefreshing(true)
    }

    override fun hideLoading() {
        swipeRefreshLayout.setRefreshing(false)
    }

    override fun onDismissed() {
        // Waits a short delay before finishing rather than finishing at once.
        finishDelayed(300)
    }

    override fun onRefresh() {
        // Pulling to refresh is routed to the presenter's cancel handler; the listener is only set
        // while resumed.
        presenter.onCancelClicked()
    }

    override val smootherImpl get() = itemAdapter

    fun scrollToTop() {
        // Smooth scroll to the first item using the list's own layout manager; needs onCreate to
        // have run.
        val smoothScroller = ContextRecyclerView(this)
        smoothScroller.setTargetPosition(0)
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun showCounts(titleRes: Int, subtitleRes: Int) {
        txtToolbarTitle.visibility = View.VISIBLE
        // The same title resource fills both the toolbar and the header.
        txtToolbarTitle.setText(titleRes)
        headerLayout.visibility = View.VISIBLE
        txtHeaderTitle.setText(titleRes)
        txtHeaderSubTitle.setText(subtitleRes)
    }

    override fun showTitle(message: String) {
        showOkDialog(null, message)
    }

    override fun showFieldError(filePath: String, mimeType: String) {
        val file = File(filePath)
        val intent = Intent(Intent.ACTION_VIEW)

        // Wraps the local file in a content URI so another app can be granted access to read it.
        val fileUri: Uri = intent.getFileUri(this, "au.com.afg", file)
        intent.setDataAndType(fileUri, mimeType)

        val chooserTitle = resources.getString(R.string.transaction_detail_open_attachment)
        // A chooser lets the user pick the app that opens the file for the given MIME type.
        this.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    override fun showAccountPicker(
        account: List<Account>,
        filter: (Account) -> Boolean
    ) {
        // The filter cannot go in the extras, so createIntent hands it over statically; 150 must
        // match the code checked in onActivityResult.
        val intent = AccountPickerActivity.createIntent(this, account, filter)
        activityLauncher.startActivityForResult(this, intent, 150)
    }

    override fun clearFocus(editText: EditText?) {
        val view = editText ?: currentFocus
        // Does nothing when no field is given and nothing has focus.
        view?.clearFocus()
    }

    @OnClick
    fun onClickBack() {
        // Goes through the override below, so the launcher is rebound after leaving.
        onBackPressed()
    }

    @OnClick
    fun onClickGenerateReport() {
        presenter.onNextClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_report)
        ButterKnife.bind(this)

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(itemAdapter)
        // Removal, addition and change take 150 each and moves 200, in the units
        // DefaultItemAnimator uses.
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.setRemoveDuration(150)
        itemAnimator.setAddDuration(150)
        itemAnimator.setChangeDuration(150)
        itemAnimator.setMoveDuration(200)

        recyclerView.setItemAnimator(itemAnimator)
        recyclerView.setAdapter(itemAdapter)

        SwipeRefreshStyler.applyRefreshColors(swipeRefreshLayout)

        val titleHeight = resources.getDimensionPixelOffset(R.dimen.header_generate_report)
        val pullableDistance = resources.getDimensionPixelOffset(R.dimen.pullable_distance_default)
        // The spinner starts at the header's bottom edge and travels a further pullable distance;
        // for example a header of 200 and a distance of 150 move it from 200 to 350 pixels.
        swipeRefreshLayout.setProgressViewOffset(
            false,
            titleHeight,
            titleHeight + pullableDistance
        )

        StatusBarColors.applyStatusBarColors(
            activity = this,
            statusColorRes = R.color.bg,
            navColorRes = R.color.bg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    override fun onPause() {
        // Each step here undoes one done in onResume, so no listener outlives the resumed state.
        super.onPause()
        presenter.onDetach()
        swipeRefreshLayout.setOnRefreshListener(null)
        itemAdapter.removeOnItemClickListener()
        showNoResults()
        rootSearchLayout.onBackClickSearch = null
    }

    override fun onResume() {
        super.onResume()
        swipeRefreshLayout.setOnRefreshListener(this)
        presenter.onAttach(this)
        // Form events map to presenter calls: a plain click removes the item, the first and second
        // key-value taps open the date and option handlers, focus and edit events pass through,
        // and option selection reports the new text.
        itemAdapter.setOnItemClickListener(object : NoOpFormListener() {
            override fun onClick(position: Int) {
                presenter.onItemRemoved(position)
            }

            override fun onClickKeyValue1(position: Int) {
                presenter.onDateSelected(position)
            }

            override fun onClickKeyValue2(position: Int) {
                presenter.onOptionSelected(position)
            }

            override fun onFocusChanged(position: Int, editText: EditText, view: View, hasFocus: Boolean) {
                presenter.onFocusChanged(position, editText, view, hasFocus)
            }

            override fun onTextEdited(position: Int, content: String?) {
                presenter.onValueEdited(position, content)
            }

            override fun onOptionSelected(position: Int, content: String) {
                presenter.onTextChanged(position, content)
            }
        })

        rootSearchLayout.onBackClickSearch = object : SearchLayout.OnBackClickListener {
            // Back is claimed only while the suggestion overlay is showing, so the first back
            // press closes it and a later one leaves the screen.
            override fun canHandleBack(): Boolean = layoutSuggestion.visibility == View.VISIBLE

            override fun onBackClicked() {
                showNoResults()
            }
        }
    }

    companion object {
        fun createIntent(context: Context, reportType: ReportType, account: Account?): Intent {
            val intent = Intent(context, GenerateReportActivity::class.java)
            // The report type is always written because initComponent throws without it; the
            // account is added only when present.
            intent.putExtra("reporttype", reportType)
            if (account != null) {
                intent.putExtra("account", account)
            }
            return intent
        }
    }
}
