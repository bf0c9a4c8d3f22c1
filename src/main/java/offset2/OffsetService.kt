package offset2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.offers.model.AccountHolder

import com.valrevan.service.api.offers.model.OpenOffsetResponseDto
import com.valrevan.service.api.offset.model.EligibleAccountDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDto
import com.valrevan.service.api.offset.model.OpeningAccountApplicationResponseDto

import p00.v_2

/**
 * Offset account operations for new-to-bank applications, with every result wrapped in v_2.
 */
internal interface OffsetService {
    fun getEligibleOffsetAccounts(productId: String): v_2<List<EligibleAccountDto>>

    /**
     * Takes both the application id and its payload, so the stored application can be updated as
     * part of submitting it.
     */
    fun submitOffsetApplication2(applicationId: String, application: OffsetApplicationRequestPayloadDto): v_2<OffsetSubmitApplicationResponseDto>

    fun getEligibleAccounts(productId: String): v_2<List<Account>>

    /**
     * accountNumber may be null, while productId is always required.
     */
    fun getJointAccountHoldersV2(accountNumber: String?, productId: String): v_2<List<AccountHolder>>

    fun getOffsetApplication(applicationId: String): v_2<OpeningAccountApplicationResponseDto>

    fun openOffsetAccount(payloadDto: OffsetApplicationRequestPayloadDto): v_2<OpenOffsetResponseDto>

}
