package app.whatsnew.di

import javax.inject.Qualifier

/**
 * Marks the io Scheduler among the What's New presenters' arguments.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForIO
