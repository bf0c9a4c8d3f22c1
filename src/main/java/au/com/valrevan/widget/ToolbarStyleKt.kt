/*
 * Styles a Toolbar by setting a background colour from a colour resource and a back icon tinted
 * with the theme's toolbarIconTint. The default variant uses both default resources.
 */
@file:JvmName("ToolbarStyleKt")

package au.com.valrevan.widget

import android.graphics.PorterDuff
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import res.AlertResources
import resources.R
import app.util.getThemeColor

fun Toolbar.applyDefaultToolbarStyle() = applyToolbarStyle()

fun Toolbar.applyToolbarStyle(
    @ColorRes backgroundColorResId: Int = AlertResources.toolbarBackground,
    @DrawableRes backIconResId: Int = R.drawable.toolbarNavigationIcon
    ) {

    setBackgroundColor(ContextCompat.getColor(context, backgroundColorResId))

    // SRC_IN keeps the icon's shape and paints it in the tint. If the drawable cannot be loaded,
    // the null is still assigned, which clears the navigation icon.
    val drawableUp = ContextCompat.getDrawable(context, backIconResId).apply {
        this?.setColorFilter(context.getThemeColor(R.attr.toolbarIconTint), PorterDuff.Mode.SRC_IN)
    }

    navigationIcon = drawableUp
}
