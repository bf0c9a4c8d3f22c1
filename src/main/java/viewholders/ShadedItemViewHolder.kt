package viewholders

/**
 * Marks a list row that sits on the shaded card drawn behind the list.
 */
interface ShadedItemViewHolder
