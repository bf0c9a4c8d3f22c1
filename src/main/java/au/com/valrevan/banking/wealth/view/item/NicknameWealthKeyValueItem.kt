/*
 * A key-value row tagged NicknameWealthKeyValueItem that starts editable, with its icon shown and
 * a divider.
 */
package au.com.valrevan.banking.wealth.view.item

open class NicknameWealthKeyValueItem constructor(
    title: String,
    value: String?
) : WealthKeyValueItem(title, value, "NicknameWealthKeyValueItem", true) {
    init {
        isEditable = true
        isShowIcon = true
    }
}
