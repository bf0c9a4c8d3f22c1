package app.view2

/**
 * Marks a view holder whose row the item adapter lets the user swipe.
 */
interface SwipeableItemHolder
