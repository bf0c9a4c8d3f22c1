/*
 * Shows a wealth account's statements by placing a WealthStatementsFragment in the base activity's
 * container and titling the screen Statements.
 */
package au.com.valrevan.banking.wealth.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.fragment.WealthStatementsFragment
import au.com.valrevan.repository.accounts.model.Account

class WealthStatementsActivity : WealthBaseActivity() {

    override fun loadContent() {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, WealthStatementsFragment.newInstance()).commit()
    }

    override fun setupTitle() {
        title = "Statements"
    }

    companion object {
        fun createIntent(context: Context, account: Account): Intent {
            // The "account" key is the one WealthBaseActivity reads; an intent built without it
            // makes onCreate throw.
            val extras = Bundle().apply {
                putSerializable("account", account)
            }
            return Intent(context, WealthStatementsActivity::class.java)
                    .putExtras(extras)
        }
    }
}
