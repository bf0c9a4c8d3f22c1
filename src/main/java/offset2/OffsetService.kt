/*
 * Declares the offset account operations: finding eligible accounts and joint holders, reading an
 * application, and submitting or opening one. Every result comes back as a Single, which delivers
 * one value or an error.
 */
package offset2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.offers.model.AccountHolder

import com.valrevan.service.api.offers.model.OpenOffsetResponseDto
import com.valrevan.service.api.offset.model.EligibleAccountDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDto
import com.valrevan.service.api.offset.model.OpeningAccountApplicationResponseDto

import io.reactivex.Single

/**
 * Offset account operations for new-to-bank applications, with every result wrapped in Single.
 */
interface OffsetService {
    fun getEligibleOffsetAccounts(productId: String): Single<List<EligibleAccountDto>>

    /**
     * Writes the payload to the application before submitting it.
     */
    fun submitOffsetApplication2(applicationId: String, application: OffsetApplicationRequestPayloadDto): Single<OffsetSubmitApplicationResponseDto>

    fun getEligibleAccounts(productId: String): Single<List<Account>>

    /**
     * accountNumber may be null; the implementation still puts it in its cache key and passes it
     * on to the service.
     */
    fun getJointAccountHoldersV2(accountNumber: String?, productId: String): Single<List<AccountHolder>>

    fun getOffsetApplication(applicationId: String): Single<OpeningAccountApplicationResponseDto>

    fun openOffsetAccount(payloadDto: OffsetApplicationRequestPayloadDto): Single<OpenOffsetResponseDto>

}
