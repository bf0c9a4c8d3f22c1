package app.whatsnew2

import android.content.res.Resources
import au.com.afg.whatsnew.R

/**
 * Package name of the resources of the whats-new module
 */
internal val Resources.resourcePackageName2: String
get() = getResourcePackageName(R.layout.activity_whats_new)
