/*
 * Shows cash or investment transactions for an account, chosen by an int type code in the intent.
 * Both the fragment and the title are built from that code.
 */
package au.com.valrevan.banking.wealth.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.fragment.WealthTransactionsFragment
import au.com.valrevan.repository.accounts.model.Account

class WealthTransactionsActivity : WealthBaseActivity() {

    // 11101: investment transactions, 11102 (default): cash transactions
    private fun getTransactionsType(): Int {
        return intent.extras?.getInt("key_transactions_type", 11102)
                ?: 11102
    }

    override fun loadContent() {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, WealthTransactionsFragment.newInstance(getTransactionsType())).commit()
    }

    override fun setupTitle() {
        // Only 11101 gives the investment title; any other code, such as an unknown 5, falls to
        // "Cash transactions".
        title = if (getTransactionsType() == 11101) "Investment transactions " else "Cash transactions"
    }

    companion object {
        fun createIntent(context: Context, account: Account, type: Int): Intent {
            // The account key satisfies WealthBaseActivity, and getTransactionsType reads the type
            // back under the same key, giving 11102 if it is absent.
            val extras = Bundle().apply {
                putSerializable("account", account)
                putInt("key_transactions_type", type)
            }
            return Intent(context, WealthTransactionsActivity::class.java)
                    .putExtras(extras)
        }
    }
}
