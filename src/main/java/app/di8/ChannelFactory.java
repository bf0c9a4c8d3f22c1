/*
 * Supplies an EncryptedRepository by combining ObservablePreferences, a StringCipher and a
 * Serializer through CoreModule.provideSecondaryEncryptedRepository. Several other factories here
 * take EncryptedRepository as an input, so this sits early in their chain. Each get() re-resolves
 * its three inputs and rebuilds through the module.
 */
package app.di8;

import app.common.ObservablePreferences;
import app.encryption.StringCipher;
import app.security.EncryptedRepository;
import app.serialization.Serializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelFactory implements Provider<EncryptedRepository> {
  private final CoreModule cacheModule;

  /**
   * Two factories in this package, AccountEnvironmentFactory and EnvironmentFactory, produce
   * ObservablePreferences; which one feeds this provider is decided by whoever constructs this
   * factory.
   */
  private final Provider<ObservablePreferences> observablePreferences;

  private final Provider<StringCipher> stringCipher;

  private final Provider<Serializer> serializer;

  public ChannelFactory(CoreModule cacheModule,
      Provider<ObservablePreferences> observablePreferences,
      Provider<StringCipher> stringCipher, Provider<Serializer> serializer) {
    this.cacheModule = cacheModule;
    this.observablePreferences = observablePreferences;
    this.stringCipher = stringCipher;
    this.serializer = serializer;
  }

  public static ChannelFactory create(CoreModule cacheModule,
      Provider<ObservablePreferences> observablePreferences,
      Provider<StringCipher> stringCipher, Provider<Serializer> serializer) {
    return new ChannelFactory(cacheModule, observablePreferences, stringCipher, serializer);
  }

  public static EncryptedRepository provideChannel(CoreModule instance,
      ObservablePreferences observablePreferences, StringCipher stringCipher,
      Serializer serializer) {
    // A null from the module throws NullPointerException here instead of reaching the repositories
    // built on top of this one.
    return Preconditions.checkNotNullFromProvides(instance.provideSecondaryEncryptedRepository(observablePreferences, stringCipher, serializer));
  }

  @Override
  public EncryptedRepository get() {
    return provideChannel(cacheModule, observablePreferences.get(), stringCipher.get(), serializer.get());
  }
}
