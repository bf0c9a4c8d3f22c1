/*
 * Wraps the party's ntbPersonalInfo in an Option through the option function.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbParty
import au.com.valrevan.repository.ntb.model.NtbPersonalInfo
import option.Option
import option.option

object PersonalInfoMapper : (NtbParty) -> Option<NtbPersonalInfo> {

    override fun invoke(it: NtbParty) = option(it.ntbPersonalInfo)

}
