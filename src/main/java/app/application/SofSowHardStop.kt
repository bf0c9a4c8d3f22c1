/*
 * Marks the options coded SOF_0006 or SOW_0006 as hard stops and returns a new list in the
 * original order. The input list object itself is left unchanged.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import io.reactivex.Single
import io.reactivex.SingleSource

object SofSowHardStop : (List<OptionItem>) -> SingleSource<out List<OptionItem>> {
    override fun invoke(optionList: List<OptionItem>): SingleSource<out List<OptionItem>> {
        val list = ArrayList<OptionItem>()
        list.addAll(optionList)
        // Setting an element by index does not change the list's size, so replacing elements
        // inside forEachIndexed does not break the iteration.
        list.forEachIndexed { index, opt ->
            if(opt.code == "SOF_0006" || opt.code == "SOW_0006") {
                list[index] = opt.enableHardStop()
            }
        }
       return Single.just(list)
    }
}
