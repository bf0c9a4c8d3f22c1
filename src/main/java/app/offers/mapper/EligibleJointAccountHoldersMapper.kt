/*
 * Maps the eligible joint account holders DTO to its model by converting each holder with the
 * private helper.
 */
package app.offers.mapper

import au.com.valrevan.repository.offers.model.EligibleJointAccountHoldersModel
import au.com.valrevan.repository.offers.model.JointAccountHolder
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.offers.model.JointAccountHolderDto
import app.common.orEmpty

internal class EligibleJointAccountHoldersMapper {

    /**
     * mac, tfnProvided and isDuplicate are copied unchanged, while both names pass through
     * orEmpty. Nothing here throws for a missing field.
     */
    private fun toJointAccountHolder(jointAccountHolderDto: JointAccountHolderDto) =
        JointAccountHolder(
            mac = jointAccountHolderDto.mac,
            firstName = jointAccountHolderDto.firstName.orEmpty(),
            lastName = jointAccountHolderDto.lastName.orEmpty(),
            tfnProvided = jointAccountHolderDto.tfnProvided,
            isDuplicate = jointAccountHolderDto.isDuplicate
        )

    fun toEligibleModel(dto: EligibleJointAccountHoldersDto) =
        with(dto) {
            EligibleJointAccountHoldersModel(
                list = jointHolders
                    .orEmpty()
                    .map(transform = ::toJointAccountHolder)
            )
        }
}
