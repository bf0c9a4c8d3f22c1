package au.com.valrevan.reports.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;
import reports.ReportType;

/** J33: the report types of an account are listed, and choosing "proof of balance" opens the report form for it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SelectReportTypeActivityTest {

    @Test
    public void choosingAReportTypeOpensTheReportForm() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Account account = ((MBankingApplication) app).getAppComponent().getAccountRepository().getAccountList().blockingGet().getAccountList().get(0);

        SelectReportTypeActivity screen = Robolectric.buildActivity(SelectReportTypeActivity.class,
                SelectReportTypeActivity.Companion.createIntent(app, account)).setup().get();
        RecyclerView list = screen.getRecyclerView();
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = StartApp.nextStarted(screen);

        assertEquals(GenerateReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, ((ReportType) next.getSerializableExtra("reporttype")).getId());
        assertEquals(account.getId(), ((Account) next.getSerializableExtra("account")).getId());
    }
}
