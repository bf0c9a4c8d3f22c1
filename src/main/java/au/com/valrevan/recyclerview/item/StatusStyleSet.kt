/*
 * Defines a closed set of card styles, each pairing a background drawable resource id with a text
 * colour resource id. The subclasses carry no state of their own, so equality and hashing look
 * only at those two ids.
 */
package au.com.valrevan.recyclerview.item

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import java.io.Serializable

import res.AlertResources
import resources.R

@Keep
sealed class StatusStyleSet(@DrawableRes val bgDrawable: Int, @ColorRes val txtColor: Int) :
    Serializable {
    @Keep
    class Info : StatusStyleSet(R.drawable.bgStatusInfo, AlertResources.statusInfoText)

    @Keep
    class Error : StatusStyleSet(R.drawable.bgStatusError, AlertResources.statusErrorText)

    @Keep
    class Warning : StatusStyleSet(R.drawable.bgStatusWarning, AlertResources.statusWarningText)

    @Keep
    class Plain : StatusStyleSet(R.drawable.bgStatusPlain, AlertResources.statusPlainText)

    @Keep
    class Success : StatusStyleSet(R.drawable.bgStatusSuccess, AlertResources.statusSuccessText)

    @Keep
    class Action : StatusStyleSet(R.drawable.bgStatusAction, AlertResources.statusActionText)

    override fun equals(other: Any?): Boolean {
        /**
         * The runtime class is not compared. Any two styles with the same drawable and colour ids
         * are equal, as are two fresh instances of one style, such as two Info().
         */
        if (this === other) return true
        if (other !is StatusStyleSet) return false

        if (bgDrawable != other.bgDrawable) return false
        if (txtColor != other.txtColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two ids with the 31 multiplier, matching the fields equals compares.
        var result = bgDrawable
        result = 31 * result + txtColor
        return result
    }
}
