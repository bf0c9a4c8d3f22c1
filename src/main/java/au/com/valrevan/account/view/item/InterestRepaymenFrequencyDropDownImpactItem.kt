/*
 * Specialises DropDownImpactItem only by the fixed name string passed first, and forwards title,
 * optional subtitle, hint and options unchanged.
 */
package au.com.valrevan.account.view.item

class InterestRepaymenFrequencyDropDownImpactItem(title: String,
                        subtitle: String? = null,
                        hint: String,
                        options: List<String>): DropDownImpactItem("InterestRepaymenFrequencyDropDownImpactItem",
                                                                    title, subtitle, hint, options) {
}
