/*
 * Holds one id, serialized under its property name id.
 */
package com.valrevan.service.api.account.model

class PrimaryApplicantDto(
    val id : String
)
