/*
 * Builds presenters for account selection, titled with the app's own version, and for target-route
 * selection backed by a TargetRouteStore.
 */
package app.di2

import android.content.Context
import app.account.UserAccountManager
import app.presenters2.AccountSelectionPresenter
import app.presenters2.BaseAccountSelectionPresenter
import app.presenters2.BaseTargetRoutePresenter
import app.presenters2.TargetRoutePresenter
import app.session.EnvironmentProvider
import app.targetroute.TargetRouteStore
import app.util.getOwnPackageInfo
import app.util.getVersionCode
import resources.R

class VersionInfoModule {

    fun provideVersionInfoPresenter(context: Context,
                                    userAccountRepository: UserAccountManager,
                                    environmentProvider: EnvironmentProvider
    ): BaseAccountSelectionPresenter {

        val packageInfo = context.getOwnPackageInfo()
        val versionCode = packageInfo?.getVersionCode()
        val versionName = packageInfo?.versionName
        // Both parts are nullable, so code 42 with name "1.2" inserts "42(1.2)" into the format,
        // while missing package info renders as "null(null)".
        val title = context.getString(R.string.versionInfoFormat, "$versionCode($versionName)")

        // The title is computed once here, so it stays fixed for the presenter's lifetime.
        return AccountSelectionPresenter(title, userAccountRepository, environmentProvider)
    }

    fun provideTargetRoutePresenter(targetRouteRepository: TargetRouteStore): BaseTargetRoutePresenter {
        return TargetRoutePresenter(targetRouteRepository)
    }
}
