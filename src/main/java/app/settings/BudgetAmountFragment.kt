/*
 * Shows a screen where the user enters a budget amount, either creating a budget or editing one.
 * newInstance packs category, subcategory, optional amount and create mode into arguments, which
 * onAttachToContext turns into a BudgetCategoryFactory to inject a SpendPresenter. The presenter
 * is attached in onResume and detached in onPause, so its view callbacks arrive only while the
 * fragment is resumed. The Next button calls submit and the delete menu item calls showLoading.
 * Results reach the host through Listener, as showTitle forwards the confirmed amount and
 * showRetry signals that the flow is finished.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.budget.presenter.SpendPresenter
import app.budget.view.AccountDetailView
import app.util.getAppComponent
import app.util.CurrencyFormatter.stripFormatting
import au.com.afg.budget.R
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.applyToolbarStyle
import budget.BudgetCategoryFactory
import budget.BudgetReportComponent
import javax.inject.Inject

/**
 * Fragment for entering the amount of a budget.
 */
class BudgetAmountFragment : MvpFragment(), AccountDetailView {

    /**
     * Views are looked up in the current view on each access; requireView throws if one is touched before
     * onCreateView has returned a view.
     */
    private val mToolbar: Toolbar get() = requireView().findViewById(R.id.toolbar_actionbar)
    private val mImageCategory: ImageView get() = requireView().findViewById(R.id.img_category)
    private val mTxtTitle: TextView get() = requireView().findViewById(R.id.txt_title)
    private val mTxtSubTitle: TextView get() = requireView().findViewById(R.id.txt_subtitle)
    private val mTxtAmount: AmountEditText get() = requireView().findViewById(R.id.et_amount)
    private val mTxtEndDate: TextView get() = requireView().findViewById(R.id.txt_budget_end_date)

    /**
     * Set by inject in onAttachToContext, so any access before attach throws because the property
     * is lateinit.
     */
    @Inject
    lateinit var mBudgetAmountPresenter: SpendPresenter

    /**
     * Assigned at attach and cleared at detach; the calls that use ?. are silently skipped while
     * it is null.
     */
    private var listener: Listener? = null

    /**
     * Read from the arguments on every access, so the fragment must be built through newInstance
     * or requireArguments throws.
     */
    private val isCreateMode: Boolean
        get() = requireArguments().getBoolean(IS_CREATE_MODE_KEY)

    /**
     * Returns the field text passed through stripFormatting, or null only when the EditText text
     * itself is null.
     */
    override fun getSelectedId(): String? =
        if (mTxtAmount.text != null) stripFormatting(mTxtAmount.text.toString()) else null

    override fun showProgressDialog() {
        requireBaseActivity.showProgressDialog()
    }

    /**
     * Passes the amount on to the host rather than displaying it; nothing happens after detach.
     */
    override fun showTitle(amount: String) {
        listener?.onAmountConfirmed(amount)
    }

    override fun showToast(message: String) {
        mTxtTitle.text = message
    }

    /**
     * Sets the activity's action-bar title, and does nothing if the activity has no support action
     * bar.
     */
    override fun showSubtitle(subtitle: String) {
        requireBaseActivity.supportActionBar?.title = subtitle
    }

    override fun showWarning(warning: String) {
        mTxtEndDate.text = warning
    }

    /**
     * Plays a shake animation taken from another package's R on the amount field.
     */
    override fun showEmptyState() {
        val shake = AnimationUtils.loadAnimation(requireBaseActivity, au.com.afg.R.anim.shake_horizontally_5_times)
        mTxtAmount.startAnimation(shake)
    }

    /**
     * Replaces whatever the user typed with the message.
     */
    override fun showValidationError(message: String) {
        mTxtAmount.setText(message)
    }

    /**
     * Uses the code as a drawable resource id for the category image.
     */
    override fun showErrorCode(code: Int) {
        mImageCategory.setImageResource(code)
    }

    override fun showRetry() {
        listener?.onFinished()
    }

    /**
     * Makes the subtitle visible first, since it may start hidden.
     */
    override fun showInfo(message: String) {
        mTxtSubTitle.visibility = View.VISIBLE
        mTxtSubTitle.text = message
    }

    /**
     * Category and subcategory are asserted with !!, so a missing one throws NullPointerException,
     * while the budget amount may be null. Injection runs before super.onAttachToContext, so the
     * presenter is already set when the base attach logic runs.
     */
    override fun onAttachToContext(context: Context) {
        val category = requireArguments().getString(KEY_CATEGORY)!!
        val subCategory = requireArguments().getString(KEY_SUB_CATEGORY)!!
        val budgetAmount = requireArguments().getString(KEY_BUDGET_AMOUNT)
        val createMode = isCreateMode
        BudgetReportComponent.builder()
            .applicationComponent(getAppComponent(requireBaseActivity))
            .budgetCategoryFactory(BudgetCategoryFactory(category, subCategory, budgetAmount, createMode))
            .build()
            .inject(this)

        super.onAttachToContext(context)
        // A host that does not implement Listener fails at attach, with a message naming the
        // interface, instead of failing later.
        try {
            listener = context as Listener
        } catch (castException: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements " + Listener::class.java.simpleName)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is only offered when editing, so the delete item never appears in create mode.
        setHasOptionsMenu(!isCreateMode)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.modify_budget, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delete is handed to the presenter's showLoading, and returning true marks the item as
        // handled.
        if (item.itemId == R.id.menu_delete) {
            mBudgetAmountPresenter.showLoading()
            return true
        } else
            return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, because the fragment manager adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_budget_amount, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onDetach in onPause, so presenter callbacks cannot touch views once the
        // fragment is paused.
        mBudgetAmountPresenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        mBudgetAmountPresenter.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists because the view getters call requireView.
        requireBaseActivity.setSupportActionBar(mToolbar)
        mToolbar.setNavigationOnClickListener { onBackClicked() }
        mToolbar.applyToolbarStyle()
        // Applies a length filter of 10 to the amount field.
        mTxtAmount.setLengthFilter(10)

        // Next goes through onNextClicked and onClickNext to presenter.submit.
        view.findViewById<TextView>(R.id.txt_next).setOnClickListener { onNextClicked() }
    }

    private fun onBackClicked() {
        requireBaseActivity.onBackPressed()
    }

    /**
     * Public, so code outside the fragment can trigger the same submit as the button.
     */
    fun onClickNext() {
        mBudgetAmountPresenter.submit()
    }

    private fun onNextClicked() {
        onClickNext()
    }

    /**
     * The host must implement this, which is checked by the cast in onAttachToContext.
     */
    interface Listener {
        fun onFinished()
        fun onAmountConfirmed(confirmedAmount: String)
    }

    companion object {

        private const val KEY_CATEGORY = "category"
        private const val KEY_SUB_CATEGORY = "sub_category"
        private const val KEY_BUDGET_AMOUNT = "budget_amount"
        private const val IS_CREATE_MODE_KEY = "is_create_mode"

        /**
         * Only the budget amount may be null, since onAttachToContext requires category and
         * subcategory.
         */
        fun newInstance(category: String, subCategory: String, budgetAmount: String?, isCreateMode: Boolean): BudgetAmountFragment {
            val args = Bundle()
            args.putString(KEY_CATEGORY, category)
            args.putString(KEY_SUB_CATEGORY, subCategory)
            args.putBoolean(IS_CREATE_MODE_KEY, isCreateMode)
            args.putString(KEY_BUDGET_AMOUNT, budgetAmount)

            val fragment = BudgetAmountFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
