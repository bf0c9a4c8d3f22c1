/*
 * Pairs each styleable array with the indices of its attributes, so a typed array obtained with
 * one array is read with that array's own indices.
 */
package au.com.valrevan.widget

import au.com.afg.R

/**
 * The styleables and attribute indices that ProgressStepsLayout and SmartDividerView read.
 */
object WidgetStyleable {
    val progressStepsStyleable: IntArray = R.styleable.ProgressStepsLayout
    val colorEmptyAttr = R.styleable.ProgressStepsLayout_colorEmpty
    val colorFilledAttr = R.styleable.ProgressStepsLayout_colorFilled
    val dividerWidthAttr = R.styleable.ProgressStepsLayout_dividerWidth

    /**
     * The indices below belong to this array only.
     */
    val smartDividerStyleable: IntArray = R.styleable.SmartDividerView
    val bgColorAttr = R.styleable.SmartDividerView_bgColor
    val errorColorAttr = R.styleable.SmartDividerView_errorColor
    val filledColorAttr = R.styleable.SmartDividerView_filledColor
}
