package au.com.valrevan.whatsnew.model

import android.content.Context

import theme.isInDarkMode

import p00.o_2

import reactive.subject.a_2

class WhatsNewUIStatusModelImpl(context: Context) : WhatsNewUIStatusModel {

    /**
     * Seeded from the context's dark mode when built; later changes come only through setDarkMode.
     */
    private val isDarkModeBehavior: a_2<Boolean> = a_2.x1<Boolean>(context.isInDarkMode())
    override val isDarkModeObservable: o_2<Boolean> = isDarkModeBehavior.k0()

    /**
     * Starts at index 0. setCurrentWallPaperIndex forwards any Int as given, with no check against
     * wallPaperIdList.
     */
    private val currentWallPaperIndexBehavior: a_2<Int> = a_2.x1<Int>(0)
    override val currentWallPaperIndexObservable: o_2<Int> = currentWallPaperIndexBehavior.k0()

    override fun setCurrentWallPaperIndex(index: Int) {
        currentWallPaperIndexBehavior.onNext(index)
    }

    override fun setDarkMode(isDarkMode: Boolean) {
        isDarkModeBehavior.onNext(isDarkMode)
    }

    /**
     * Builds a new three-item list on each access, so valid indexes are 0 to 2.
     */
    override val wallPaperIdList: List<String>
        get() = listOf(
            "wall_paper_1",
            "wall_paper_2",
            "wall_paper_3"
        )
}
