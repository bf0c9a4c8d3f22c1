/*
 * Group holder that uses its own layout and keeps the vertical, swipeable nested list set up by
 * the base class unchanged.
 */
package au.com.valrevan.telrario.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view2.CardContent
import core.R

class BaseVerticalSwipableGroupViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseGroupViewHolder(inflater, parent, R.layout.item_vertical_swipable_group), CardContent
