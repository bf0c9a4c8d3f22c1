package app.modules

/**
 * Marks a row holder that extends RecyclerView.ViewHolder directly and binds its item through its
 * own setContent.
 */
interface ContentHolder
