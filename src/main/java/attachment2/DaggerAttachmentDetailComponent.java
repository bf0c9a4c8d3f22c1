/*
 * Wires an AttachmentDetailActivity from an AttachmentDetailModule, which carries the attachment's
 * ids, and an AppComponent. The builder takes both, and build checks them and creates a private
 * impl. Its inject fills the activity's base view fields from appComponent and then sets a new
 * preview presenter built through AttachmentDetailPresenterFactory. Because the module holds the
 * ids, a component serves only the attachment its module was made for.
 */
package attachment2;

import app.di6.AppComponent;
import attachment.preview.AttachmentPreviewPresenter;
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity;
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivityInjector;
import au.com.valrevan.view.ViewFieldInjector;

public final class DaggerAttachmentDetailComponent {
  /**
   * Every call gives an empty builder, so nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AttachmentDetailModule attachmentDetailModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      // Null throws NullPointerException now, not at build.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder attachmentDetailModule(AttachmentDetailModule attachmentDetailModule) {
      // The module fixes the attachment, so injecting for another attachment needs a new component
      // with a new module.
      this.attachmentDetailModule = dagger.internal.Preconditions.checkNotNull(attachmentDetailModule);
      return this;
    }

    /**
     * Both parts are required with no default module. Each goes to dagger.internal.Preconditions.checkBuilderRequirement with its class first.
     */
    public AttachmentDetailComponent build() {
      // A missing module throws IllegalStateException before appComponent is checked, so the
      // module error is the one reported when both are missing.
      dagger.internal.Preconditions.checkBuilderRequirement(attachmentDetailModule, AttachmentDetailModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AttachmentDetailComponentImpl(attachmentDetailModule, appComponent);
    }

    private Builder() {
    }
  }

  private static final class AttachmentDetailComponentImpl implements AttachmentDetailComponent {
    private final AttachmentDetailComponentImpl attachmentDetailComponentImpl = this;

    private final AppComponent appComponent;

    private final AttachmentDetailModule attachmentDetailModule;

    /**
     * Not cached. Each call builds a presenter from the module and fresh appComponent lookups, and
     * the main scheduler is the only scheduler passed.
     */
    private AttachmentPreviewPresenter getAttachmentPreviewPresenter() {
      return AttachmentDetailPresenterFactory.proxyCreatePresenter(attachmentDetailModule, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getBitmapCache()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()));
    }

    private AttachmentDetailActivity injectAttachmentDetailActivity(
        AttachmentDetailActivity instance) {
      // All seven base view lookups are null-checked, and a failure throws NullPointerException
      // with earlier fields left set. The order matches the payment activity components.
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // The presenter is built last, and createPresenter constructs a new
      // AttachmentPreviewPresenterImpl each time, so a second inject on the same activity passes
      // it a different presenter instance.
      AttachmentDetailActivityInjector.injectPresenter(instance, getAttachmentPreviewPresenter());
      return instance;
    }

    @Override
    public void inject(AttachmentDetailActivity activity) {
      // The helper's return value is ignored, because the activity is filled in place.
      injectAttachmentDetailActivity(activity);
    }

    private AttachmentDetailComponentImpl(AttachmentDetailModule attachmentDetailModuleParam,
        AppComponent appComponentParam) {
      // Only stores the parts. appComponent is first read during inject.
      this.appComponent = appComponentParam;
      this.attachmentDetailModule = attachmentDetailModuleParam;
    }
  }
}
