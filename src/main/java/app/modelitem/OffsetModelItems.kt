/*
 * Builds the model items that make up the offset application screens and sets up the renderer
 * provider that draws them. Each builder creates an item, fills in its id, text, style or
 * renderType, and attaches margins as dimension resource ids through layout params. The renderType
 * strings set by the builders must match the ones registered in
 * getOffsetModelItemRendererProvider, because that match is how a plain TextModelItem or
 * ListModelItem reaches an offset renderer. The OffsetModelItems object only forwards to the
 * top-level functions, some under two or three names, so either calling style yields identical
 * items.
 */
package app.modelitem

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import au.com.afg.offers.R
import au.com.valrevan.banking.offset.modelitem.MortgageAccountModelItem
import au.com.valrevan.banking.offset.modelitem.OffsetPendingStateModelItem
import au.com.valrevan.banking.offset.modelitem.ProductOfferDetailsModelItem
import au.com.valrevan.banking.offset.modelitem.renderer.MortgageAccountModelItemRenderer
import au.com.valrevan.banking.offset.modelitem.renderer.OffsetChoiceButtonModelItemRenderer
import au.com.valrevan.banking.offset.modelitem.renderer.OffsetErrorStateModelItemRenderer
import au.com.valrevan.banking.offset.modelitem.renderer.OffsetPendingStateModelItemRenderer
import au.com.valrevan.banking.offset.modelitem.renderer.OffsetSelectableListRenderer
import au.com.valrevan.banking.offset.modelitem.renderer.OffsetTextChoiceModelItemRenderer
import au.com.valrevan.banking.offset.modelitem.renderer.ProductOfferDetailsModelItemRenderer
import au.com.valrevan.banking.termdeposit.modelitem.SapAccountModelItem
import au.com.valrevan.banking.termdeposit.modelitem.renderer.SAPAccountModelItemRenderer
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.modelitem.ImageModelItem
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.ProgressTrackerModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.BaseSelectableModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.applyLayoutParams
import au.com.valrevan.modelitem.core.createRendererProvider
import au.com.valrevan.modelitem.core.fromResourceId
import au.com.valrevan.modelitem.core.getModelItemId
import au.com.valrevan.modelitem.renderer.ChoiceGroupModelItemRenderer
import au.com.valrevan.modelitem.renderer.ListModelItemRenderer
import androidx.core.view.updatePaddingRelative
import offset.flow.OffsetApplicationStep

/** Applies the default layout (large horizontal margins, standard top margin and small bottom margin)
 *  to this model item.
 */
fun <T : BaseModelItem> T.applyDefaultLayout(): T {
    // Only the four margins are set here, and the top margin reuses a horizontal-margin dimension,
    // so the gap above the item equals the standard side margin.
    updateLayoutParams {
        leftMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
        topMarginResId = au.com.afg.R.dimen.activity_horizontal_margin
        rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
        bottomMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_small
    }

    // Returning the receiver with its own type T lets the call sit inside a chain, as in
    // createImageTextList, without a cast.
    return this
}

/** Creates a model item list consisting an image and [text]. */
fun createImageTextList(@DrawableRes imageResourceId: Int, text: String, richTextConfig: ((RichTextModelItem) -> Unit)? = null): ListModelItem {
    // The icon's top margin uses a text line-spacing dimension, and its right margin spaces it
    // from the text that follows it in the list.
    val icon = ImageModelItem(imageResourceId).applyLayoutParams {
        topMarginResId = au.com.afg.R.dimen.text_extra_line_spacing_large
        rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_small
    }

    val textModelItem = RichTextModelItem(text, TextModelItem.defaultStyle())
    // The callback runs once, before the list is built, so whatever it changes is already on the
    // item when the row is laid out. When it is null, the text keeps its default style.
    richTextConfig?.invoke(textModelItem)

    // The row gets the default layout first and is then marked not selectable, so it can't be
    // picked the way the account balloon lists can.
    return ListModelItem(icon, textModelItem).applyDefaultLayout().apply { isSelectable = false }
}

