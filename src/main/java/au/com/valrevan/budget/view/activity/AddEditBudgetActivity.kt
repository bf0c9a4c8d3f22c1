/*
 * Hosts the flow for adding or editing a budget, swapping a category picker and an amount screen
 * into one container as the injected presenter asks. The budget and the new-budget flag are read
 * from the launching intent and passed to the presenter factory during injection. Injection must
 * finish before the presenter is attached and asked to load. Callbacks from the picker and amount
 * screens go to the presenter. The presenter's showContent closes the screen through back
 * navigation, and pause, resume and destroy events are passed on to it.
 */
package au.com.valrevan.budget.view.activity

import android.os.Bundle
import android.widget.Toast

import au.com.afg.R
import au.com.afg.budget.R as BudgetR
import au.com.valrevan.repository.budget.model.Budget
import au.com.valrevan.view.BaseActivity

import app.category.ui.SelectCategoryFragment
import app.common.setStatusBarColorRes
import app.util.getAppComponent
import app.budget.presenter.BudgetEditorPresenter
import app.budget.view.ActionResultView
import app.settings.BudgetAmountFragment

import budget.BudgetPresenterFactory
import budget.AddEditBudgetComponent

import javax.inject.Inject

class AddEditBudgetActivity : BaseActivity(), ActionResultView, SelectCategoryFragment.SelectCategoryListener, BudgetAmountFragment.Listener {

    companion object {
        const val KEY_BUDGET = "budget"
        const val KEY_IS_NEW_BUDGET = "is_new_budget"
    }


    @Inject
    lateinit var mBaseBudgetPresenter: BudgetEditorPresenter

    private fun initPresenter() {
        // Without KEY_BUDGET the presenter gets a null budget; a missing KEY_IS_NEW_BUDGET counts
        // as false.
        val budget: Budget? = if (intent.hasExtra(KEY_BUDGET)) intent.getSerializableExtra(KEY_BUDGET) as Budget else null
        val isNewBudget = intent.getBooleanExtra(KEY_IS_NEW_BUDGET, false)
        // Builds the component from the app component and a factory that carries the intent
        // values, then injects mBaseBudgetPresenter.
        AddEditBudgetComponent.builder()
                .applicationComponent(getAppComponent(this))
                .budgetPresenterFactory(BudgetPresenterFactory(budget, isNewBudget))
                .build()
                .inject(this)
    }

    /**
     * The finished callback makes the presenter delete the current budget.
     */
    override fun onFinished() {
        mBaseBudgetPresenter.deleteBudget()
    }

    override fun onAmountConfirmed(amount: String) {
        mBaseBudgetPresenter.saveBudget(amount)
    }

    override fun onCategoryChosen(category: String?, subCategory: String?) {
        mBaseBudgetPresenter.setCategory(category, subCategory)
    }

    /**
     * The presenter's success signal closes this screen through the same back path, which also
     * rebinds the launcher.
     */
    override fun showContent() {

        onBackPressed()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showGenericError() {
        showDefaultSnackBar()
    }


    /**
     * Opens the category picker with the given title, the dialogId and the category heading.
     * replace removes whatever fragment the container held.
     */
    override fun showTitledMessage(title: String?, dialogId: String?) {
        val fragment = SelectCategoryFragment.newInstance(title, dialogId, getResourceString(BudgetR.string.budget_category_title))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .replace(BudgetR.id.layout_fragment_container, fragment, "select_category_fragment_tag")
                .commit()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // activityLauncher is bound to this activity again after the default back handling has
        // run.
        activityLauncher.bindActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything reads the lateinit presenter; onAttach and loadBudget below would
        // throw if injection had not happened.
        initPresenter()
        super.onCreate(savedInstanceState)
        setContentView(BudgetR.layout.activity_add_budget)
        mBaseBudgetPresenter.onAttach(this)
        // The view is attached before the budget is requested.
        mBaseBudgetPresenter.loadBudget()
        setStatusBarColorRes(R.color.bg_1, R.color.bg_1)
    }

    override fun getBackgroundColorRes(): Int = R.color.budget_toolbar_color

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after the base teardown so the presenter no longer refers to this activity.
        mBaseBudgetPresenter.onDetach()
    }

    override fun onPause() {
        super.onPause()
        mBaseBudgetPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBaseBudgetPresenter.onResume()
    }

    /**
     * When the picker reports a cleared category, the presenter shows the budget again.
     */
    override fun notifyCategoryCleared() {
        mBaseBudgetPresenter.showBudget()
    }

    /**
     * Replaces the picker with the amount screen in the same container, passing the chosen
     * category, subcategory and the current amount, which may be null.
     */
    override fun showConfirmation(category: String, subCategory: String, amount: String?, isNewBudget: Boolean) {
        val fragment = BudgetAmountFragment.newInstance(category, subCategory, amount, isNewBudget)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .replace(BudgetR.id.layout_fragment_container, fragment, "budget_amount_fragment_tag")
                .commit()
    }


}
