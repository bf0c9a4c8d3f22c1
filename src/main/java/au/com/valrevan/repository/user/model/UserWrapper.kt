package au.com.valrevan.repository.user.model

import com.valrevan.service.api.user.model.UserStatusDto

/**
 * The user with their registration status, as the user stream gives them.
 */
data class UserWrapper(
    var mUser: User?,
    var mUserStatus: UserStatusDto?
) {

    fun hasProfileImage(): Boolean = mUser?.hasProfileImage() == true

    fun hasPreferredName(): Boolean = !mUser?.preferredName.isNullOrBlank()
}
