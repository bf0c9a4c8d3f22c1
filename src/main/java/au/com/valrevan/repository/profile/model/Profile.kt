/*
 * Builds a profile piece by piece by routing each incoming object, by its runtime type, into one
 * of five slots that only update can set. The function form of update lets the same routing run
 * inside a functional chain and hands back this instance. isValid reports whether a user, a user
 * profile or an error has arrived. Equality and hash cover all five slots.
 */
package au.com.valrevan.repository.profile.model

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserProfile

import functional.ThrowingFunction
import functional.ThrowingPredicate

import option.Option

class Profile {
    var user: User? = null
        private set
    var userProfile: UserProfile? = null
        private set
    var accountList: AccountList? = null
        private set
    var facilityList: FacilityList? = null
        private set
    var errorMessage: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Profile) return false

        if (user != other.user) return false
        if (userProfile != other.userProfile) return false
        if (accountList != other.accountList) return false
        if (facilityList != other.facilityList) return false
        return errorMessage == other.errorMessage
    }

    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        result = 31 * result + (userProfile?.hashCode() ?: 0)
        result = 31 * result + (accountList?.hashCode() ?: 0)
        result = 31 * result + (facilityList?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }

    fun isValid(): ThrowingPredicate<Profile> {
        // Account and facility lists alone do not make a profile valid, but an error message does,
        // so a failed load still passes.
        return ThrowingPredicate { user != null || userProfile != null || errorMessage != null }
    }

    fun removeError() {
        errorMessage = null
    }

    /**
     * Any String is taken as an error message, and any unlisted type, such as an Integer, throws
     * IllegalArgumentException.
     */
    fun update(`object`: Any) {
        when (`object`) {
            is User -> this.user = `object`
            is UserProfile -> this.userProfile = `object`
            is AccountList -> this.accountList = `object`
            is String -> this.errorMessage = `object`
            is FacilityList -> this.facilityList = `object`
            is Option<*> -> {
                // An empty option leaves the current user profile untouched
                val userProfileOptionObject = `object`.get() ?: return
                // A non-empty Option holding anything other than a UserProfile throws rather than
                // being ignored.
                if (userProfileOptionObject !is UserProfile) {
                    throw IllegalArgumentException("Class Optional " + userProfileOptionObject::class.java.simpleName + " not supported yet ")
                }
                this.userProfile = userProfileOptionObject
            }
            else -> throw IllegalArgumentException("Class " + `object`::class.java.simpleName + " not supported yet ")
        }
    }

    fun update(): ThrowingFunction<Any, Profile> {
        return ThrowingFunction { o ->
            update(o)
            // Returns the same mutated instance, not a copy, so every stage of a chain shares one
            // Profile.
            this@Profile
        }
    }
}
