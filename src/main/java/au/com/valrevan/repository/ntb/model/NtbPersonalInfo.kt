/*
 * Serializable personal details of a party; date of birth, email and mobile are plain strings that
 * default to null.
 */
package au.com.valrevan.repository.ntb.model

import java.io.Serializable

data class NtbPersonalInfo(
        val ntbName: NtbName? = null,
        val noOtherName: Boolean = true,
        val ntbOtherName: NtbName? = null,
        val dateOfBirth: String? = null,
        val emailAddress: String? = null,
        val mobile: String? = null
) : Serializable