/** Creates a large balloon/list card with selectable support. */
fun createAccountBalloonItem(id: String, partnerName: String? = null): BaseSelectableModelItem {
    // Only null picks the single-applicant icon and "Just me". Any other value picks the joint
    // icon and builds the title from it, so a partner name P gives "Me and P".
    val iconResourceId = if (partnerName == null) R.drawable.ic_single_balloon else R.drawable.ic_joint_balloon
    val titleText = if (partnerName == null) "Just me" else "Me and $partnerName"

    // FIT_CENTER scales the image to fit inside its bounds and keeps its aspect ratio. The image
    // spans the card width, and its height comes from a card-specific dimension.
    val icon = ImageModelItem(iconResourceId).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }.applyLayoutParams {
        leftMarginResId = R.dimen.offset_selectable_card_padding
        topMarginResId = R.dimen.offset_selectable_card_padding
        rightMarginResId = R.dimen.offset_selectable_card_padding
        height = R.dimen.offset_selectable_card_image_height
        width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // maxFontSize caps the title size with a dimension resource, which keeps long joint titles
    // within the fixed card size set below.
    val text = TextModelItem(titleText).apply {
        maxFontSize = fromResourceId(au.com.afg.R.dimen.text_size_24)
    }.applyLayoutParams {
        leftMarginResId = R.dimen.offset_selectable_card_padding
        topMarginResId = R.dimen.offset_selectable_card_text_margin_top
        rightMarginResId = R.dimen.offset_selectable_card_padding
        height = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.CENTER
    }

    // The id comes from the caller so the chosen card can be told apart. The
    // "offset_selectable_list" renderType routes this list to OffsetSelectableListRenderer instead
    // of the generic list renderer.
    return ListModelItem(icon, text).apply {
        this.id = id
        renderType = "offset_selectable_list"
    }.applyLayoutParams {
        width = R.dimen.offset_selectable_card_width
        height = R.dimen.offset_selectable_card_height
    }
}

/** Creates a pair of CTA buttons and applies a small bottom margin on the primary and a small top margin
 * on the secondary button.
 */
fun createCtaButtonPair(primaryCta: ModelItemCallToAction? = null, secondaryCta: ModelItemCallToAction? = null): List<ButtonModelItem> {
    // Each button is built only when its call to action is non-null. Inside run, the call to
    // action is this, so it is passed straight into createCtaButton.
    val primaryCtaButton = primaryCta?.run { createCtaButton(true, this) }
    val secondaryCtaButton = secondaryCta?.run { createCtaButton(false, this) }

    // The margins are only adjusted when both buttons exist. createCtaButton gives each button a
    // large top margin, and this step cuts the secondary's top to small, so the pair sits closer
    // together. A lone button keeps its large top margin. copy keeps the other margins unchanged.
    if (primaryCtaButton != null && secondaryCtaButton != null) {
        primaryCtaButton.layoutParams =
            primaryCtaButton.layoutParams?.copy(bottomMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_small)
        secondaryCtaButton.layoutParams =
            secondaryCtaButton.layoutParams?.copy(topMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_small)
    }

    // The primary button always comes first. The list holds zero, one or two buttons, and it is
    // empty when both arguments are null.
    return listOfNotNull(primaryCtaButton, secondaryCtaButton)
}

/** Creates a call to action button based on the configuration specified in [ModelItemCallToAction]. */
fun createCtaButton(isPrimary: Boolean, modelItemCta: ModelItemCallToAction): ButtonModelItem {
    return ButtonModelItem().apply {
        // The id and renderType depend only on isPrimary, so every primary button gets the same id
        // and the "button_primary" render type.
        this.id = if (isPrimary) "id_offset_button_primary" else "id_offset_button_secondary"
        this.renderType = if (isPrimary) "button_primary" else "button_secondary"
        setText(modelItemCta.text)
        // The listener calls the call to action's own action, so the click behaviour is defined
        // entirely by the caller's ModelItemCallToAction.
        this.addOnClickListener { modelItemCta.action(this) }

        // Assigning new params replaces any earlier layout. The large top and small bottom margins
        // here are the defaults that createCtaButtonPair trims when two buttons are stacked.
        layoutParams = ModelItemRenderer.RenderLayoutParams(
            leftMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large,
            rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large,
            topMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large,
            bottomMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_small
        )
    }
}

