/*
 * Static setters that assign the portfolio presenter and the wallpaper presenter to the given
 * PortfolioFragment's fields. Each is independent, keeps no state and stores whatever value it
 * receives, including null.
 */
package au.com.valrevan.banking.wealth.view.fragment;

import app.wealth.details.WealthTabsBasePresenter;

import app.wallpaper.presenter.BaseWallpaperPresenter;

public final class PortfolioFragmentInjector {
    public static void setPortfolioPresenter(PortfolioFragment fragment, WealthTabsBasePresenter mPortfolioPresenter) {
        fragment.mPortfolioPresenter = mPortfolioPresenter;
    }

    public static void setWallPaperPresenter(PortfolioFragment fragment, BaseWallpaperPresenter wallPaperPresenter) {
        fragment.wallPaperPresenter = wallPaperPresenter;
    }
}
