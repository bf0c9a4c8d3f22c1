package au.com.valrevan.banking.offset.model

import au.com.valrevan.repository.user.model.Address
import java.io.Serializable

/**
 *  This class represents the eligible addresses and whether any of them is foreign
 */
data class EligibleAddresses(val addresses: List<Address>, val hasForeignAddress: Boolean) : Serializable
