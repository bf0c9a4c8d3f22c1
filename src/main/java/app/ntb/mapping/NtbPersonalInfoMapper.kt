/*
 * Builds the personal-info DTO and fails fast with MessageWalletException when the name, date of
 * birth or email is null.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbPersonalInfo

import com.valrevan.service.api.ntb.model.NtbPersonalInfoDto

import teldalia.MessageWalletException

internal class NtbPersonalInfoMapper {

    /**
     * A whitespace-only date of birth or email trims to an empty string rather than throwing.
     * Other name and mobile stay optional.
     */
    internal fun toPersonalInfoDto(personalInfo: NtbPersonalInfo): NtbPersonalInfoDto =
        NtbPersonalInfoDto(
            ntbNameDto = personalInfo.ntbName?.toDto() ?: throw MessageWalletException("name cannot be null"),
            ntbOtherNameDto = personalInfo.ntbOtherName?.toDto(),
            dateOfBirth = personalInfo.dateOfBirth?.trim() ?: throw MessageWalletException("date of birth cannot be null"),
            emailAddress = personalInfo.emailAddress?.trim() ?: throw MessageWalletException("email address cannot be null"),
            mobile = personalInfo.mobile?.trim()
        )
}
