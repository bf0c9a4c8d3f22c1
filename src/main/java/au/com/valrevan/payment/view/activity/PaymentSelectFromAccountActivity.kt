/*
 * Shows a horizontal list of accounts for a payment template and sends the chosen index to the
 * presenter. createIntent packs the template id and a top offset. onCreate reads both, building
 * the presenter from the template id, and then sets up the list's margin, item animator and
 * divider before attaching the presenter and restoring its state. Back and root taps finish with
 * RESULT_CANCELED, and showEmpty finishes with RESULT_OK. Every finish also goes through
 * activityLauncher.bindActivity.
 */
package au.com.valrevan.payment.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.AccountSelectionView
import app.di.payment.AccountSelectPresenterFactory
import app.di.payment.PaymentSelectFromAccountComponent
import app.payment.template.ChoicePresenter
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.payment.adapter.AccountsAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import au.com.valrevan.widget.ToastHelper
import app.modules.InterpolatedItemAnimator
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject

class PaymentSelectFromAccountActivity : BaseActivity(),
        AccountSelectionView,
        AccountsAdapter.OnAccountClickListener,
        BaseView {

    /**
     * Injected by injectPresenter, which builds the component from the intent's template id.
     */
    @Inject lateinit var mPaymentSelectFromAccountPresenter: ChoicePresenter

    @BindView(R.id.recycler_view) lateinit var mRecyclerView: androidx.recyclerview.widget.RecyclerView

    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Uses this activity as its click listener; the listener is removed in onDestroy.
     */
    private val accountsAdapter = AccountsAdapter(this)

    /**
     * Returns straight after injection. If the extras or the template id are absent, it throws
     * IllegalStateException, so the screen needs an intent built by createIntent.
     */
    private fun injectPresenter() {
        intent.extras?.let { bundle ->
            bundle.getString(templateIdExtra)?.let { templateId ->

                PaymentSelectFromAccountComponent.builder()
                        .appComponent(getAppComponent(this))
                        .accountSelectPresenterFactory(AccountSelectPresenterFactory(templateId))
                        .build()
                        .inject(this)
                return
            }
        }
        throw IllegalStateException("$templateIdExtra is missing in extras")
    }

    /**
     * Empties the adapter, then inserts each account at its own index, which keeps the list order.
     * For example, [A, B] gives addAccount(0, A) and then addAccount(1, B).
     */
    override fun showAccounts(accountList: List<Account>) {
        accountsAdapter.setAccounts(mutableListOf())

        accountList.forEachIndexed { index, item ->
            accountsAdapter.addAccount(index, item)
        }
    }

    /**
     * The smooth scroll is posted 300 ms later, the same length as the item animator's move
     * duration.
     */
    override fun setSelectedIndex(selectedIndex: Int) {
        mRecyclerView.postDelayed({
            mRecyclerView.smoothScrollToPosition(selectedIndex)
        }, moveDuration.toLong())
    }

    /**
     * The given count is passed straight to the adapter's setSelectedPosition.
     */
    override fun showAccountCount(viewModelsSize: Int) {
        accountsAdapter.setSelectedPosition(viewModelsSize)
    }

    override fun showEmpty() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    /**
     * Every finish path, including showEmpty and onBackPressed, calls bindActivity after
     * super.finish.
     */
    override fun finish() {
        super.finish()
        activityLauncher.bindActivity(this)
    }

    /**
     * Only the index goes to the presenter.
     */
    override fun onAccountClicked(accountIndex: Int, selected: Boolean) {
        mPaymentSelectFromAccountPresenter.onSelect(accountIndex)
    }

    companion object {

        /**
         * Extra keys shared by createIntent and the reads in injectPresenter and onCreate.
         */
        private val templateIdExtra = "templateId"
        private val positionStartExtra = "positionStart"

        /**
         * Animator durations in milliseconds; changeDuration also uses removeDuration.
         */
        private val removeDuration = 300
        private val moveDuration = 300
        private val addDuration = 300

        /**
         * recyclerViewTopMargin becomes the list's top margin, in pixels, in onCreate.
         */
        fun createIntent(context: Context,
                         paymentTemplateId: String,
                         recyclerViewTopMargin: Int): Intent {
            val intent = Intent(context, PaymentSelectFromAccountActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString(templateIdExtra, paymentTemplateId)
                putInt(positionStartExtra, recyclerViewTopMargin)
            })
            return intent
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * A tap on the root view is handled like back, so the screen closes with RESULT_CANCELED.
     */
    @OnClick(R.id.root_view)
    fun onClickRoot() {
        onBackPressed()
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        injectPresenter()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_from_account)
        ButterKnife.bind(this)

        val top = intent.extras?.getInt(positionStartExtra)
                ?: throw IllegalStateException("$positionStartExtra is missing in extras")
        // New params replace whatever the layout set for the list: full width, wrap-content
        // height, and only the top margin set.
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        params.setMargins(0, top, 0, 0)
        mRecyclerView.layoutParams = params

        mLinearLayoutManager = LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false)
        mRecyclerView.layoutManager = mLinearLayoutManager
        mRecyclerView.adapter = accountsAdapter

        val interpolator = DecelerateInterpolator()
        // Adds, removes and moves use the durations above, slowing down toward the end.
        val itemAnimator = InterpolatedItemAnimator(interpolator)
        itemAnimator.removeDuration = removeDuration.toLong()
        itemAnimator.addDuration = addDuration.toLong()
        itemAnimator.moveDuration = moveDuration.toLong()
        itemAnimator.changeDuration = removeDuration.toLong()

        mRecyclerView.setItemAnimator(itemAnimator)

        val dividerItemDecoration = DividerItemDecoration(mRecyclerView.context,
                mLinearLayoutManager.orientation)
        val dividerDrawable = ContextCompat.getDrawable(mRecyclerView
                .context, R.drawable.suggestion_divider)
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }
        mRecyclerView.addItemDecoration(dividerItemDecoration)

        mPaymentSelectFromAccountPresenter.onAttach(this)
        // Restored after onAttach; on a first launch savedInstanceState is null.
        mPaymentSelectFromAccountPresenter.restoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPaymentSelectFromAccountPresenter.saveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPaymentSelectFromAccountPresenter.onDetach()
        // Removing the listener stops the adapter from calling back into the destroyed activity.
        accountsAdapter.removeOnItemClickListener()
    }
    /**
     * Every message is shown as an ERROR toast, not a snackbar.
     */
    override fun showSnackBarMessage(errorMessage: String) {
        ToastHelper.showToastByType(this, errorMessage, ToastHelper.ToastType.ERROR)
    }

}
