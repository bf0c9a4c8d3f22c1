/*
 * Supplies a DeviceId from the current Context through AppModule2.provideDeviceId;
 * NewToBankServiceFactory takes DeviceId as one of its inputs.
 */
package app.di8;

import android.content.Context;
import device.DeviceId;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageStoreFactory implements Provider<DeviceId> {
  private final AppModule2 appModule;

  private final Provider<Context> context;

  public ImageStoreFactory(AppModule2 appModule, Provider<Context> context) {
    this.appModule = appModule;
    this.context = context;
  }

  public static ImageStoreFactory create(AppModule2 appModule, Provider<Context> context) {
    return new ImageStoreFactory(appModule, context);
  }

  public static DeviceId provideImageStore(AppModule2 instance, Context context) {
    // A null from the module throws NullPointerException; nothing is cached, so each get() asks
    // the module anew.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceId(context));
  }

  @Override
  public DeviceId get() {
    return provideImageStore(appModule, context.get());
  }
}
