/*
 * Provider that turns a Context into a WhatsNewUIStatusModel through the module's
 * provideWhatsNewUIStatusModel. get reads contextProvider and calls the module on every call.
 * WhatsNewComponent wraps it in DoubleCheck, so only one model is made per component.
 */
package app.whatsnew.di;

import android.content.Context;
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel;
import javax.inject.Provider;

public final class WhatsNewModelFactory implements Provider {
  private final WhatsNewModule module;

  private final Provider<Context> contextProvider;

  public WhatsNewModelFactory(WhatsNewModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WhatsNewUIStatusModel get() {
    return provideModel(module, contextProvider.get());
  }

  /**
   * A plain constructor call. The context provider is stored, not read, so no Context is needed
   * until get.
   */
  public static WhatsNewModelFactory create(WhatsNewModule module,
      Provider<Context> contextProvider) {
    return new WhatsNewModelFactory(module, contextProvider);
  }

  /**
   * The module's provideWhatsNewUIStatusModel result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static WhatsNewUIStatusModel provideModel(WhatsNewModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWhatsNewUIStatusModel(context));
  }
}
