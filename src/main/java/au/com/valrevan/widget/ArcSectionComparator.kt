/*
 * Sorts arc sections by their type's offset, so lower offsets are drawn first.
 */
package au.com.valrevan.widget

import au.com.valrevan.widget.CreditCardAmountSliderView.ArcSection

internal class ArcSectionComparator : Comparator<ArcSection> {
  override fun compare(o1: ArcSection, o2: ArcSection) = compareValues(o1.arcSectionType.offset, o2.arcSectionType.offset)
}
