/*
 * Holds dark-mode and wallpaper-index state in two subjects that the setters push into and callers
 * observe through hidden views; the wallpaper ids are fixed.
 */
package au.com.valrevan.whatsnew.model

import android.content.Context

import app.util.isNightMode

import io.reactivex.Observable

import reactive.subject.BehaviorSubject

class WhatsNewUIStatusModelImpl(context: Context) : WhatsNewUIStatusModel {

    /**
     * Seeded from context.isNightMode() at construction; after that it changes only through
     * setDarkMode.
     */
    private val isDarkModeBehavior: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(context.isNightMode())
    override val isDarkModeObservable: Observable<Boolean> = isDarkModeBehavior.hide()

    private val currentWallPaperIndexBehavior: BehaviorSubject<Int> = BehaviorSubject.createDefault<Int>(0)
    override val currentWallPaperIndexObservable: Observable<Int> = currentWallPaperIndexBehavior.hide()

    override fun setCurrentWallPaperIndex(index: Int) {
        currentWallPaperIndexBehavior.onNext(index)
    }

    override fun setDarkMode(isDarkMode: Boolean) {
        isDarkModeBehavior.onNext(isDarkMode)
    }

    /**
     * A getter, so every read builds a new list of the same three ids.
     */
    override val wallPaperIdList: List<String>
        get() = listOf(
            "wall_paper_1",
            "wall_paper_2",
            "wall_paper_3"
        )
}