/** Creates a text choice (eg "YES" or "NO" button) option. */
fun createButtonTextChoice(text: String, id: String): TextModelItem {
    // This differs from createOffsetTextChoice in two ways: it takes a caller-given id, and its
    // "offset_button_text_choice" renderType routes it to OffsetChoiceButtonModelItemRenderer.
    // Both builders use the same margins.
    return TextModelItem().apply {
        this.text = text
        this.id = id
        this.renderType = "offset_button_text_choice"

        layoutParams = ModelItemRenderer.RenderLayoutParams(
            leftMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large,
            topMarginResId = R.dimen.offset_text_choice_margin_top,
            rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large,
            bottomMarginResId = R.dimen.offset_text_choice_margin_bottom
        )
    }
}

/** Creates a header content. */
fun createHeaderContent(headerText: String): TextModelItem {
    // This differs from createHeader and createSubHeader only in its id and style. No bottom
    // margin is set here, so the spacing below comes from the next item's top margin.
    return TextModelItem().apply {
        id = "id_offset_header_content"
        style = TextModelItem.headerContentStyle()
        text = headerText

        updateLayoutParams {
            leftMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
            topMarginResId = au.com.afg.R.dimen.activity_vertical_margin
            rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
        }
    }
}

/** Creates a header. */
fun createHeader(headerText: String): TextModelItem {
    // The fixed id means every header built here shares "id_offset_header".
    return TextModelItem().apply {
        id = "id_offset_header"
        style = TextModelItem.headerStyle()
        text = headerText

        updateLayoutParams {
            leftMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
            topMarginResId = au.com.afg.R.dimen.activity_vertical_margin
            rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
        }
    }
}

/** Creates a model item renderer provider for offset models. */
fun LayoutInflater.getOffsetModelItemRendererProvider(): ModelItemRendererProvider {
    // Renderers registered without a renderType are chosen by model class alone. The three
    // registered with a renderType apply only to items whose renderType matches, which is why
    // TextModelItem can map to two different renderers.
    return createRendererProvider().apply {
        registerRenderer(MortgageAccountModelItem::class.java, MortgageAccountModelItemRenderer::class.java)
        registerRenderer(TextModelItem::class.java, OffsetTextChoiceModelItemRenderer::class.java, renderType = "offset_text_choice")
        registerRenderer(TextModelItem::class.java, OffsetChoiceButtonModelItemRenderer::class.java, renderType = "offset_button_text_choice")
        registerRenderer(ListModelItem::class.java, OffsetSelectableListRenderer::class.java, renderType = "offset_selectable_list")

        registerRenderer(ErrorStateModelItem::class.java, OffsetErrorStateModelItemRenderer::class.java)
        registerRenderer(OffsetPendingStateModelItem::class.java, OffsetPendingStateModelItemRenderer::class.java)
        registerRenderer(ProductOfferDetailsModelItem::class.java, ProductOfferDetailsModelItemRenderer::class.java)

        // SAP specific
        registerRenderer(SapAccountModelItem::class.java, SAPAccountModelItemRenderer::class.java)

        // The initiator receives each created view together with a second value. That value is
        // checked against renderer classes, so in practice it carries the renderer rather than a
        // model item.
        addViewInitiator { view, model ->
            when {
                // The progress tracker is recognised by its model item id and gets equal start and
                // end padding from one dimension. getDimensionPixelOffset truncates that dimension
                // to whole pixels.
                view.getModelItemId() == ProgressTrackerModelItem.DEFAULT_PROGRESS_TRACKER_ID -> {
                    view.updatePaddingRelative(
                        start = context.resources.getDimensionPixelOffset(R.dimen.offset_progress_tracker_horizontal_margin),
                        end = context.resources.getDimensionPixelOffset(R.dimen.offset_progress_tracker_horizontal_margin)
                    )
                }
                // The branches of when are tried in order, so a progress tracker view never
                // reaches this one. Turning off clipping lets children of choice-group and list
                // views draw outside their own bounds and the parent's padding. The safe cast
                // leaves any non-ViewGroup view untouched.
                model is ChoiceGroupModelItemRenderer || model is ListModelItemRenderer -> {
                    (view as? ViewGroup)?.apply {
                        clipChildren = false
                        clipToPadding = false
                    }
                }
            }
        }
    }
}

