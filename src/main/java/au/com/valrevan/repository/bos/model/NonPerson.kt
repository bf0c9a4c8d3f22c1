/*
 * Holds one non-individual party's record: names, entity type, addresses, ownership, roles,
 * screening results and flags. Every property is nullable and defaults to null, so a record can be
 * built from any subset of fields.
 */
package au.com.valrevan.repository.bos.model

/**
 * Ownership values are kept as strings here, unlike the Double fields on Person, and name is a
 * list of BusinessName entries rather than one string.
 */
data class NonPerson(
    val skycId: String? = null,
    val name: List<BusinessName>? = null,
    val entityType: String? = null,
    val entityTypeVerbose: String? = null,
    val addresses: List<AddressDetail>? = null,
    val country: String? = null,
    val ownershipTotal: String? = null,
    val beneficialOwnership: String? = null,
    val possibleNomineeOwnership: String? = null,
    val roles: List<String>? = null,
    val signatory: String? = null,
    val pepAndSanctions: String? = null,
    val mediaCheck: String? = null,
    val openSearch: String? = null,
    val flags: List<String>? = null
)
