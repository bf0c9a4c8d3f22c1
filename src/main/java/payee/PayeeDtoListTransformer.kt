/*
 * Fills the base transform's PayeeList with one PayeeMapper result per ordinary payee DTO, in
 * order, mirroring the PayID variant.
 */
package payee

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.payee.model.PayeeList
import com.valrevan.service.api.payee.model.PayeeDtoListWrapper
import teldalia.MessageWalletException

class PayeeDtoListTransformer : BaseDtoTransformer<PayeeList, PayeeDtoListWrapper>() {

    private val payeeTransformer: PayeeMapper = PayeeMapper()

    @Throws(MessageWalletException::class)
    override fun transform(dto: PayeeDtoListWrapper): PayeeList {
        val payees = super.transform(dto)

        // A null payeeDtoList leaves the base result unchanged rather than failing.
        dto.payeeDtoList?.forEach {
            with(payeeTransformer) {
                payees.add(transform(it))
            }
        }
        return payees
    }
}