/** Creates a progress tracker corresponding from the provided [step]. */
fun createProgressTrackerForStep(step: OffsetApplicationStep): ProgressTrackerModelItem? {
    // SELECT_ACCOUNT, JOINT_APPLICANT_CONFIRM_APPLICATION and SELECT_ACCOUNT_HOLDER give step 1 of
    // 3. SELECT_DEBIT_CARD gives 2 of 3, and the wealth, fund and purpose steps give 3 of 3.
    // OPEN_ACCOUNT has its own 2 of 2 tracker. Every other step returns null, so no tracker is
    // shown.
    return when (step) {
        OffsetApplicationStep.SELECT_ACCOUNT, OffsetApplicationStep.JOINT_APPLICANT_CONFIRM_APPLICATION, OffsetApplicationStep.SELECT_ACCOUNT_HOLDER -> ProgressTrackerModelItem().apply {
            totalSteps = 3
            currentStep = 1
            icon = au.com.afg.R.drawable.ic_one_ui_category_home_loan_house_24
        }
        OffsetApplicationStep.SELECT_DEBIT_CARD -> ProgressTrackerModelItem().apply {
            totalSteps = 3
            currentStep = 2
            icon = au.com.afg.R.drawable.ic_one_ui_cards_24
        }
        OffsetApplicationStep.SOURCE_OF_WEALTH, OffsetApplicationStep.SOURCE_OF_FUND, OffsetApplicationStep.PURPOSE_OF_ACCOUNT -> ProgressTrackerModelItem().apply {
            totalSteps = 3
            currentStep = 3
            icon = au.com.afg.R.drawable.ic_one_ui_legal_24
        }
        OffsetApplicationStep.OPEN_ACCOUNT -> ProgressTrackerModelItem().apply {
            totalSteps = 2
            currentStep = 2
            icon = au.com.afg.R.drawable.ic_one_ui_address_book_24
        }

        else -> null
    }
}

/** Creates a sub-header. */
fun createSubHeader(headerText: String): TextModelItem {
    // This uses the same margins as createHeader and differs only in its id and subheader style.
    return TextModelItem().apply {
        id = "id_offset_sub_header"
        style = TextModelItem.subHeaderStyle()
        text = headerText

        updateLayoutParams {
            leftMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
            topMarginResId = au.com.afg.R.dimen.activity_vertical_margin
            rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large
        }
    }
}

/** Creates a text choice (eg "YES" or "NO" button) option. */
fun createOffsetTextChoice(text: String): TextModelItem {
    // No id is set, unlike createButtonTextChoice. The "offset_text_choice" renderType routes the
    // item to OffsetTextChoiceModelItemRenderer.
    return TextModelItem().apply {
        this.text = text
        this.renderType = "offset_text_choice"

        layoutParams = ModelItemRenderer.RenderLayoutParams(
            leftMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large,
            topMarginResId = R.dimen.offset_text_choice_margin_top,
            rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_large,
            bottomMarginResId = R.dimen.offset_text_choice_margin_bottom
        )
    }
}

/** The builders above, for callers that name them through OffsetModelItems. */
object OffsetModelItems {
    /**
     * Each member forwards to the top-level function of the same package, so items built either
     * way are identical.
     */
    fun <T : BaseModelItem> applyDefaultLayout(item: T): T = item.applyDefaultLayout()

