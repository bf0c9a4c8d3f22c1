package attachment2;

import app.di6.AppComponent;
import attachment.preview.AttachmentPreviewPresenter;
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity;
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivityInjector;
import au.com.valrevan.view.ViewFieldInjector;

/**
 * Builds the component for one AttachmentDetailActivity from an AttachmentDetailModule, which
 * carries the attachment and account ids, plus AppComponent.
 */
public final class DaggerAttachmentDetailComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AttachmentDetailModule attachmentDetailModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = o00.c_2.b(appComponent);
      return this;
    }

    public Builder attachmentDetailModule(AttachmentDetailModule attachmentDetailModule) {
      this.attachmentDetailModule = o00.c_2.b(attachmentDetailModule);
      return this;
    }

    /**
     * Both parts are required with no default module. Each goes to o00.c_2.a with its class first.
     */
    public AttachmentDetailComponent build() {
      o00.c_2.a(attachmentDetailModule, AttachmentDetailModule.class);
      o00.c_2.a(appComponent, AppComponent.class);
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
     * ioScheduler is the only scheduler passed.
     */
    private AttachmentPreviewPresenter getAttachmentPreviewPresenter() {
      return AttachmentDetailPresenterFactory.proxyCreatePresenter(attachmentDetailModule, o00.c_2.c(appComponent.transactionRepository()), o00.c_2.c(appComponent.bitmapCache()), o00.c_2.c(appComponent.ioScheduler()), o00.c_2.c(appComponent.analyticsTracker()), o00.c_2.c(appComponent.errorHandler()));
    }

    /**
     * Base view fields G to M are set first and the presenter last. There is no ActivityInjector
     * step here.
     */
    private AttachmentDetailActivity injectAttachmentDetailActivity(
        AttachmentDetailActivity instance) {
      ViewFieldInjector.injectFieldG(instance, o00.c_2.c(appComponent.fieldGDependency()));
      ViewFieldInjector.injectFieldH(instance, o00.c_2.c(appComponent.fieldHDependency()));
      ViewFieldInjector.injectFieldI(instance, o00.c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, o00.c_2.c(appComponent.fieldJDependency()));
      ViewFieldInjector.injectFieldK(instance, o00.c_2.c(appComponent.fieldKDependency()));
      ViewFieldInjector.injectFieldL(instance, o00.c_2.c(appComponent.fieldLDependency()));
      ViewFieldInjector.injectFieldM(instance, o00.c_2.c(appComponent.fieldMDependency()));
      AttachmentDetailActivityInjector.injectPresenter(instance, getAttachmentPreviewPresenter());
      return instance;
    }

    @Override
    public void inject(AttachmentDetailActivity activity) {
      injectAttachmentDetailActivity(activity);
    }

    private AttachmentDetailComponentImpl(AttachmentDetailModule attachmentDetailModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.attachmentDetailModule = attachmentDetailModuleParam;
    }
  }
}
