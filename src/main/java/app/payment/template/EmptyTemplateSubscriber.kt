/*
 * A completable observer that adds nothing to SwallowingCompletableObserver's behaviour.
 */
package app.payment.template

import app.reactive.SwallowingCompletableObserver

class EmptyTemplateSubscriber : SwallowingCompletableObserver()
