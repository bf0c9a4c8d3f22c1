/*
 * Contract for turning a FormWrapper into a mutable list of display items.
 */
package accountdetails2

import au.com.valrevan.telrario.item.BaseItem

interface FormItemsFactory {
    fun createItems (formWrapper: FormWrapper): ArrayList<BaseItem<*,*>>
}
