/*
 * Screen for typing a TFN (capped at nine characters) and choosing among account options that are
 * shown in bottom sheets. The activity only renders and forwards; OpenAccountFlowPresenter makes
 * the decisions. Each edit goes through RxTextWatcher into tfnSubject, which the presenter reads
 * via getSearchObservable. The Next button and the keyboard search action both call showOptions.
 * The presenter then calls back into the show* methods, and each sheet selection is passed back to
 * it by position. The presenter is attached in onResume and detached in onPause, so callbacks are
 * expected only while the screen is resumed.
 */
package au.com.valrevan.openaccount.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.ActivityCompat

import au.com.afg.R
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.RxTextWatcher
import biometric.TransitionPairs
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.StatusBarColors
import dashboard4.OpenAccountFlowPresenter
import app.di2.OpenAccountComponent
import app.di2.OpenAccountModule
import javax.inject.Inject
import app.sheet.mapping.BottomSheetItemMapper
import app.sheet.mapping.BottomSheetItemModel
import app.util.KeyboardHelper
import app.util.getAppComponent
import app.views.AccountListView

class OpenAccountEnterTfnActivity : BaseActivity(), AccountListView {

    @Inject
    lateinit var mPresenter: OpenAccountFlowPresenter

    @BindView(R.id.et_tfn)
    lateinit var edtTfn: EditText

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    @BindView(R.id.txt_action_menu)
    lateinit var txtActionMenu: TextView

    @BindView(R.id.txt_error)
    lateinit var txtError: TextView

    @BindView(R.id.txt_next)
    lateinit var txtNext: TextView

    @BindView(R.id.txt_header)
    lateinit var txtHeader: TextView

    /**
     * Starts with an empty string, so a subscriber gets "" at once even before the user types.
     */
    private val tfnSubject = reactive.subject.BehaviorSubject.createDefault("")

    private val textWatcher = RxTextWatcher(tfnSubject)

