package au.com.valrevan.repository.accounts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents the position of an account within a group of accounts.
 *
 * @property groupName Refers to the name of the group.
 *
 * @property positionInGroup Refers to the position of the account in the
 * group, -1 when not set.
 *
 * @property isPrimaryAccount Denotes whether this account is the primary
 * account.
 */
data class GroupPosition(
    @SerializedName("mGroupName")
    var groupName: String? = null,
    @SerializedName("mPositionInGroup")
    var positionInGroup: Int = -1,
    @SerializedName("mIsPrimaryAccount")
    var isPrimaryAccount: Boolean = false
) : Serializable
