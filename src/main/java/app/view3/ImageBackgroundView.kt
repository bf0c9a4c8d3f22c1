/*
 * MVP view contract exposing a Context and accepting a background image as an Int, or a bitmap to
 * show blurred with a given radius.
 */
package app.view3

import android.content.Context
import android.graphics.Bitmap

import au.com.valrevan.mvp.MvpView

interface ImageBackgroundView : MvpView {

    fun getContext(): Context

    fun setBackgroundImage(backgroundImage: Int)

    fun setBlurredBackgroundImage(bitmap: Bitmap, blurRadius: Int)
}
