/*
 * Completable observer with no behavior beyond SwallowingCompletableObserver.
 */
package androidpay.card

import app.reactive.SwallowingCompletableObserver

class ResultObserver : SwallowingCompletableObserver()
