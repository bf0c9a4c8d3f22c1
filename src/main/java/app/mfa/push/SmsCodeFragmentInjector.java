/*
 * Static setters for the SMS code screen. They write the presenter and the server environment into
 * SmsChallengeFragment's fields, each one as a plain assignment with no null check.
 */
package app.mfa.push;

import app.core.ServerEnvironment;
import app.mfa2.SmsCodeBasePresenter;

/**
 * Sets the injected fields of SmsChallengeFragment (the SMS code screen).
 */
public final class SmsCodeFragmentInjector {
    public static void injectPresenter(SmsChallengeFragment instance, SmsCodeBasePresenter mEnterSmsCodePresenter) {
        instance.mEnterSmsCodePresenter = mEnterSmsCodePresenter;
    }

    public static void injectServerEnvironment(SmsChallengeFragment instance, ServerEnvironment environment) {
        instance.environment = environment;
    }
}
