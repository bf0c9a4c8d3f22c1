/*
 * Runs the credit limit decrease screen for one Account passed in the launching Intent under the
 * key "account", as createIntent writes it. onCreate reads that account, builds the presenter
 * through CreditLimitDecreasePresenterFactory, and sets up a list that the presenter fills through
 * updateContent. User actions go back to the presenter: the done button calls submit, list
 * callbacks call submit, selectLimit or showNumber, and back presses call onCancel. The presenter
 * answers through close, setNumber, setButtonLabel and clearFields. It is attached in onResume and
 * detached in onPause, together with the list's click listener.
 */
package au.com.valrevan.cld.view.activity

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
import app.creditlimit2.CreditLimitPresenter
import cldview.CreditLimitView
import au.com.valrevan.widget.applyToolbarStyle
import app.creditlimit.CreditLimitDecreaseComponent
import app.creditlimit.CreditLimitDecreasePresenterFactory
import dashboard2.NoOpDashboardListener
import app.intent.dialFromActivity
import app.common.setStatusBarColorRes
import app.util.KeyboardHelper
import app.util.SlideInAnimator
import util.applyStandardTimings
import app.util.getAppComponent
import javax.inject.Inject

class CreditLimitDecreaseActivity : BaseActivity(), CreditLimitView {

    @Inject
    lateinit var presenter: CreditLimitPresenter

    val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    private val viewDone: TextView by lazy {
        findViewById<TextView>(R.id.txt_done)
    }

    override fun setButtonLabel(stringRes: Int) {
        viewDone.setText(stringRes)
    }

    private val adapter = ItemAdapter()

    fun injectDependencies() {

        // Launching without extras fails here with IllegalStateException. Extras without "account"
        // fail in getAccountFromBundle with IllegalArgumentException.
        val intent = intent.extras ?: throw IllegalStateException("extras can not be null")
        val account = getAccountFromBundle(intent)

        CreditLimitDecreaseComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(CreditLimitDecreasePresenterFactory(account))
                .build()
                .inject(this)
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the lateinit presenter exists before the click handlers set up below can
        // call it.
        injectDependencies()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_credit_limit_decrease)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        recyclerView.apply {
            setLayoutManager(layoutManager)
            setAdapter(this@CreditLimitDecreaseActivity.adapter)
            itemAnimator = SlideInAnimator(DecelerateInterpolator()).applyStandardTimings()
        }

        viewDone.setOnClickListener {
            presenter.submit()
        }

        // toolbar may be null, and then no title or navigation handler is set.
        toolbar?.apply {
            setTitle(getString(R.string.device_management_title))
            applyToolbarStyle()
            setNavigationOnClickListener { _ ->
                onBackPressed()
            }
        }

        setStatusBarColorRes(R.color.bg_1, R.color.bg_1)
    }

    /**
     * Back does not close the screen directly. The presenter handles onCancel and closes it
     * through close.
     */
    override fun onBackPressed() {
        presenter.onCancel()
    }

    /**
     * Performs the superclass back handling that onBackPressed above skips.
     */
    override fun close() {
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        // With the listener removed while paused, item events cannot reach the detached presenter.
        adapter.removeOnItemClickListener()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        // A new listener is built on every resume. Its callback names come from a dashboard
        // listener. Here a cleared date means submit, and a selected date carries the typed limit,
        // which is null when it cannot be parsed. A phone tap asks the presenter to show the
        // number.
        adapter.setOnItemClickListener(object : NoOpDashboardListener() {
            override fun onDateCleared() {
                presenter.submit()
            }

            override fun onDateSelected(limit: Long?) {
                presenter.selectLimit(limit)
            }
            
            override fun onPhoneClicked(number: String) {
                presenter.showNumber(number)
            }

        })
    }

    /**
     * Hands the number chosen by the presenter to the dialer.
     */
    override fun setNumber(number: String) {
        dialFromActivity(number)
    }

    override fun clearFields() {
        // Clearing here means hiding the soft keyboard; field content is not touched.
        KeyboardHelper.hideKeyboard(this, null)
    }

    private fun getAccountFromBundle(bundle: Bundle): Account {
        if (!bundle.containsKey("account")) {
            throw IllegalArgumentException("You must user newInstance and provide an account")
        }

        // The stored value must be an Account; any other type fails the cast with
        // ClassCastException.
        return bundle.getSerializable("account") as Account
    }

    companion object {
        /**
         * Builds the Intent that injectDependencies expects, storing account as a Serializable
         * extra under "account".
         */
        fun createIntent(context: Context, account: Account): Intent {
            val i = Intent(context, CreditLimitDecreaseActivity::class.java)
            i.putExtra("account", account)
            return i
        }
    }

    override fun getSmootherImpl(): ItemAdapter {
        return adapter
    }
}
