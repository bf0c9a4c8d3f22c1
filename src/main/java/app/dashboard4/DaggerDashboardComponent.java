/*
 * Assembles an AlertsFragment's dependencies: the Builder collects a DashboardModule and a
 * required AppComponent, and build() hands both to a private implementation whose inject() reads
 * AppComponent values again on each call. The module turns eight of those values into the
 * notification presenter, while the view model is made from six AppComponent values and reaches
 * the fragment inside a lazy provider.
 */
package app.dashboard4;

import app.alerts.NotificationPresenter;
import app.alerts2.AlertsFragment;
import app.di6.AppComponent;
import app.util.ViewModelFactory2;
import app.viewmodel.NotificationViewModelFactory;
import app.viewmodel.NotificationViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the dashboard component over an AppComponent. Nothing here is scoped: every inject call
 * provides a new presenter and a new view model factory.
 */
public final class DaggerDashboardComponent {
  /**
   * Private constructor, so builder() is the only way in.
   */
  private DaggerDashboardComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DashboardModule dashboardModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder dashboardModule(DashboardModule dashboardModule) {
      // Null is rejected at once with NullPointerException; to get the default module, leave this
      // method uncalled.
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Without a module, a default DashboardModule is created and kept on the builder, so later
     * build() calls reuse that instance; a missing AppComponent makes checkBuilderRequirement
     * throw IllegalStateException.
     */
    public DashboardComponent build() {
      if (dashboardModule == null) {
        this.dashboardModule = new DashboardModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DashboardComponentImpl(dashboardModule, appComponent);
    }
  }

  private static final class DashboardComponentImpl implements DashboardComponent {
    private final DashboardModule dashboardModule;

    private final AppComponent appComponent;

    private DashboardComponentImpl(DashboardModule dashboardModule, AppComponent appComponent) {
      this.dashboardModule = dashboardModule;
      this.appComponent = appComponent;
    }

    private NotificationPresenter notificationPresenter() {
      // Each AppComponent value is null-checked as it is fetched, in the module method's parameter
      // order, and a null presenter from the module also throws NullPointerException.
      return Preconditions.checkNotNullFromProvides(dashboardModule.provideDashboardPresenter(Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getDashboardModel())));
    }

    private NotificationViewModel notificationViewModel() {
      return NotificationViewModelFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(AlertsFragment fragment) {
      // Fields are assigned one by one, so a null dependency here or below leaves the earlier
      // fields already set.
      fragment.alertsPresenter = notificationPresenter();
      fragment.navigator = Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory());
      // DoubleCheck.lazy defers notificationViewModel() until the first get(), and later get()
      // calls on that Lazy return the same view model; the cast gives the method reference its
      // functional type.
      fragment.viewModelFactory = new ViewModelFactory2<NotificationViewModel>(DoubleCheck.lazy((Provider<NotificationViewModel>) this::notificationViewModel));
    }
  }
}
