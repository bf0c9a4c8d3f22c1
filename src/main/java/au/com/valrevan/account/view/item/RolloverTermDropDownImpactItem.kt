/*
 * Specialises DropDownImpactItem by its fixed name string only, forwarding title, optional
 * subtitle, hint and options.
 */
package au.com.valrevan.account.view.item

class RolloverTermDropDownImpactItem(title: String,
                        subtitle: String? = null,
                        hint: String,
                        options: List<String>): DropDownImpactItem("RolloverTermDropDownImpactItem",
                                                                    title, subtitle, hint, options) {
}
