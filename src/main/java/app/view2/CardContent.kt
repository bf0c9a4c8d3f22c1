package app.view2

/**
 * Marks a list view holder that shows a card: the list lets the user swipe it away.
 */
interface CardContent
