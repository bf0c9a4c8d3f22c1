/*
 * Gathers a wealth account's detail sections into one holder: address visibility and edit flags,
 * optional sections for personal, super, beneficiaries, insurance, pension and portfolio, an
 * address list, plus an account and a Calendar time.
 */
package app.wealth.details

import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.wealth.model.Portfolio
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsBeneficiaryList
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsInsuranceList
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPension
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPersonal
import au.com.valrevan.repository.wealth.model.superannuation.WealthDetailsSuper
import java.util.Calendar

/**
 * Only canSeeAddress, canEditAddress, account and time must be given. Every other property
 * defaults to null and is a var, so sections can be filled in after construction. Unlike the other
 * sections, address is a bare FacilityToAccountList rather than a ModelWrapper. As a data class,
 * its equals, hashCode and copy cover all eleven constructor properties.
 */
data class AggregatedWealthDetailsModel (val canSeeAddress: Boolean,
                                         val canEditAddress: Boolean,
                                         var personal: ModelWrapper<WealthDetailsPersonal>?  = null,
                                         var superAnnuation: ModelWrapper<WealthDetailsSuper>? = null,
                                         var beneficiaryList: ModelWrapper<WealthDetailsBeneficiaryList>? = null,
                                         var insuranceList: ModelWrapper<WealthDetailsInsuranceList>? = null,
                                         var pension: ModelWrapper<WealthDetailsPension>? = null,
                                         var address: FacilityToAccountList? = null,
                                         var portfolio: ModelWrapper<Portfolio>? = null,
                                         var account: Account,
                                         var time: Calendar)
