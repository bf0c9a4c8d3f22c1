/*
 * Gson model wrapping the joint_holders list, which is nullable and has no default.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EligibleJointAccountHoldersDto(
    @SerializedName("joint_holders") val jointHolders: ArrayList<JointAccountHolderDto>?,
)
