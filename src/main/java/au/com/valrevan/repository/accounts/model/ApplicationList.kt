/*
 * Cached list of account applications, stamped with a receive time when created.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse

data class ApplicationList(
    val accountApplicationList: ArrayList<AccountApplication> = arrayListOf(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {

    /**
     * Replaces the contents in place and keeps the same ArrayList instance; an empty input leaves
     * the list empty.
     */
    fun set(applicationList: List<AccountApplication>) {
        accountApplicationList.clear()
        accountApplicationList.addAll(applicationList)
    }
}
