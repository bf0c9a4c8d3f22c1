/*
 * Binds one NewLimitViewHolder twice on a host activity with the app's theme, then checks where a
 * typed amount goes. Each bind passes a supplier of a listener built by limits. That listener
 * records each limit arriving through onDateSelected in its own list. After typing, only the list
 * of the last bind may hold anything.
 */
package au.com.valrevan.cld.view.holder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import dashboard2.NoOpDashboardListener;

/** The new-limit row of the credit limit decrease list, on a screen of the app's theme. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NewLimitViewHolderTest {

    /** A row bound again (scrolling, a list refresh) sends the typed amount only to the listener of its latest bind. */
    @Test
    public void reboundRowSendsTheAmountOnlyToItsLatestListener() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity, so views inflated from its inflater
        // take the app's theme.
        host.get().setTheme(R.style.Theme_Valrevan);
        host.setup();
        // The FrameLayout is only the parent the row is inflated against; the holder is never
        // attached to a list.
        NewLimitViewHolder holder = new NewLimitViewHolder(host.get().getLayoutInflater(), new FrameLayout(host.get()));
        List<Long> earlier = new ArrayList<>();
        List<Long> latest = new ArrayList<>();
        NoOpDashboardListener earlierListener = limits(earlier);
        NoOpDashboardListener latestListener = limits(latest);
        holder.setContent(() -> earlierListener);
        // The second setContent binds the row again, as scrolling or a list refresh would.
        holder.setContent(() -> latestListener);

        ((EditText) holder.itemView.findViewById(R.id.et_amount)).setText("5000");

        assertTrue(earlier.toString(), earlier.isEmpty());
        // Only that an amount arrived is checked, not its value.
        assertFalse(latest.isEmpty());
    }

    private static NoOpDashboardListener limits(List<Long> sent) {
        return new NoOpDashboardListener() {
            @Override
            public void onDateSelected(Long limit) {
                // onDateSelected is the callback the amount arrives on; the other two overrides do
                // nothing.
                sent.add(limit);
            }

            @Override
            public void onDateCleared() {
            }

            @Override
            public void onPhoneClicked(String number) {
            }
        };
    }
}
