package resource

import android.content.res.Resources
import au.com.afg.R

/**
 * The package that the app's own resources are named under, as getIdentifier look-ups need it.
 */
fun Resources.resolvePackageName(): String = getResourcePackageName(R.string.app_name)
