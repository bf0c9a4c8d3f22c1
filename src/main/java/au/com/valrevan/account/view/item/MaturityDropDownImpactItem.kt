/*
 * DropDownImpactItem with a fixed name string, forwarding title, subtitle, hint and options.
 */
package au.com.valrevan.account.view.item

class MaturityDropDownImpactItem(title: String,
                        subtitle: String? = null,
                        hint: String,
                        options: List<String>): DropDownImpactItem("MaturityDropDownImpactItem", title, subtitle, hint, options) {
}