    // The keyboard's search action submits the entered TFN
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        when (actionId) {
            // Returning true consumes the action; any other action id returns false and is left to
            // the default handling.
            EditorInfo.IME_ACTION_SEARCH -> {
                mPresenter.showOptions()
                true
            }
            else -> false
        }
    }

    /**
     * Builds the graph from the launching intent's extras (the flag set by createIntent), then
     * injects mPresenter. It must run before anything touches mPresenter.
     */
    private fun injectDependencies() {
        OpenAccountComponent.builder()
                .applicationComponent(getAppComponent(this))
                .openAccountModule(OpenAccountModule(intent.extras))
                .build()
                .injectEnterTfn(this)
    }

    companion object {
        /**
         * The boolean is stored under "extras_type", and injectDependencies later hands all of the
         * intent's extras to OpenAccountModule.
         */
        fun createIntent(context: Context, extras: Boolean): Intent {
            return Intent(context, OpenAccountEnterTfnActivity::class.java)
                    .putExtra("extras_type", extras)
        }
    }

    override fun showAccountCreated(newAccount: NewAccount, items: ArrayList<BottomSheetItemModel>, title: String) {
        val sheet = BottomSheetHelper()

        // mapIndexed keeps the list order, so the position a sheet reports is the same index into
        // items; for example, tapping the third row gives position 2.
        val bottomItems = items.mapIndexed { index, bottomSheetItemModel ->
            BottomSheetItemMapper.toBottomSheetItem(bottomSheetItemModel, index, 1)
        }

        sheet.show(
                activity = this,
                title = title,
                gravity = 1,
                sheetModelList = bottomItems,
                item = object : DefaultDashboardListener() {
                    override fun onItemSelected(position: Int) {
                        // The sheet is closed before the presenter is told, so a follow-up sheet
                        // or screen from createAccount opens over nothing.
                        sheet.dismiss()
                        mPresenter.createAccount(newAccount, position)
                    }
                })
    }

    override fun showAccounts(items: List<BottomSheetItemModel>) {

        val sheet = BottomSheetHelper()

        val title = getResourceString(R.string.tfn_skip_title)

        val bottomItems = items.mapIndexed { index, bottomSheetItemModel ->
            BottomSheetItemMapper.toBottomSheetItem(bottomSheetItemModel, index, 1)
        }

        sheet.show(
                activity = this,
                title = title,
                gravity = 1,
                sheetModelList = bottomItems,
                item = object : DefaultDashboardListener() {
                    override fun onItemSelected(position: Int) {
                        sheet.dismiss()
                        // Looks up items[position] in the original model list, which matches the
                        // tapped row because the mapping kept order.
                        mPresenter.onItemSelected(position, items[position])
                    }
                })
    }


    override fun showEmptyList() {

        val builder = AlertDialogFactory.createDialogBuilder(this)

        // Inflated with a null parent because the dialog builder owns the view. The OK button's
        // empty lambda just closes the dialog.
        val view = layoutInflater.inflate(R.layout.popup_tfn_info, null)

        builder
                .setView(view)
                .setPositiveButton(R.string.ok, { _, _ -> })

        val dialog = builder.create()

        dialog.show()
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.open_savings_account_status_bar_color
    }

    override fun showFilteredAccounts(items: List<BottomSheetItemModel>?) {
        val sheet = BottomSheetHelper()

        val title = getResourceString(R.string.tfn_exemption_pick_title)

        // A null list throws NullPointerException here instead of showing an empty sheet.
        val bottomItems = items!!.mapIndexed { index, bottomSheetItemModel ->
            BottomSheetItemMapper.toBottomSheetItem(bottomSheetItemModel, index, 1)
        }

        sheet.show(
                activity = this,
                title = title,
                gravity = 1,
                sheetModelList = bottomItems,
                item = object : DefaultDashboardListener() {
                    override fun onItemSelected(position: Int) {
                        sheet.dismiss()
                        mPresenter.onItemChanged(position, items[position])
                    }
                })
    }

    override fun showSearchHint(s: String?) {
        // While the screen is resumed the text watcher is registered, so this programmatic text
        // also reaches tfnSubject.
        edtTfn.setText(s)
    }

    override fun showNameError(error: String) {
        txtError.apply {
            visibility = View.VISIBLE
            text = error
        }
    }

    override fun getSearchObservable(): reactive.subject.BehaviorSubject<String> {
        return tfnSubject
    }

    /**
     * Loading here only hides the keyboard on the TFN field; no progress view is shown.
     */
    override fun showLoading() {
        KeyboardHelper.hideKeyboard(this, edtTfn)
    }

    override fun getContext(): Context {
        // Returns the application context, not this activity, so it outlives the screen and is not
        // suitable for UI that needs an activity.
        return applicationContext
    }

    override fun showErrorDialog3(message: String) {
        showErrorDialog(message = message)
    }

    override fun startIntent(intent: Intent) {
        val pairs = TransitionPairs.createPairs(this)
        // Uses the shared-element pairs from TransitionPairs for the scene transition into the
        // next activity.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)

        activityLauncher.startActivityWithAnimation(this, intent, options.toBundle())
    }

    override fun showToast(title: String) {
        txtTitle.text = title
    }

    override fun onBackPressed() {
        // System back is routed to the presenter; finish2 is how the presenter asks for the real
        // back behaviour.
        mPresenter.onBackPressed()
    }

    @OnClick
    fun onClickBack() {
        mPresenter.onBackPressed()
    }

    @OnClick
    fun onClickInfo() {
        mPresenter.onNextClicked()
    }

    @OnClick
    fun onClickTaxExemption() {
        mPresenter.onCancelClicked()
    }

    @OnClick
    fun onClickSkip() {
        mPresenter.onBackPressed3()
    }

    @OnClick
    fun onClickNext() {
        mPresenter.showOptions()
    }

    override fun onCreate(b: Bundle?) {
        // Injection happens before super.onCreate so that mPresenter is ready if BaseActivity's
        // setup reaches it.
        injectDependencies()

        super.onCreate(b)

        setContentView(R.layout.activity_open_account_enter_tfn)

        ButterKnife.bind(this)

        txtActionMenu.text = getResourceString(R.string.add_tfn_skip)

        txtActionMenu.visibility = View.VISIBLE

        // Caps the field at 9 characters; longer pasted text is cut to its first nine.
        edtTfn.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))

        // The enter transition is held back and then resumed after 100 ms on the base handler,
        // giving the layout time to settle first.
        ActivityCompat.postponeEnterTransition(this)

        handler.postDelayed({ ActivityCompat.startPostponedEnterTransition(this) }, 100)

        StatusBarColors.applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
    }

    override fun onPause() {
        super.onPause()

        // Detaching first, then removing the listeners, means no text or search event reaches a
        // detached presenter.
        mPresenter.onDetach()

        edtTfn.removeTextChangedListener(textWatcher)

        edtTfn.setOnEditorActionListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Listeners are added here and removed in onPause, so each resume registers them exactly
        // once.
        edtTfn.addTextChangedListener(textWatcher)

        edtTfn.setOnEditorActionListener(editorActionListener)

        // Attached last, after the listeners are in place, so the presenter sees a fully wired
        // view.
        mPresenter.onAttach(this)
    }

    override fun dismissDialog() {
        txtError.visibility = View.GONE
    }

    override fun showStepIndex(stepIndex: Int) {
        // TextView.setText(Int) treats stepIndex as a string resource id, not as a number to
        // display.
        txtNext.setText(stepIndex)
    }

    override fun finish2() {
        // Calls the base back handling directly, skipping this class's override that would send it
        // to the presenter again.
        super.onBackPressed()
    }

    override fun showSubtitleText(header: String) {
        txtHeader.setText(header)
    }

}
