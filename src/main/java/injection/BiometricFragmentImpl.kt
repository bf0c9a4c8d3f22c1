/*
 * Concrete biometric fragment, created through its companion, that injects itself from a
 * ScheduleComponent built on the app component.
 */
package injection

import android.content.Context
import app.schedule.ScheduleComponent
import app.util.getAppComponent

class BiometricFragmentImpl : BiometricFragment() {

    companion object {
        fun create() = BiometricFragmentImpl()
    }

    override fun injectDependencies(context: Context) {
        ScheduleComponent.builder()
                .appComponent(requireBaseActivity.getAppComponent())
                .build()
                .inject(this)
    }

}
