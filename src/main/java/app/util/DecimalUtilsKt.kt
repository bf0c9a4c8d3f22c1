/*
 * Formats numeric strings for display, animates BigDecimal values into TextViews, and adds small
 * RxJava and collection helpers. Decimal strings pass through formatDecimalString, which groups
 * the integer part with formatThousands and forces two fractional digits with padDecimalPart.
 * formatDecimal and formatPercent build on that path. animateDecimal and animateDecimalPair run a
 * ValueAnimator from 0 to 1 and interpolate linearly between start and target on each tick. They
 * pass the exact target to the action when the animation ends or is cancelled, and the TextView
 * setters only forward to them.
 */
package app.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.content.FileProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Runs [action] for the first emitted item on [actionToRunOn], then switches to [sourceToRunOn]
 * and continues with the remaining items.
 */
fun <T> Observable<T>.emitFirstThenRest(action: (T) -> Unit, actionToRunOn: Scheduler = AndroidSchedulers.mainThread(), sourceToRunOn: Scheduler = Schedulers.io()): Observable<T> = this.take(1)
    .observeOn(actionToRunOn)
    .doOnNext { action(it) }
    .observeOn(sourceToRunOn).concatWith(
        this.skip(1)
    )

/**
 * Matched with compareTo, so scale is ignored and 0.00 or -1.0 also count.
 */
private val sentinelValues = listOf(BigDecimal("-1"), BigDecimal.ZERO)

fun String.formatThousands() : String{
    // Locale.US fixes a comma as the grouping separator, so "1234567" gives "1,234,567".
    val number = toLong()
    val formatter = NumberFormat.getInstance(Locale.US)
    return formatter.format(number)
}

fun String?.padDecimalPart() : String{
    return this?.let {
        // Truncates rather than rounds: "5" gives "50", "567" gives "56", and null gives "00".
        return if (it.length == 1) it + "0" else it.substring(IntRange(0, 1))
    }?: run { "00" }
}

fun String.formatDecimalString() : String {
    val originalString = this
    // Only the first dot splits the string: "1234.5" gives "1,234.50" and "1234" gives "1,234.00".
    val hasDecimal = originalString.contains(".")
        val beforeDecimal = if (hasDecimal) originalString.substringBefore(".")  else originalString
        val afterDecimal =  if (hasDecimal) originalString.substringAfter(".")  else null
        return "${beforeDecimal.formatThousands()}.${afterDecimal.padDecimalPart()}"
}

/**
 * Integer division truncates: 2048000 gives "2", and anything below the divisor gives "0".
 */
fun Long.toMegaBytesString() : String = (this/1024000L).toString()


/** False for null and for values equal to -1 or 0. */
fun BigDecimal?.isNotSentinel() : Boolean {
    if (this == null) return false
    // For example, BigDecimal("0.00") finds ZERO, so the result is false.
    val allSentinels = sentinelValues.find {
        this.compareTo(it) == 0
    }

    return allSentinels == null
}

fun Float.percentOf(percent: Float) : Float {
    // For example, 200f.percentOf(15f) is 200 × 15 / 100 = 30.
    return (this.times(percent))/100
}

fun <T> ArrayList<T>.takeFirst(maxSize: Int) : ArrayList<T>{
    val arrayList =   this
    // Copies only when the list is longer than maxSize. Otherwise the receiver itself is returned,
    // so later edits to the result change the original list.
    val arrayToReturn = if (max(0, arrayList.size - maxSize) > 0) {
        arrayList.subList(0, maxSize).toArrayList()
    } else arrayList

    return arrayToReturn

}

fun String.stripLeadingZeros(): String {
    // Recurses until the first character is not '0', so "007" gives "7" and "000" gives "".
    return if(this.isNotEmpty() && this[0] == '0') this.substring(1, this.length).stripLeadingZeros() else this
}

fun <T> List<T>.toArrayList() : ArrayList<T>{
    val arrayList = ArrayList<T>()
    arrayList.addAll(this)
    return arrayList
}

/** Emits each value at once and again after [delayMs], unless a newer value arrives first. */
fun <T> Observable<T>.debounce(delayMs : Long = 100) : Observable<T>{
    // switchMap disposes the previous inner merge, which drops its pending delayed copy.
    val mappedObservable = this.switchMap { t ->
        return@switchMap Observable.merge(Observable.just(t), Observable.just(t).delay(delayMs, TimeUnit.MILLISECONDS))
    }
        return mappedObservable
}

/** Runs the function after [taskRunTime] milliseconds on [schedulerToRunTaskOn]; errors are ignored. */
fun (() -> Any?).runDelayed(taskRunTime : Long, schedulerToRunTaskOn: Scheduler): Disposable =
    Observable.just(0).delay(taskRunTime, TimeUnit.MILLISECONDS)
        .observeOn(schedulerToRunTaskOn)
        .subscribe({ this() }, {})



/**
 * Uses BigDecimal.toString, so 1234.5 gives "1,234.50".
 */
val BigDecimal.formatDecimal get() = toString().formatDecimalString()

