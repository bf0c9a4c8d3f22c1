package account.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.UserRepository;
import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.valrevan.StartApp;
import io.reactivex.Completable;
import security.view.PasswordView;

/**
 * Turning biometric login on in settings, when enabling it fails, turns the switch back off. (The host has no
 * biometric hardware or key store, so the settings screen hides the row: the presenter is driven here with a
 * device whose biometrics are usable and refuse to be enabled.)
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountSettingsPresenterTest {

    @Test
    public void failedEnableTurnsSwitchOff() {
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        UserRepository user = (UserRepository) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {UserRepository.class},
                (proxy, method, args) -> method.getName().equals("enableBiometric") ? Completable.error(new IllegalStateException("key store"))
                        : method.getName().equals("isBiometricAvailable") ? (Object) true : method.getReturnType() == boolean.class ? (Object) false : null);
        List<Object> switchStates = new ArrayList<>();
        PasswordView view = (PasswordView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PasswordView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setPasswordVisible")) switchStates.add(args[0]);
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        AccountSettingsPresenter presenter = new AccountSettingsPresenter(app.getNotificationRepository(), app.getAccountRepository(),
                app.getMainScheduler(), app.getAnalyticsTracker(), user, app.getDefaultErrorHandler(), false, false,
                app.getLocationConsent(), app.getWallpaperRepository());
        presenter.onAttach(view);
        switchStates.clear();

        presenter.setBiometricLogin(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(false), switchStates);
    }
}
