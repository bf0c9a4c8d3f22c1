/*
 * Static helper returning AppModule3.provideRollingCodeRepository() as an OtpSource, with a null
 * result rejected by Dagger's check.
 */
package app.di8;

import app.mfa.OtpSource;

public final class ConfigurationFactory {
  public static OtpSource provideConfiguration(AppModule3 module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRollingCodeRepository());
  }
}
