/*
 * Contract for streaming the set-up step list and completing one step by its id.
 */
package app.auth

import au.com.valrevan.repository.user.model.Step
import io.reactivex.Completable
import io.reactivex.Observable

interface AppSetUpRepository {

    fun getSteps( ): Observable<List<Step>>
    fun completeStep( id : Long ): Completable
}
