/*
 * Joins the no-op dashboard click listener and the search listener, and adds an abstract
 * account-click callback for subclasses.
 */
package accountselector

import android.view.View
import app.dashboard5.NoOpDashboardItemClickListener
import au.com.valrevan.search.view.holder.SearchViewHolder.SearchListener

abstract class AccountClickListener : NoOpDashboardItemClickListener(), SearchListener {
    abstract fun onAccountClick(accountId: String, view: View)
}
