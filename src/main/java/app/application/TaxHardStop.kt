/*
 * Marks the options coded TAX_0001, TAX_0004, TAX_0005 or TAX_0006 as hard stops and returns them
 * in a new list with the original order kept.
 */
package app.application

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import io.reactivex.Single
import io.reactivex.SingleSource

object TaxHardStop: (List<OptionItem>) -> SingleSource<out List<OptionItem>> {
    override fun invoke(optionList: List<OptionItem>): SingleSource<out List<OptionItem>> {
        val list = ArrayList<OptionItem>()
        list.addAll(optionList)
        // Each match is replaced in place with the result of enableHardStop. The list size never
        // changes, so iteration continues normally.
        list.forEachIndexed { index, opt ->
           if(opt.code == "TAX_0001" || opt.code == "TAX_0004" || opt.code == "TAX_0005" || opt.code == "TAX_0006") {
               list[index] = opt.enableHardStop()
           }
        }
        return Single.just(list)
    }
}
