/*
 * One offset applicant's serializable details: joint flag and account holder are required; card
 * details and AML answers may be null.
 */
package au.com.valrevan.banking.offset.model

import au.com.valrevan.repository.offers.model.AccountHolder
import java.io.Serializable

data class OffsetApplicantDetails(val isJointApplicant: Boolean,
                                  val accountHolder: AccountHolder,
                                  val cardDetails: OffsetApplicantCardDetails?,
                                  val aml: OffsetApplicationAml?): Serializable
