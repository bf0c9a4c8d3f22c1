/*
 * Shows the outcome of a transaction edit and lets the user close it with a labelled primary
 * button. Its intent carries the button title and, under a single key, either an accounts-bearing
 * result or a plain transaction list. The type found decides which presenter call fills the list.
 * The presenter pushes rows back through updateContent and a banner through showBanner. Both the
 * primary button and showBanner set result 1001, which the editing screen treats as a reason to
 * close itself too.
 */
package au.com.valrevan.transaction.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.view.BaseActivity
import app.common.StateSource
import app.transactiondetails.ContentView
import app.databinding.EditTransactionsResultBinding
import app.di.component.EditTransactionsComponent
import app.di.component.TransactionModule
import app.featureflags.FeatureFlag
import app.attachment2.EditTransactionsResultWithTransactionsAndAccounts
import app.attachment2.SchedulePaymentsBasePresenter
import app.util.getAppComponent
import javax.inject.Inject

class EditTransactionsResultActivity : BaseActivity(), ContentView {

    @Inject
    lateinit var presenter: SchedulePaymentsBasePresenter

    @Inject
    lateinit var featureFlagManager: StateSource

    /**
     * Assigned in onCreate after injection, so it must not be read before then.
     */
    lateinit var binding: EditTransactionsResultBinding

    /**
     * Lazy id lookups that work only once setContentView has run.
     */
    val btnPrimary by lazy { findViewById<TextView>(R.id.btn_primary) }
    val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    private val adapter = ItemListAdapter()

    /**
     * Returns the title stored by both factories, or null if the extra is absent.
     */
    override fun getPrimaryButtonTitle(): String? {
        return intent.getStringExtra("extra_primary_button_title")
    }

    companion object {

        fun newIntent(context: Context, result: ArrayList<Transaction>, ctaTitle: String): Intent {
            val intent = Intent(context, EditTransactionsResultActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("extra_result_with_transactions", result)
            bundle.putString("extra_primary_button_title", ctaTitle)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Uses the same extra key as newIntent. The reader in onCreate tells the two apart only by
         * the stored object's type.
         */
        fun newIntentWithAccounts(
            context: Context,
            result: EditTransactionsResultWithTransactionsAndAccounts,
            ctaTitle: String
        ): Intent {
            val intent = Intent(context, EditTransactionsResultActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("extra_result_with_transactions", result)
            bundle.putString("extra_primary_button_title", ctaTitle)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        loadTransactions()
        super.onCreate(savedInstanceState)

        binding = EditTransactionsResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.onAttach(this)

        setupRecyclerView(recyclerView)

        // the same extra carries either a result with accounts or a plain transaction list
        val resultWithAccounts =
            intent.getSerializableExtra("extra_result_with_transactions") as? EditTransactionsResultWithTransactionsAndAccounts
        resultWithAccounts?.let {
            // The merchant-logo flag state and the environment's channel endpoint go to the
            // presenter with the result.
            val merchantLogo = featureFlagManager.isAllowed(FeatureFlag.MERCHANT_LOGO.key)
            presenter.onTransactionSelected(it, mEnvironment.channelApiEndpoint, merchantLogo)
        } ?: run {
            val transactions =
                intent.getSerializableExtra("extra_result_with_transactions") as? ArrayList<Transaction>
            // If neither type matches, the presenter gets no data and the list stays empty.
            transactions?.let { presenter.showTransactions(it) }
        }

        // Result 1001 makes the editing screen finish as well.
        btnPrimary.setOnClickListener {
            setResult(1001)
            finish()
        }

        binding.viewBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.submitList(itemList)
    }

    /**
     * The flag shows or hides the back button, and the message replaces the primary button's text.
     * Setting 1001 here means any later exit also closes the editing screen.
     */
    override fun showBanner(boolean: Boolean, message: String?) {
        binding.viewBack.visibility = if (boolean) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setResult(1001)
        binding.btnPrimary.text = message
    }

    /**
     * Neither factory here puts "extra_transactions", so intents built by them give the module an
     * empty list.
     */
    private fun loadTransactions() {
        val transactions = intent
            .extras
            ?.getSerializable("extra_transactions") as? ArrayList<Transaction> ?: arrayListOf()

        EditTransactionsComponent.builder()
            .appComponent(getAppComponent(this))
            .moduleBuilder(TransactionModule(transactions))
            .build()
            .injectEditTransactionsResult(this)
    }

    /**
     * Same vertical layout and animation timings as the editing screen's list.
     */
    private fun setupRecyclerView(view: RecyclerView) = with(view) {
        layoutManager = LinearLayoutManager(this@EditTransactionsResultActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = this@EditTransactionsResultActivity.adapter

        itemAnimator = DefaultItemAnimator().apply {
            addDuration = 250
            removeDuration = 250
            moveDuration = 150
        }
    }
}
