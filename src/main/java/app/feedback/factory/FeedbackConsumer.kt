/*
 * Single-method callback contract that receives a NavigationDrawerFragment through accept.
 */
package app.feedback.factory

interface FeedbackConsumer {
    fun accept(fragment: app.di.view.NavigationDrawerFragment)
}
