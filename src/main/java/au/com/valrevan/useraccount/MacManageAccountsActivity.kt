/*
 * A list screen built on ItemListActivity whose hooks are overridden: initialize injects it
 * through a component built from the app component and an AccountModule, showProgress opens
 * ValrevanLoginWithMacActivity, and showEmptyState releases the app component.
 */
package au.com.valrevan.useraccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account.di2.AccountModule
import app.list.ItemListActivity
import app.util.getAppComponent
import app.util.releaseAppComponent
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity

class MacManageAccountsActivity : ItemListActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            // The bundle is empty, so the intent carries no extras beyond its target class.
            val bundle = Bundle()

            return Intent(context, MacManageAccountsActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    override fun showProgress() {
        intent = Intent(this, ValrevanLoginWithMacActivity::class.java)
        activityLauncher.startActivity(this, intent)
    }

    override fun showEmptyState() {
        releaseAppComponent()
    }

    override fun initialize() {
        UserAccountComponentFactory.builder()
            .setDependencies(getAppComponent())
            .setModule(AccountModule())
            .build()
            .inject(this)
    }
}
