/*
 * Draws a card image stretched to the view's bounds, with the holder name and card number painted
 * over it. The view's height follows its width by a fixed card ratio. setCardDetails stores the
 * strings and computes the text sizes and positions from the current size. onSizeChanged repeats
 * that work once a number has been set, so the text follows the view's size. Until setCardDetails
 * is called, onDraw paints only the image.
 */
package au.com.valrevan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import biometric.TextFitting
import res.R
import fonts.TypefaceHelper

class CardImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs)
{
    /**
     * These stay null until setCardDetails is called, and onDraw skips any text that is null.
     */
    private var cardNumber:String? = null
    private var cardHolderName:String? = null

    /**
     * These are text baselines. Because both paints are left-aligned, each X value is the left
     * edge of its text.
     */
    private var numberX:Float = 0f
    private var numberY:Float = 0f
    private var holderX:Float = 0f
    private var holderY:Float = 0f

    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
    private val holderPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)

    private fun setupPaint(paint:Paint)
    {
        TypefaceHelper.applyTypeface(context, paint, 4)
    }

    private fun initPaints()
    {
        numberPaint.color = Color.WHITE
        numberPaint.textAlign = Paint.Align.LEFT
        setupPaint(numberPaint)
        holderPaint.color = Color.WHITE
        holderPaint.textAlign = Paint.Align.LEFT
        setupPaint(holderPaint)
        // FIT_XY stretches the card artwork to fill the card-shaped bounds.
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * The margin is 10% of the view height, so a height of 200 gives 20.
     */
    fun getTextMargin():Int = (height * 0.1f).toInt()

    /**
     * If this is called before layout, it sizes the text against a width of 0. onSizeChanged
     * redoes the work once the real size is known, because the number is then set.
     */
    fun setCardDetails(cardNumber:String, cardHolderName:String, color:Int)
    {
        this.cardNumber = cardNumber
        this.cardHolderName = cardHolderName
        updateTextSizes()
        updateTextPositions()
        // This colour replaces the white set in initPaints.
        holderPaint.color = color
        numberPaint.color = color
        invalidate()
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cardHolderName?.let {
            canvas.drawText(it,holderX, holderY,holderPaint)
        }
        cardNumber?.let {
            canvas.drawText(it,numberX, numberY,numberPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 600 gives a height of 378. Only the width spec is used.
        setMeasuredDimension(w, (w * ASPECT_RATIO).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if(hasContent()) {
            updateTextSizes()
            updateTextPositions()
            invalidate()
        }
    }

    /**
     * Only the number is checked here; the holder name may still be null.
     */
    private fun hasContent() = width != 0 && cardNumber != null

    private fun updateTextPositions()
    {
        holderX = getTextMargin().toFloat()
        holderY = (height - getTextMargin()).toFloat()
        val textHeight = TextFitting.measureTextHeight(holderPaint)

        numberX = holderX
        // With a height of 200, a margin of 20 and a holder text height of 15, the holder baseline
        // is 180 and the number baseline is 145.
        numberY = holderY - getTextMargin() - textHeight
    }

    private fun updateTextSizes()
    {
        // Text may take up to two thirds of the card width, minus the margin
        val maxTextWidth = (width * 0.6666667f).toInt() - getTextMargin()
        // The number is sized first because the holder name's cap is derived from the number's
        // fitted size.
        val fontSize = TextFitting.fitTextSize(cardNumber, numberPaint, maxTextWidth, resources.getDimensionPixelOffset(R.dimen.card_number_max_text_size).toFloat())
        numberPaint.textSize = fontSize
        // The holder name is at most 80% of the card number's size
        holderPaint.textSize = TextFitting.fitTextSize(cardHolderName, holderPaint, maxTextWidth,fontSize * 0.8f)
    }


    init {
        initPaints()
    }

    companion object {
        private val ASPECT_RATIO = 0.63142294F
    }

}
