/*
 * Screen where the user types an account nickname, driven by an injected
 * OpenAccountActionPresenter through the InputView interface. Each keystroke goes through
 * textWatcher into nicknameSubject, which the presenter reads via getQueryObservable. Listeners
 * and the presenter are attached in onResume and released in onPause, so the presenter only calls
 * back while the screen is in the foreground. The InputView callbacks map onto UI actions that
 * differ from their names: showProgress sets a length limit, and showTitle fills the error label.
 * showAccountCreated opens a bottom sheet whose selection is sent back to the presenter's
 * createAccount.
 */
package au.com.valrevan.openaccount.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import au.com.afg.R
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.RxTextWatcher
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.StatusBarColors
import app.di2.OpenAccountComponent
import app.di2.OpenAccountModule
import javax.inject.Inject
import dashboard4.OpenAccountActionPresenter
import reactive.subject.BehaviorSubject
import app.sheet.mapping.BottomSheetItemMapper
import app.sheet.mapping.BottomSheetItemModel
import app.util.getAppComponent
import app.views.InputView

class OpenAccountEnterNicknameActivity : BaseActivity(), InputView {

    @Inject
    lateinit var mPresenter: OpenAccountActionPresenter

    @BindView(R.id.edt_field)
    internal lateinit var edtField: EditText

    @BindView(R.id.imgClose)
    internal lateinit var imgClose: ImageView

    @BindView(R.id.txt_next)
    internal lateinit var txtNext: TextView

    @BindView(R.id.txt_title)
    internal lateinit var txtTitle: TextView

    @BindView(R.id.txt_error)
    internal lateinit var txtError: TextView

    @BindView(R.id.txt_sub_header)
    internal lateinit var txtSubHeader: TextView

    @BindView(R.id.txtAction)
    internal lateinit var txtActionMenu: TextView

    /**
     * Receives the field's text from textWatcher and is handed to the presenter as its query
     * source.
     */
    private var nicknameSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Kept as a field so the same instance added in onResume can be removed in onPause.
     */
    private var textWatcher = RxTextWatcher(nicknameSubject)

    /**
     * The module gets this activity's intent extras, so whatever OpenAccountModule reads must
     * arrive with the launching intent.
     */
    private fun setupInjection() = OpenAccountComponent.builder()
            .applicationComponent(getAppComponent(this@OpenAccountEnterNicknameActivity))
            .openAccountModule(OpenAccountModule(intent.extras))
            .build()
            .injectEnterNickname(this)

    override fun onCreate(savedState: Bundle?) {
        // Runs before super.onCreate so mPresenter is set before any other startup code.
        setupInjection()
        super.onCreate(savedState)
        setContentView(R.layout.activity_open_account_enter_nickname)

        // Must come before any use of the @BindView fields, because reading an unset lateinit
        // throws.
        ButterKnife.bind(this@OpenAccountEnterNicknameActivity)
        txtActionMenu.setText(getResourceString(R.string.add_tfn_skip))
        txtActionMenu.visibility = View.VISIBLE
        imgClose.setImageResource(R.drawable.ic_one_ui_close_24)

        // The enter transition waits until hideKeyboard starts it about 100 ms later.
        ActivityCompat.postponeEnterTransition(this@OpenAccountEnterNicknameActivity)
        handler.postDelayed({ hideKeyboard(this@OpenAccountEnterNicknameActivity) }, 100)

        StatusBarColors.applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
    }

    /**
     * Mirrors onResume step for step, so resuming again never registers the watcher or editor
     * listener twice.
     */
    override fun onPause() {
        super.onPause()
        mPresenter.onDetach()
        edtField.removeTextChangedListener(textWatcher)
        edtField.setOnEditorActionListener(null)
    }

    override fun onResume() {
        super.onResume()
        edtField.addTextChangedListener(textWatcher)
        edtField.setOnEditorActionListener(editorActionListener)
        mPresenter.onAttach(this)
    }


    /**
     * super is not called, so the default back behaviour does not finish the activity; leaving is
     * up to the presenter.
     */
    override fun onBackPressed() {
        mPresenter.onBackPressed()
    }

