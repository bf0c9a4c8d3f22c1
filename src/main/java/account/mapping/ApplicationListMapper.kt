/*
 * Builds an ApplicationList from the applications response by mapping every application DTO in
 * order and storing them on the list returned by the base transformer.
 */
package account.mapping

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.accounts.model.AccountApplication
import au.com.valrevan.repository.accounts.model.ApplicationList
import com.valrevan.service.api.account.model.AccountApplicationListDtoWrapper
import teldalia.MessageWalletException

class ApplicationListMapper : BaseDtoTransformer<ApplicationList, AccountApplicationListDtoWrapper>() {

    private val accountApplicationMapper = AccountApplicationMapper()

    @Throws(MessageWalletException::class)
    override fun transform(dto: AccountApplicationListDtoWrapper): ApplicationList {
        val applicationList = super.transform(dto)
        val applications = ArrayList<AccountApplication>()

        // A null application list leaves the result empty. A failure from the per-application
        // mapper is not caught here and ends the whole transform.
        dto.applications?.forEach { applicationDto ->
            applications.add(accountApplicationMapper.toAccountApplication(applicationDto))
        }

        applicationList.set(applications)
        return applicationList
    }
}
