/*
 * Holds one individual's record with nullable fields that default to null, and derives two display
 * names from the name parts when the object is built.
 */
package au.com.valrevan.repository.bos.model

import app.util.normalize

data class Person(
    val skycId: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val addresses: List<AddressDetail>? = null,
    val country: String? = null,
    val ownershipTotal: Double? = null,
    val beneficialOwnership: Double? = null,
    val nonBeneficialOwnership: Double? = null,
    val roles: List<String>? = null,
    val dob: String? = null,
    val signatory: String? = null,
    val verificationId: String? = null,
    val pepAndSanctions: String? = null,
    val mediaCheck: String? = null,
    val openSearch: String? = null,
    val flags: List<String>? = null
) {
    /**
     * Declared in the class body, so it is computed once per construction and left out of equals,
     * hashCode and copy arguments. Null parts are skipped, but empty strings are not: with first
     * "Ann", no middle name and last "Lee", the string passed to normalize is "Ann Lee".
     */
    val fullName = listOfNotNull(firstName, middleName, lastName).joinToString(" ").normalize()
    /**
     * Same joining as fullName but without the middle name, so a middle name "B" still yields "Ann
     * Lee".
     */
    val firstNameAndLastName = listOfNotNull(firstName, lastName).joinToString(" ").normalize()

    /**
     * Role labels as compile-time constants; roles is a plain string list, so nothing here limits
     * it to these values.
     */
    companion object {
        const val ROLE_SECRETARY = "Secretary"
        const val ROLE_DIRECTOR = "Director"
        const val ROLE_SHAREHOLDER = "Shareholder"
    }
}
