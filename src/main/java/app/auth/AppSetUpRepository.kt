package app.auth

import au.com.valrevan.repository.user.model.Step
import p00.b_2
import p00.o_2

/**
 * Steps are identified by a Long id. completeStep takes the id of one step from the list that
 * getSteps emits.
 */
interface AppSetUpRepository {

    fun getSteps( ): o_2<List<Step>>
    fun completeStep( id : Long ): b_2
}
