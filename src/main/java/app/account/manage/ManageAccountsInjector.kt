/*
 * Declares the one injection method for the manage-accounts activity.
 */
package app.account.manage

import au.com.valrevan.useraccount.MacManageAccountsActivity

/**
 * Injector for the MacManageAccountsActivity
 */
interface ManageAccountsInjector {
    fun inject(manageAccountsActivity: MacManageAccountsActivity)
}