    @OnClick
    fun onClickBack() {
            mPresenter.onBackPressed()
    }

    @OnClick
    fun onClickNext() {
        mPresenter.showOptions()
    }

    /**
     * Bound to the action-menu label that onCreate sets to the skip text.
     */
    @OnClick
    fun onClickSkip() {
        mPresenter.onSubmitClicked()
    }

    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        handleEditorAction(this@OpenAccountEnterNicknameActivity, v, actionId, event)
    }

    /**
     * Consumes only IME_ACTION_SEARCH and returns false for any other action, so the system still
     * handles those.
     */
    private fun handleEditorAction(activity: OpenAccountEnterNicknameActivity, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.mPresenter.showOptions()
            true
        } else false
    }

    /**
     * Despite its name, this only starts the enter transition postponed in onCreate.
     */
    private fun hideKeyboard(activity: OpenAccountEnterNicknameActivity) {
        ActivityCompat.startPostponedEnterTransition(activity)
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.open_savings_account_status_bar_color
    }

    /**
     * Returns the application context, not this activity.
     */
    override fun getContext(): Context {
        return applicationContext
    }

    override fun showTitle(title: String?) {
        txtError.text = title
        // A blank title such as "  " hides the label as well as null does.
        txtError.visibility = if (title != null && !title.isBlank()) View.VISIBLE else View.GONE
    }

    override fun showHint(accountDetails: String) {
        txtSubHeader.text = accountDetails
        txtSubHeader.visibility = View.VISIBLE
    }

    override fun getQueryObservable() = nicknameSubject

    /**
     * Leaves the text as it is and shakes the error label instead.
     */
    override fun clearInput() {
        txtError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_horizontally_5_times))
    }

    override fun startIntent(intent: Intent) {

    }

    override fun finish2() {
        // Closes this activity and those below it in the task that share its affinity.
        finishAffinity()
        activityLauncher.bindActivity(this)
    }

    override fun showToast(title: String) {
        txtTitle.text = title
    }

    /**
     * Replaces every existing filter on the field; for example, 20 caps input at 20 characters.
     */
    override fun showProgress(value: Int) {
        val filter = InputFilter.LengthFilter(value)
        edtField.filters = arrayOf<InputFilter>(filter)
    }

    override fun showErrorDialog3(message: String) {
        showErrorDialog(message = message)
    }

    override fun showAccountCreated(newAccount: NewAccount, items: ArrayList<BottomSheetItemModel>, title: String) {
        val bottomSheetHelper = BottomSheetHelper()
        // Each item is mapped with its list index; the position chosen in the sheet reaches
        // createAccount through NicknameSelectCallback.
        bottomSheetHelper.show(this, title, gravity = 1, item = NicknameSelectCallback(bottomSheetHelper, this,newAccount ),
                sheetModelList = items.mapIndexed { index, item -> BottomSheetItemMapper.toBottomSheetItem(item, index, 1) })
    }

    override fun showCount(currentLength: Int) {
        // currentLength must lie within the field's text length, or setSelection throws
        // IndexOutOfBoundsException.
        edtField.setSelection(currentLength)
    }

    override fun showStepIndex(position: Int) {
        // setText(Int) treats position as a string resource id, not as a number to display.
        txtNext.setText(position)
    }

    override fun showWarning(value: String) {
        // Setting the text fires textWatcher while resumed, so the value also passes through
        // nicknameSubject.
        edtField.setText(value)
    }

    class NicknameSelectCallback(private val sheet: BottomSheetHelper, private val activity :OpenAccountEnterNicknameActivity, private val newAccount: NewAccount) : DefaultDashboardListener() {
        override fun onItemSelected(position: Int) {
            // Dismisses the sheet before handing the chosen position to the presenter.
            sheet.dismiss()
            activity.mPresenter.createAccount(newAccount,position)
        }
    }

    companion object Launcher {
        /**
         * Carries no extras; the caller must add any that OpenAccountModule needs.
         */
        fun newIntent(context: Context): Intent = Intent(context, OpenAccountEnterNicknameActivity::class.java)
    }

}
