/*
 * Hosts the credit card account closure screen, showing the presenter's item list in a vertical
 * RecyclerView. onCreate first builds a Dagger component from the Account in the launching intent
 * and injects the presenter, then inflates the layout and wires the views. The presenter is
 * attached in onResume and detached in onPause together with the item click listener, and it
 * drives the screen through the TelraRioView callbacks. Back presses and toolbar navigation go to
 * the presenter instead of closing the activity.
 */
package au.com.valrevan.creditcardaccountclosure.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import app.telrario.view2.TelraRioView
import app.closeaccount.CloseAccountPresenter
import closure.ClosurePresenterFactory
import closure.DaggerClosureComponent
import app.common.StatusBarColors.applyStatusBarColors
import lanmelor.DashboardAccountGroupAdapter
import app.intent.dialFromActivity
import au.com.valrevan.widget.applyToolbarStyle
import app.util.FadeSlideItemAnimator
import app.util.SlideInAnimator
import util.applyStandardTimings
import app.util.getAppComponent
import javax.inject.Inject

class CreditCardAccountClosureActivity : BaseActivity(), TelraRioView {

    /**
     * Resolved on first access, so these views must not be read before setContentView in onCreate.
     */
    private val viewDoneLazy = lazy { findViewById<TextView>(R.id.txt_done) }
    private val viewDone: TextView by viewDoneLazy

    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val recyclerView: RecyclerView by recyclerViewLazy

    @Inject
    lateinit var presenter: CloseAccountPresenter
    private val itemAdapter = ItemAdapter()
    private val primaryItemAnimator = SlideInAnimator(DecelerateInterpolator()).applyStandardTimings()
    private val fadeItemAnimator = FadeSlideItemAnimator(DecelerateInterpolator()).applyStandardTimings()

    /**
     * Throws when the account key is absent; createIntent is the method here that puts it in.
     */
    private fun getAccount(bundle: Bundle): Account =
            when {
                bundle.containsKey(ACCOUNT) -> bundle.getSerializable(ACCOUNT) as Account
                else -> throw IllegalArgumentException(
                        "You must user newInstance and provide an account")
            }

    fun injectDependencies() {
        // Fails with an exception if the intent has no extras; onCreate calls this before
        // super.onCreate so the presenter is set before any later use.
        val bundle = intent!!.extras ?: throw IllegalStateException("extras can not be null")

        val account = getAccount(bundle)

        DaggerClosureComponent.builder()
                .appComponent(getAppComponent(this))
                .closurePresenterFactory(ClosurePresenterFactory(account))
                .build()
                .inject(this)
    }

    override fun showSnackBarMessage(errorMessage: String) {
        showSnackBar(errorMessage, ToastHelper.ToastType.ERROR)
    }

    override fun showRetry() {
        moveToDashboard()
    }

    override fun showContentError() {
        showAnswerError("login", null)
    }

    override fun showEmptyState() {
        // Calls the base back behaviour directly, because this class's own onBackPressed forwards
        // to the presenter instead of leaving.
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    override fun showSelectedIndex(index: Int) {
        viewDone.setText(index)
    }

    override fun getSmootherImpl(): ItemAdapter {
        return itemAdapter
    }

    override fun showItemAt(position: Int) {
        toolbar?.title = getString(position)
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>?) {
        itemAdapter.update(itemList.orEmpty())
    }

    /**
     * hideContent and showOfflineState only swap the list's item animator between slide-in and
     * fade-slide.
     */
    override fun hideContent() {
        recyclerView.itemAnimator = primaryItemAnimator
    }

    override fun showOfflineState() {
        recyclerView.itemAnimator = fadeItemAnimator
    }

    override fun showErrorMessage(number: String) {
        dialFromActivity(number)
    }

    /**
     * Hardware back and the toolbar navigation both end up here and are handed to
     * presenter.onNextClicked rather than finishing the activity.
     */
    override fun onBackPressed() {
        presenter.onNextClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card_account_closure)
        val layoutManager = LinearLayoutManager(this).apply { setOrientation(LinearLayoutManager.VERTICAL) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = itemAdapter
        recyclerView.itemAnimator = primaryItemAnimator
        viewDone.setOnClickListener {
            presenter.confirmClose()
        }
        toolbar?.apply {
            title = getString(R.string.device_management_title)
            applyToolbarStyle()
            setNavigationOnClickListener { onBackPressed() }
        }
        applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        // Removing the listener here and setting a fresh one in onResume keeps clicks from
        // reaching the presenter while it is detached.
        itemAdapter.removeOnItemClickListener()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        itemAdapter.setOnItemClickListener(object: DashboardAccountGroupAdapter() {
            override fun onPhoneClicked(number: String) {
                presenter.callNumber(number)
            }

            override fun onClick(position: Int) {
                presenter.onClick(position)
            }
        })
    }

    companion object {
        private const val ACCOUNT = "account"
        fun createIntent(context: Context, account: Account): Intent {
            return Intent(context, CreditCardAccountClosureActivity::class.java).apply {
                // The Account goes in as a Serializable extra under ACCOUNT, which getAccount
                // reads back.
                putExtra(ACCOUNT, account)
            }
        }
    }
}
