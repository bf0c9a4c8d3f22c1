/*
 * Builds a GroupPosition by passing the DTO's group name, position and primary-account flag
 * straight through, in constructor order.
 */
package app.mapping

import au.com.valrevan.repository.accounts.model.GroupPosition
import com.valrevan.service.api.account.model.GroupPositionDto

class GroupPositionMapper {

    fun toGroupPosition(dto: GroupPositionDto): GroupPosition {
        return GroupPosition(dto.groupName, dto.positionInGroup, dto.isPrimaryAccount)

    }
}