    /**
     * onItemChange is passed on as the rich text config, so it runs once while the row is built,
     * not on later changes.
     */
    fun createImageTextList(@DrawableRes iconResId: Int, text: String, onItemChange: ((RichTextModelItem) -> Unit)? = null): ListModelItem =
        app.modelitem.createImageTextList(iconResId, text, onItemChange)

    /** A warning is an image and [text] row, like the info rows. */
    fun createWarningItem(@DrawableRes iconRes: Int, text: String): ListModelItem = app.modelitem.createImageTextList(iconRes, text)

    /**
     * When partnerName is left at null, this returns the same "Just me" card as
     * createSingleAccountItem.
     */
    fun createAccountBalloonItem(id: String, partnerName: String? = null): BaseSelectableModelItem =
        app.modelitem.createAccountBalloonItem(id, partnerName)

    /** The "Just me" balloon. */
    fun createSingleAccountItem(id: String): BaseSelectableModelItem = app.modelitem.createAccountBalloonItem(id)

    /**
     * createButtonPair and createButtons below are further names for this same call, with the same
     * argument order.
     */
    fun createCtaButtonPair(primaryCta: ModelItemCallToAction? = null, secondaryCta: ModelItemCallToAction? = null): List<ButtonModelItem> =
        app.modelitem.createCtaButtonPair(primaryCta, secondaryCta)

    /**
     * This is the same as createCtaButtonPair.
     */
    fun createButtonPair(primaryCta: ModelItemCallToAction? = null, secondaryCta: ModelItemCallToAction? = null): List<ButtonModelItem> =
        app.modelitem.createCtaButtonPair(primaryCta, secondaryCta)

    /**
     * cta is the primary button.
     */
    fun createButtons(cta: ModelItemCallToAction? = null, secondaryCta: ModelItemCallToAction? = null): List<ButtonModelItem> =
        app.modelitem.createCtaButtonPair(cta, secondaryCta)

    /**
     * isPrimary selects both the id and the primary or secondary render type.
     */
    fun createCtaButton(isPrimary: Boolean, modelItemCta: ModelItemCallToAction): ButtonModelItem = app.modelitem.createCtaButton(isPrimary, modelItemCta)

    /**
     * The caller-given id is kept on the item.
     */
    fun createButtonTextChoice(text: String, id: String): TextModelItem = app.modelitem.createButtonTextChoice(text, id)

    /**
     * The item has no id.
     */
    fun createOffsetTextChoice(text: String): TextModelItem = app.modelitem.createOffsetTextChoice(text)

    /**
     * createHeaderItem below is the same call.
     */
    fun createHeader(headerText: String): TextModelItem = app.modelitem.createHeader(headerText)

    /**
     * This is the same as createHeader.
     */
    fun createHeaderItem(headerText: String): TextModelItem = app.modelitem.createHeader(headerText)

    /**
     * createHeaderContentItem below is the same call.
     */
    fun createHeaderContent(headerText: String): TextModelItem = app.modelitem.createHeaderContent(headerText)

    /**
     * This is the same as createHeaderContent.
     */
    fun createHeaderContentItem(headerText: String): TextModelItem = app.modelitem.createHeaderContent(headerText)

    /**
     * The subheader uses the same side and top margins as the header.
     */
    fun createSubHeader(headerText: String): TextModelItem = app.modelitem.createSubHeader(headerText)

    /**
     * This returns null for steps without a tracker.
     */
    fun createProgressTrackerForStep(step: OffsetApplicationStep): ProgressTrackerModelItem? = app.modelitem.createProgressTrackerForStep(step)

    /**
     * This is the same as createProgressTrackerForStep, including the null result.
     */
    fun createProgressItem(step: OffsetApplicationStep): ProgressTrackerModelItem? = app.modelitem.createProgressTrackerForStep(step)

    /**
     * The inflater is taken as a plain argument, so callers can use the extension function without
     * receiver syntax.
     */
    fun getOffsetModelItemRendererProvider(inflater: LayoutInflater): ModelItemRendererProvider = inflater.getOffsetModelItemRendererProvider()
}
