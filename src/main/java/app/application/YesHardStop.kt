/*
 * Marks every option whose display name is exactly "Yes" as a hard stop and returns them in a new
 * list with the original order kept.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import io.reactivex.Single
import io.reactivex.SingleSource

object YesHardStop : (List<OptionItem>) -> SingleSource<out List<OptionItem>> {
    override fun invoke(optionList: List<OptionItem>): SingleSource<out List<OptionItem>> {
        val list = ArrayList<OptionItem>()
        list.addAll(optionList)
        // The == comparison is case-sensitive, so a display name such as "yes" or "YES" is not
        // marked.
        list.forEachIndexed { index, opt ->
            if(opt.displayName == "Yes") {
                list[index] = opt.enableHardStop()
            }
        }
        return Single.just(list)
    }
}
