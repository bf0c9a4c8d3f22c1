/*
 * Displays a card image with status text, an overlay, an optional settings area and optional
 * elevation, inflated from mac_card_view. Four XML attributes are read once at construction.
 * bindCard applies them on every call, after the status logic, so they can override it. bindCard
 * also sets the status and overlay from the card, cancels any earlier image load and starts a new
 * one. The bitmap is loaded on the io scheduler and shown on the main thread, then mapped to a
 * text colour back on io; that colour, with the card number and holder name, is passed to the
 * image view on the main thread.
 */
package au.com.valrevan.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import au.com.valrevan.repository.cards.model.Card
import app.common.PaletteUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer as ThrowingConsumer
import app.reactive.SwallowingObserver
import res.R
import app.res.ResourceIds
import io.reactivex.Scheduler
import schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.BitmapUtils

class MacCardView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * bindCard gives this wrapper the card id as its transition name and sets its elevation.
     */
    val mCardWrapper: CardView by lazy { findViewById<CardView>(R.id.cardWrapper) }
    private val mDot: View by lazy { findViewById<View>(R.id.dot) }
    private val mImgCard: CardImageView by lazy { findViewById<CardImageView>(R.id.imgCard) }
    private val mLayoutCardSettings: View by lazy { findViewById<View>(R.id.layoutCardSettings) }
    private val mLayoutCardStatus: View by lazy { findViewById<View>(R.id.layoutCardStatus) }
    private val mTxtCardStatus: TextView by lazy { findViewById<TextView>(R.id.txtCardStatus) }
    private val mViewOverlay: View by lazy { findViewById<View>(R.id.viewOverlay) }
    /**
     * Holds the subscription of the latest image load; it is replaced on every bindCard so that
     * only the newest card's image and colour are applied.
     */
    private var disposable: Disposable? = null
    /**
     * Both schedulers are set in initViews: io for loading and colour work, and the main thread
     * for touching views.
     */
    private var observeScheduler: Scheduler? = null
    private var showCardSettings = false
    private var showCardStatus = true
    private var showOverlay = true
    private var subscribeScheduler: Scheduler? = null
    private var useElevation = false

    init {
        readAttributes(attrs)
        initViews(context)
    }

    private fun readAttributes(attrs: AttributeSet) {
        // The TypedArray is recycled as soon as the four booleans are copied out, and any absent
        // attribute falls back to the default given in its getBoolean call.
        context.obtainStyledAttributes(attrs, R.styleable.MacCardView).also {
            showCardSettings = it.getBoolean(R.styleable.MacCardView_showCardSettings, false)
            showCardStatus = it.getBoolean(R.styleable.MacCardView_showCardStatus, true)
            showOverlay = it.getBoolean(R.styleable.MacCardView_showOverlay, true)
            useElevation = it.getBoolean(R.styleable.MacCardView_useElevation, false)
        }.recycle()
    }

    private fun hideSettings() {
        mLayoutCardSettings.visibility = View.GONE
    }

    private fun hideStatus() {
        mLayoutCardStatus.visibility = View.GONE
    }

    private fun hideOverlay() {
        mViewOverlay.visibility = View.GONE
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.mac_card_view, this)

        subscribeScheduler = Schedulers.io()
        observeScheduler = AndroidSchedulers.mainThread()
    }

    private fun showSettings() {
        mLayoutCardSettings.visibility = View.VISIBLE
    }

    private fun showStatus(@StringRes text: Int) {
        mTxtCardStatus.setText(text)
        mLayoutCardStatus.visibility = View.VISIBLE
    }

    private fun showOverlay() {
        mViewOverlay.visibility = View.VISIBLE
    }

    private fun disposeQuietly(disposable: Disposable?) {
        // Does nothing for null or for a subscription that is already disposed.
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }

    /**
     * cardImageProvider maps the card to the resource id that is passed to
     * BitmapUtils.loadResourceLazily.
     */
    fun bindCard(card: Card, cardImageProvider: (Card) -> Int) {
        ViewCompat.setTransitionName(mCardWrapper, card.id)
        // The dot is reset first because only the activation-status-1 branch turns it on; a reused
        // view would otherwise keep the dot from an earlier card.
        mDot.visibility = View.GONE

        // Status 2 is checked first, then status 1, then temporary blocking, so a temporarily
        // blocked card with status 2 shows the on-hold text. Every status case also shows the
        // overlay.
        if (card.cardActivationStatus == 2) {
            showStatus(ResourceIds.card_status_on_hold)
            showOverlay()
        } else if (card.cardActivationStatus == 1) {
            if (card.isActivationStatusOnHoldToPrimaryHolder) {
                showStatus(ResourceIds.card_status_on_hold_to_primary_holder)
            } else {
                showStatus(ResourceIds.card_status_not_activated)
            }

            showOverlay()
            mDot.visibility = View.VISIBLE
        } else if (card.isTemporarilyBlocked) {
            showStatus(ResourceIds.card_status_temporarily_blocked)
            showOverlay()
        } else {
            // Hiding status and overlay explicitly clears any left over from a previous binding.
            hideStatus()
            hideOverlay()
        }

        // Cancelling the previous load stops a slower earlier request from overwriting this card's
        // image or details.
        disposeQuietly(disposable)

        // Load the card image in the background, then derive the text colour for the card details
        BitmapUtils.loadResourceLazily(context, cardImageProvider(card))
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnNext(bitmapConsumer())
            .observeOn(subscribeScheduler)
            .map(PaletteUtils.bitmapTextColorMapper())
            .observeOn(observeScheduler)
            .subscribe(object : SwallowingObserver<Int>() {
                override fun onNext(mainColor: Int) {
                    mImgCard.setCardDetails(card.cardNumber, card.cardHolderName, mainColor)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // The subscription is stored on the outer view so the next bindCard can cancel
                    // this load through disposeQuietly.
                    this@MacCardView.disposable = disposable
                }
            })

        if (showCardSettings) {
            showSettings()
        } else {
            hideSettings()
        }

        // Elevation is reapplied on each bind: the card_elevation dimension in pixels when
        // useElevation is set, otherwise 0.
        ViewCompat.setElevation(
            mCardWrapper,
            if (useElevation) resources.getDimension(
                R.dimen.card_elevation
            ) else 0f
        )

        // These checks run after the status logic, so showCardStatus = false or showOverlay =
        // false wins over any card state, while true keeps the state set above.
        if (!showCardStatus) {
            mLayoutCardStatus.visibility = View.GONE
        }

        if (!showOverlay) {
            mViewOverlay.visibility = View.GONE
        }
    }

    private fun bitmapConsumer(): ThrowingConsumer<Bitmap> {
        // Runs through doOnNext on the main-thread scheduler before the colour is computed, so the
        // image appears before the text details are set.
        return ThrowingConsumer { mImgCard.setImageBitmap(it) }
    }
}
