/*
 * Builds error-state screens as model items, each with an optional image, a content block and up
 * to two call-to-action buttons in a bottom list. A title and any extra content are merged into
 * one content item. The ErrorStateModelItem is created first and its buttons are laid out
 * afterwards. createErrorStateWithText is a shortcut that supplies a text item as the extra
 * content.
 */
package au.com.valrevan.modelitem

import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import resources.R

object ErrorStateFactory {

    fun createErrorState(
        stateId: String = "id_error_state_generic",
        drawableResId: Int? = R.drawable.ic_one_ui_status_error_64,
        title: CharSequence? = null,
        extraContentItem: BaseModelItem?,
        primaryCta: ErrorStateCallToAction? = null,
        secondaryCta: ErrorStateCallToAction? = null,
        shouldShowActionCondition: ((ErrorStateModelItem) -> Boolean)? = null
    ): ErrorStateModelItem {
        // A null title yields no title item, so it drops out of the content list below.
        val titleTextItem = title?.run {
            TextModelItem(this).apply {
                style = TextModelItem.mediumSecondaryStyle
                updateLayoutParams { bottomMarginResId = R.dimen.titleBottomMargin }
            }
        }

        // A single item is used directly instead of being wrapped. With no title and extra content
        // E, content is E. With both, it is a ListModelItem of the title then E. With neither, it
        // is null.
        val content: BaseModelItem? = listOfNotNull(titleTextItem, extraContentItem).run {
            when (size) {
                0 -> null
                1 -> first()
                else -> ListModelItem(this)
            }
        }

        // The buttons are attached after construction because their click handlers need this very
        // item to pass to each action.
        return ErrorStateModelItem(
            stateId,
            drawableResId,
            content,
            onBackPressedAction = shouldShowActionCondition
        ).also { item ->
            item.bottomItem = ListModelItem(
                item.layoutButtons(
                    primaryCta = primaryCta,
                    secondaryCta = secondaryCta
                )
            )
        }
    }

    /**
     * The error text is always wrapped in a TextModelItem, even when it is null, so the content
     * built here is never null.
     */
    fun createErrorStateWithText(
        stateId: String = "id_error_state_generic",
        drawableResId: Int? = R.drawable.ic_one_ui_status_error_64,
        title: CharSequence? = null,
        errorText: CharSequence? = null,
        primaryCta: ErrorStateCallToAction? = null,
        secondaryCta: ErrorStateCallToAction? = null,
        shouldShowActionCondition: ((ErrorStateModelItem) -> Boolean)? = null
    ): ErrorStateModelItem = createErrorState(
        stateId = stateId,
        drawableResId = drawableResId,
        title = title,
        extraContentItem = TextModelItem(errorText).apply { style = TextModelItem.mediumStyle },
        primaryCta = primaryCta,
        secondaryCta = secondaryCta,
        shouldShowActionCondition = shouldShowActionCondition
    )

    private fun createButton(
        errorState: ErrorStateModelItem,
        isPrimary: Boolean,
        callToAction: ErrorStateCallToAction
    ): ButtonModelItem = ButtonModelItem().apply {
        id = if (isPrimary) "id_error_state_button_primary" else "id_error_state_button_secondary"
        renderType = if (isPrimary) "button_primary" else "button_secondary"
        setText(callToAction.text)
        // The listener ignores the clicked button and passes the error state item to the action
        // instead.
        addOnClickListener { callToAction.action.invoke(errorState) }
        // These defaults suit a lone button: buttonMargin on all sides.
        layoutParams = ModelItemRenderer.RenderLayoutParams(
            leftMarginResId = R.dimen.buttonMargin,
            topMarginResId = R.dimen.buttonMargin,
            rightMarginResId = R.dimen.buttonMargin,
            bottomMarginResId = R.dimen.buttonMargin,
        )
    }

    fun ErrorStateModelItem.layoutButtons(
        primaryCta: ErrorStateCallToAction?,
        secondaryCta: ErrorStateCallToAction?
    ): List<ButtonModelItem> {
        val primaryButton = primaryCta?.let { createButton(this@layoutButtons, true, it) }
        val secondaryButton = secondaryCta?.let { createButton(this@layoutButtons, false, it) }

        // When both buttons are shown, the space between them is adjusted
        primaryButton?.run {
            // With both buttons, the primary bottom margin and the secondary top margin become
            // buttonSpacing while the outer margins stay buttonMargin. A lone button keeps
            // buttonMargin on all four sides.
            if (secondaryButton != null) {
                layoutParams = layoutParams?.copy(bottomMarginResId = R.dimen.buttonSpacing)
            }
        }

        secondaryButton?.run {
            if (primaryButton != null) {
                layoutParams = layoutParams?.copy(topMarginResId = R.dimen.buttonSpacing)
            }
        }

        // Primary comes first. With no call to action the list is empty, so the bottom list holds
        // no buttons.
        return listOfNotNull(primaryButton, secondaryButton)
    }
}
