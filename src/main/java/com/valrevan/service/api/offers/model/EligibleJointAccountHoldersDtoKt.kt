/*
 * Joins the non-null first and last names with a space, so firstName "Ana" alone gives "Ana".
 */
@file:JvmName("EligibleJointAccountHoldersDtoKt")

package com.valrevan.service.api.offers.model

fun JointAccountHolderDto.name(): String =
    listOfNotNull(firstName, lastName).joinToString(" ")
