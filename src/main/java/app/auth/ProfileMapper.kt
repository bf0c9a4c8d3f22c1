/*
 * Adapts UserProfileMapper.mapProfile into a function that turns a UserProfileDto into a
 * repository UserProfile, creating a new mapper on every call.
 */
package app.auth

import au.com.valrevan.repository.user.model.UserProfile
import com.valrevan.service.api.user.model.profile.UserProfileDto
import app.address.UserProfileMapper

object ProfileMapper : (UserProfileDto) -> UserProfile {
    override fun invoke(profile: UserProfileDto): UserProfile = UserProfileMapper().mapProfile(profile)
}
