/*
 * Holds one page of login history entries and whether more pages follow.
 */
package au.com.valrevan.repository.securitysettings.model

data class LoginHistoryList(val loginHistoryDetailsList: List<LoginHistoryDetails>, val page: Int, val hasMore: Boolean)
