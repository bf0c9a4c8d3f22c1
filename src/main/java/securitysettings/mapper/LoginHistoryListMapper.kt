/*
 * Converts a page of login-history DTOs into a LoginHistoryList, reusing one details mapper for
 * every entry.
 */
package securitysettings.mapper

import au.com.valrevan.repository.securitysettings.model.LoginHistoryList
import com.valrevan.service.api.securitysettings.model.LoginHistoryDetailsListDtoWrapper

class LoginHistoryListMapper {
    fun map(loginHistoryListDtoWrapper: LoginHistoryDetailsListDtoWrapper): LoginHistoryList {
        val mapper = LoginHistoryDetailsMapper()
        // Entries the details mapper returns null for are dropped, so the list can be shorter than
        // data; missing data gives an empty list.
        val data = loginHistoryListDtoWrapper.data?.mapNotNull { mapper.map(it) } ?: emptyList()
        val page = loginHistoryListDtoWrapper.page ?: 0
        val hasMore = loginHistoryListDtoWrapper.hasMore
        return LoginHistoryList(data, page, hasMore)
    }
}
