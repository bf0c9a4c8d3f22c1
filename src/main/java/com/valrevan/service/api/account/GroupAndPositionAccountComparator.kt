/*
 * Orders accounts by their group's index in groupList, then by position within the group, placing
 * positioned accounts before unpositioned ones.
 */
package com.valrevan.service.api.account

import com.valrevan.service.api.account.model.AccountDto

class GroupAndPositionAccountComparator(val groupList: List<String>) : Comparator<AccountDto> {

  // A position of -1 marks an account without a position in its group.
  override fun compare(lhs: AccountDto, rhs: AccountDto): Int {
    val groupNameLhs = lhs.groupPositionDto?.groupName
    val positionLhs = lhs.groupPositionDto?.positionInGroup ?: -1

    val groupNameRhs = rhs.groupPositionDto?.groupName
    val positionRhs = rhs.groupPositionDto?.positionInGroup ?: -1

    return when {
      // A null group or one missing from groupList gets index -1, so with groupList [A, B] an
      // account in group C sorts before group A.
      !groupNameLhs.equals(groupNameRhs) -> groupList.indexOf(groupNameLhs).compareTo(groupList.indexOf(groupNameRhs))
      positionLhs == -1 && positionRhs == -1 -> 0
      positionLhs != -1 && positionRhs == -1 -> -1
      positionLhs == -1 && positionRhs != -1 -> 1
      else -> positionLhs.compareTo(positionRhs)
    }
  }
}
