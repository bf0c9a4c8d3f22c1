package app.listener

/**
 * Marks a list view holder that stays in place: it can be neither dragged nor swiped away.
 */
interface Bindable
