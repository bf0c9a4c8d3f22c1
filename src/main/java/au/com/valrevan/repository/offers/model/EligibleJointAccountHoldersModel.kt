package au.com.valrevan.repository.offers.model

import java.io.Serializable

/**
 * The customers a joint account may be opened with.
 */
data class EligibleJointAccountHoldersModel(
    val list: List<JointAccountHolder> = emptyList()
) : Serializable
