/*
 * Groups the payee floating action button's resource ids as compile-time constants, split by kind:
 * view ids, the button layout, colours and the initials icon, the BPAY icon, and theme attributes.
 * The ColorRes entries are attribute ids, not colour ids, so they have to be resolved against a
 * theme before use.
 */
package au.com.valrevan.widget

import au.com.afg.R

/**
 * Resources of the payee floating action button.
 */
object AppResource {

    object IdRes {
        const val PAYEE_FLOATING_BUTTON = R.id.payee_floating_button
        const val PAYEE_FLOATING_BUTTON_INITIALS = R.id.payee_floating_button_initials
        const val PAYEE_FLOATING_BUTTON_LAYOUT = R.id.payee_floating_button_layout
        const val PAYEE_FLOATING_BUTTON_WRAPPER = R.id.payee_floating_button_wrapper
    }

    object LayoutRes {
        const val PAYEE_FLOATING_ACTION_BUTTON = R.layout.payee_floating_action_button
    }

    object AlertResources {
        const val DEFAULT_COLOR = R.color.one_ui_default
        const val BPAY_FILTER_COLOR = R.color.white
        const val BPAY_TINT_COLOR = R.color.payee_fab_bpay_tint
        const val INITIALS_ICON = R.drawable.payee_fab_initials_icon
    }

    object DrawableResources {
        const val BPAY_ICON = R.drawable.ic_one_ui_payee_bpay_24
    }

    object ColorRes {
        const val INITIALS_TINT = R.attr.colorAccent
        const val DEFAULT_INITIALS_STYLE = R.attr.textMedium
    }
}
