/*
 * Maps a UserProfileDto onto the object returned by the inherited transform, filling account
 * details, the residential address and its edit flag, contact details, ids and tax flags.
 */
package app.address

import account.mapping.AccountDetailsMapper
import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.user.model.UserProfile
import com.valrevan.service.api.user.model.profile.UserProfileDto

class UserProfileMapper : BaseDtoTransformer<UserProfile, UserProfileDto>() {

    private val addressMapper = AddressMapper()

    private val accountDetailsMapper = AccountDetailsMapper()

    fun mapProfile(dto: UserProfileDto) = transform(dto).apply {
        // A null account list becomes an empty ArrayList, so the result never carries null here.
        accountDetailsList = dto.accountDetailsDtoList?.map {
            accountDetailsMapper.toAccountDetails(it)
        } ?: ArrayList()

        dto.residential?.address?.let {
            residentialAddress = addressMapper.mapAddress(it)
        }

        // Runs after the address step; with no address in the DTO it applies to any existing
        // residentialAddress, and does nothing if that is null.
        dto.residential?.flags?.let {
            residentialAddress?.canEdit = !it.isResidentialAddressViewOnly
        }

        email = dto.email
        mobilePhone = dto.mobilePhone
        workPhone = dto.workPhone
        homePhone = dto.homePhone
        id = dto.id
        hasMultipleMacs = dto.flags?.hasMultipleMacs ?: false
        token = dto.token
        // Case-insensitive, so "y" also counts; null gives false.
        hasTfn = "Y".equals(dto.tfnHeldInd, true)
        taxExemptionCode = dto.taxExemptionCode
    }

    companion object

}
