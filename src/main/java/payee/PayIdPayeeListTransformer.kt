/*
 * Builds a PayeeList from the base transform's result, then appends one PayeeMapper result per
 * PayID DTO, keeping their order.
 */
package payee

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.payee.model.PayeeList
import com.valrevan.service.api.payee.model.PayIdPayeeDtoListWrapper
import teldalia.MessageWalletException

class PayIdPayeeListTransformer : BaseDtoTransformer<PayeeList, PayIdPayeeDtoListWrapper>() {

    private val payeeTransformer: PayeeMapper = PayeeMapper()

    @Throws(MessageWalletException::class)
    override fun transform(dto: PayIdPayeeDtoListWrapper): PayeeList {
        val payees = super.transform(dto)

        dto.payIdPayeeDtoList?.forEach {
            // with makes payeeTransformer the nearest receiver, so transform here is looked up on
            // it before on this class.
            with(payeeTransformer) {
                payees.add(transform(it))
            }
        }

        return payees
    }
}
