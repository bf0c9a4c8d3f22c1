/*
 * RecyclerView holder that only carries the view a renderer supplies.
 */
package au.com.valrevan.modelitem.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ModelItemViewHolder(view: View)
    : RecyclerView.ViewHolder(view)