fun animateDecimal(
    from: BigDecimal?,
    to: BigDecimal,
    action: (BigDecimal) -> Unit,
    durationMillis : Long
) {
    when {
        // With no start value there is nothing to animate, so the target is shown at once.
        from == null -> action(to)
        // BigDecimal equals also compares scale, so 1.0 to 1.00 still animates.
        from == to -> action(to)
        else -> {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = durationMillis
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    // With from 10, to 20 and an eased fraction of 0.25, the tick shows 10 + 10 ×
                    // 0.25 = 12.5.
                    val difference = to - from
                    val animatedValue = difference * fraction.toBigDecimal()
                    val currentValue = from + animatedValue
                    action(currentValue)
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The final call sets the exact target, because the last tick's
                        // float-based value may differ in digits or scale.
                        animation.removeAllListeners()
                        action(to)

                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // A cancelled animation still jumps to the target.
                        action(to)
                    }
                })
                start()
            }
        }
    }
}

fun animateDecimalPair(
    from1: BigDecimal? = null,
    to1: BigDecimal,
    from2: BigDecimal? = null,
    to2: BigDecimal,
    action: (BigDecimal, BigDecimal) -> Unit,
    durationMillis: Long = 600
) {
    when {
        // If either start is missing, both targets are shown at once.
        from1 == null || from2 == null -> action(to1, to2)
        // The pair animates when either value changes. An unchanged value keeps adding a zero
        // difference on each tick.
        from1 == to1 && from2 == to2 -> action(to1, to2)
        else -> {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = durationMillis
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    //Animate first value
                    val difference1 = to1 - from1
                    // Both values share one fraction, so they move in step.
                    val animatedValue1 = difference1 * fraction.toBigDecimal()
                    val updatedValue1 = from1 + animatedValue1

                    //Animate second value
                    val difference2 = to2 - from2
                    val animatedValue2 = difference2 * fraction.toBigDecimal()
                    val updatedValue2 = from2 + animatedValue2

                    action(updatedValue1, updatedValue2)
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeAllListeners()
                        action(to1, to2)

                    }

                    override fun onAnimationCancel(animation: Animator) {
                        action(to1, to2)
                    }
                })
                start()
            }
        }
    }
}

/**
 * Every tick rewrites the text through action, which formats the intermediate value.
 */
fun <T : TextView> T.setAnimatedText(
    from: BigDecimal? = null, to: BigDecimal, action: (BigDecimal) -> String, durationMillis : Long = 600
) {
    animateDecimal(from, to, { it: BigDecimal ->
        this.text    = action(it)

    }, durationMillis)
}

fun <T : TextView> T.setAnimatedSpannable(
    from: BigDecimal? = null, to: BigDecimal, action: (BigDecimal) -> Spannable, durationMillis : Long = 600
) {
    animateDecimal(from, to, { it: BigDecimal ->
        this.text    = action(it)

    }, durationMillis)
}

fun <T : TextView> T.setAnimatedSpannablePair(
    from1: BigDecimal? = null, to1: BigDecimal, from2 : BigDecimal? = null, to2 : BigDecimal, action: (BigDecimal, BigDecimal) -> Spannable, durationMillis : Long = 600
) {
    animateDecimalPair(from1, to1, from2, to2, { val1: BigDecimal, val2: BigDecimal ->
        this.text    = action(val1, val2)

    }, durationMillis)
}

fun <T : TextView> T.setAnimatedTextPair(
    from1: BigDecimal? = null, to1: BigDecimal, from2 : BigDecimal? = null, to2 : BigDecimal, action: (BigDecimal, BigDecimal) -> String, durationMillis : Long = 600,
) {
    animateDecimalPair(from1, to1, from2, to2, action = { val1: BigDecimal, val2: BigDecimal ->
        this.text    = action(val1, val2)

    }, durationMillis)

}


/**
 * 0 and 1 give no suffix, while negatives and values of 2 or more give "s".
 */
fun Int.pluralSuffix() : String = if(this in 0..1) "" else "s"

fun Float.formatPercent() : String {
    // For example, 12.5f gives "12.50%".
    val percent = this.toString().formatDecimalString()
     return "$percent%"
}


fun Float.formatSignedPercent() : String {
    val percent = this.formatPercent()
    // Only positive values get a plus sign. Negatives already carry "-" from toString, and zero
    // stays unsigned.
    return if (this > 0) "+$percent" else percent
}

fun String.extractDigits() : String {
    // For example, "a1b2c3" gives "123".
    return this.toCharArray().filter { it.isDigit() }.joinToString(separator = "", prefix = "", postfix = "")
}

fun Intent.getFileUri(context : Context, appId: String, file: File) : Uri{
    // The authority must match a FileProvider declared as appId plus ".provider". The grant flags
    // are set on this intent, so the caller must attach the returned Uri to it.
    val url = FileProvider.getUriForFile(context,  "$appId.provider",file)
    this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

    return url
}

/**
 * Returns the result of apply when perform is true, and otherwise the receiver unchanged, so it
 * fits inside call chains.
 */
fun <T> T.applyIf(perform: Boolean, apply: (T) -> T) = if(perform) apply(this) else this
