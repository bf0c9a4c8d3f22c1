/*
 * Builds one injector that serves five targets, three fragments and two activities, all backed by
 * a single WealthPresenterFactory and AppComponent set on the Builder. Each fragment gets one
 * presenter from the create method of PortfolioFactory, StatementsFactory or TransactionsFactory.
 * The account details activity gets the shared view fields plus the balance history presenter, and
 * the base activity gets only the shared view fields. Presenters are built inside each inject call
 * from values read from the AppComponent then, and this class caches nothing between injections;
 * build() throws unless both setters were called.
 */
package app.wiring;

import app.di6.AppComponent;

import app.injection2.WealthAccountDetailsInjector;

import app.wealth.details.AbstractDetailPresenter;
import app.wealth.details.SelectionPresenter;
import app.wealth.details.WealthOptionsBasePresenter;
import app.wealth.details.WealthTabsBasePresenter;

import au.com.valrevan.banking.wealth.view.activity.WealthAccountDetailsActivity;
import au.com.valrevan.banking.wealth.view.activity.WealthBaseActivity;
import au.com.valrevan.banking.wealth.view.fragment.PortfolioFragment;
import au.com.valrevan.banking.wealth.view.fragment.PortfolioFragmentInjector;
import au.com.valrevan.banking.wealth.view.fragment.WealthStatementsFragment;
import au.com.valrevan.banking.wealth.view.fragment.WealthStatementsFragmentInjector;
import au.com.valrevan.banking.wealth.view.fragment.WealthTransactionsFragment;
import au.com.valrevan.banking.wealth.view.fragment.WealthTransactionsFragmentInjector;

import au.com.valrevan.view.ViewFieldInjector;

import dagger.internal.Preconditions;

public final class WealthAccountComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds only the two builder inputs; the four presenter methods below read their dependencies
   * from appComponent on every call.
   */
  private static final class WealthAccountComponentImpl implements WealthViewInjector {
    private final WealthPresenterFactory wealthModule;

    private final AppComponent appComponent;

    private final WealthAccountComponentImpl component;

    private WealthAccountComponentImpl(WealthPresenterFactory wealthModuleParam,
        AppComponent appComponentParam) {
      this.component = this;
      this.appComponent = appComponentParam;
      this.wealthModule = wealthModuleParam;
    }

    /**
     * Uses defaultErrorHandler and stateSource. mainScheduler and ioScheduler must keep
     * this order.
     */
    private WealthTabsBasePresenter portfolioPresenter() {
      return PortfolioFactory.create(wealthModule, Preconditions.checkNotNullFromComponent(appComponent.getWealthRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
    }

    /**
     * Needs only mainScheduler and the tracker, and no error handler.
     */
    private WealthOptionsBasePresenter balanceHistoryPresenter() {
      return BalanceHistoryFactory.create(wealthModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private SelectionPresenter statementsPresenter() {
      // Passes both the wealth and the statement repository and the insurance error handler;
      // mainScheduler precedes ioScheduler, as in portfolioPresenter.
      return StatementsFactory.create(wealthModule, Preconditions.checkNotNullFromComponent(appComponent.getWealthRepository()), Preconditions.checkNotNullFromComponent(appComponent.getStatementRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getInsuranceErrorHandler()));
    }

    private AbstractDetailPresenter transactionsPresenter() {
      // Unlike the other presenters here, it takes the transaction repository instead of the
      // wealth repository, plus a TimeSource and only mainScheduler.
      return TransactionsFactory.create(wealthModule, Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void injectPortfolio(PortfolioFragment fragment) {
      injectPortfolioFragment(fragment);
    }

    @Override
    public void injectStatements(WealthStatementsFragment fragment) {
      injectStatementsFragment(fragment);
    }

    @Override
    public void injectTransactions(WealthTransactionsFragment fragment) {
      injectTransactionsFragment(fragment);
    }

    @Override
    public void injectWealthActivity(WealthBaseActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void injectAccountDetails(WealthAccountDetailsActivity activity) {
      injectAccountDetailsActivity(activity);
    }

    private PortfolioFragment injectPortfolioFragment(PortfolioFragment instance) {
      // The portfolio presenter is built per injection, while the wallpaper presenter comes
      // straight from the AppComponent and, like every getter here, throws if null.
      PortfolioFragmentInjector.setPortfolioPresenter(instance, portfolioPresenter());
      PortfolioFragmentInjector.setWallPaperPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.getBaseWallpaperPresenter()));
      return instance;
    }

    private WealthStatementsFragment injectStatementsFragment(WealthStatementsFragment instance) {
      // Only the presenter is set; fragments receive none of the shared view fields.
      WealthStatementsFragmentInjector.setPresenter(instance, statementsPresenter());
      return instance;
    }

    private WealthTransactionsFragment injectTransactionsFragment(
        WealthTransactionsFragment instance) {
      // A transactions presenter is built anew for each fragment injection.
      WealthTransactionsFragmentInjector.setWealthTransactionPresenter(instance, transactionsPresenter());
      return instance;
    }

    private WealthBaseActivity injectActivity(WealthBaseActivity instance) {
      // Sets just the seven shared view fields; no presenter is injected for the base activity.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      return instance;
    }

    private WealthAccountDetailsActivity injectAccountDetailsActivity(
        WealthAccountDetailsActivity instance) {
      // The same seven shared fields as injectActivity, followed by the balance history presenter
      // on the last step.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      WealthAccountDetailsInjector.injectWealthAccountDetails(instance, balanceHistoryPresenter());
      return instance;
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private WealthPresenterFactory wealthModule;

    private Builder() {
    }

    public WealthViewInjector build() {
      // The module is checked before the AppComponent; either one missing throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(wealthModule, WealthPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WealthAccountComponentImpl(wealthModule, appComponent);
    }

    public Builder appComponent(AppComponent androidInjector) {
      this.appComponent = Preconditions.checkNotNull(androidInjector);
      return this;
    }

    public Builder wealthModule(WealthPresenterFactory module) {
      // Null is rejected at once with NullPointerException.
      this.wealthModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
