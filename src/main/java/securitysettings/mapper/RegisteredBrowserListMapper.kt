/*
 * Maps each registered-browser DTO in the wrapper to a domain RegisteredBrowser, keeping their
 * order.
 */
package securitysettings.mapper

import au.com.valrevan.repository.securitysettings.model.RegisteredBrowserList
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserListDtoWrapper

class RegisteredBrowserListMapper {
    fun map(registeredBrowserList: RegisteredBrowserListDtoWrapper): RegisteredBrowserList {
        // Creates a new RegisteredBrowserMapper per element; absent data yields an empty list,
        // never null.
        val browserList = registeredBrowserList.data?.map { RegisteredBrowserMapper().map(it) }
            ?: emptyList()
        return RegisteredBrowserList(browserList)
    }
}
