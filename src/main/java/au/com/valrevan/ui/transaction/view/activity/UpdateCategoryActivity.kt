/*
 * Lets the user pick a category and subcategory, for a new item or for an existing transaction,
 * and hands the result back or saves it through the presenter. A companion factory builds each
 * launch intent; loadArguments reads those extras and gives them to PaymentFactory when building
 * the injection component, so the presenter is configured before the activity is created. After
 * attaching, the presenter loads the current selection and drives the screen: showCategoryError
 * shows the selection fragment, whose callbacks come back through onCategoryChosen and
 * notifyCategoryCleared, and showSelectedCategory or close end the screen.
 */
package au.com.valrevan.ui.transaction.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.valrevan.view.BaseActivity
import butterknife.ButterKnife
import category2.CategoryEditView
import category2.SelectedCategory
import app.category.ui.SelectCategoryFragment
import app.payment.factory2.PaymentFactory
import app.payment.factory2.UpdateCategoryComponent
import javax.inject.Inject
import app.notes.CategoryPresenterBase
import app.util.getAppComponent

class UpdateCategoryActivity : BaseActivity(), CategoryEditView, SelectCategoryFragment.SelectCategoryListener {
    @Inject lateinit var presenter: CategoryPresenterBase

    companion object {
        /**
         * Leaves out "transactionId", so onCategoryChosen later reports hasTransactionId as false.
         */
        fun createNewIntent(context: Context?, category: String?, subCategory: String?): Intent {
            return Intent(context, UpdateCategoryActivity::class.java).also {
                it.putExtras(Bundle().apply {
                    putString("category", category)
                    putString("sub_Category", subCategory)
                    putBoolean("is_payments_flow", false)
                })
            }
        }

        /**
         * Differs from createPaymentsFlowIntent only in the is_payments_flow flag; both carry a
         * transactionId.
         */
        fun createEditIntent(context: Context?, transactionId: String, category: String?, subCategory: String?): Intent {
            return Intent(context, UpdateCategoryActivity::class.java).also {
                it.putExtras(
                    Bundle().apply {
                        putString("transactionId", transactionId)
                        putString("category", category)
                        putString("sub_Category", subCategory)
                        putBoolean("is_payments_flow", false)
                    }
                )
            }
        }

        fun createPaymentsFlowIntent(context: Context?, transactionId: String, category: String?, subCategory: String?): Intent {
            return Intent(context, UpdateCategoryActivity::class.java).also {
                it.putExtras(
                    Bundle().apply {
                        putString("transactionId", transactionId)
                        putString("category", category)
                        putString("sub_Category", subCategory)
                        putBoolean("is_payments_flow", true)
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the presenter is injected and configured from the intent
        // before the base class is set up.
        loadArguments()
        super.onCreate(savedInstanceState)
        setContentView(au.com.afg.R.layout.activity_update_category)

        ButterKnife.bind(this)

        presenter.onAttach(this)
        // Must come after onAttach, since the presenter answers through this view.
        presenter.loadSelection()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    private fun loadArguments() {
        val transactionId = intent.extras?.getString("transactionId")
        val originCategory = intent.extras?.getString("category")
        val originSubCategory = intent.extras?.getString("sub_Category")
        // Any extra can be absent: strings become null and a missing flag falls back to false, and
        // these values go to PaymentFactory unchanged.
        val isPaymentsFlow = intent.extras?.getBoolean("is_payments_flow") ?: false

        UpdateCategoryComponent.builder()
            .applicationComponent(getAppComponent(this))
            .module(PaymentFactory(transactionId, originCategory, originSubCategory, isPaymentsFlow))
            .build()
            .inject(this)
    }

    override fun notifyCategoryCleared() {
        presenter.onConfirm()
    }

    override fun onCategoryChosen(category: String?, subCategory: String?) {
        val hasTransactionId = intent.getStringExtra("transactionId") != null
        // True only for intents built by createEditIntent or createPaymentsFlowIntent; the !!
        // throws a NullPointerException if the fragment reports a null category or subcategory.
        presenter.saveSelection(category!!, subCategory!!, hasTransactionId)
    }

    override fun showCategoryError(category: String?, subCategory: String?) {
        // The fragment receives the current category and subcategory together with the screen
        // title.
        val selectCategoryFragment = SelectCategoryFragment.newInstance(
            category,
            subCategory,
            getResourceString(au.com.afg.R.string.title_activity_update_category)
        )
        // replace swaps out whatever fragment is in the container, so repeated calls leave only
        // one selection fragment there; the fade animators cover enter, exit, pop-enter and
        // pop-exit.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                au.com.afg.R.animator.fade_in,
                au.com.afg.R.animator.fade_out,
                au.com.afg.R.animator.fade_in,
                au.com.afg.R.animator.fade_out
            )
            .replace(au.com.afg.R.id.layout_fragment_container, selectCategoryFragment, "select_category_fragment_tag")
            .commit()
    }

    override fun showSelectedCategory(selectedCategory: SelectedCategory) {
        val result = Intent()
        // The caller reads the picked value from the "selected_category" extra of the RESULT_OK
        // intent.
        result.putExtra("selected_category", selectedCategory)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun close() {
        finish()
    }

    override fun onSessionReset() {
        super.onSessionReset()
        // On session reset the screen leaves for the dashboard instead of staying open.
        moveToDashboard(true)
    }

    override fun getBackgroundColorRes(): Int {
        return au.com.afg.R.color.transaction_detail_tool_bar_color
    }
}
