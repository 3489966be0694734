/*
 * Robolectric tests for the history screen's three pages: coins earned, pending payments and
 * payment history. Each test logs in and makes a real entry through the app, either a lucky-wheel
 * spin or a payout. It then opens the history from the home coin drop-down or directly and waits
 * for each page's list or empty notice. Refresh is driven by pull-to-refresh, and single server
 * calls fail inside try-with-resources blocks. These failures check the error toasts, an ended
 * session that forces a new login, and the report-error dialog.
 */
package com.priralix.core.history;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.home.MainActivity;
import com.priralix.core.lucky.LuckyWheelFragment;
import com.priralix.core.payment.PaymentActivity;
import com.priralix.utilities.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends AppTestSupport {

    /**
     * Counts the adapter's items rather than laid-out child views, so it reflects the loaded data
     * even for rows that are not on screen.
     */
    private static int rows(View tab) {
        return ((RecyclerView) tab.findViewById(R.id.rc_history)).getAdapter().getItemCount();
    }

    /**
     * Returns the empty-list notice text only while the notice is visible and an empty string
     * otherwise, so a hidden notice that still holds text reads as no notice.
     */
    private static String emptyText(View tab) {
        TextView text = (TextView) tab.findViewById(R.id.txt_notify_history);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void coinDropDownOpensTheHistoryWhoseTabsShowRowsOrTheirEmptyText() throws Exception {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final EMSharedPreferences shared = new EMSharedPreferences(app());
        // Spinning the wheel and letting 5 simulated seconds pass produces one coin entry; the
        // wait ends once the stored balance leaves 0.
        tab(home, LuckyWheelFragment.class).getView().findViewById(R.id.btn_rotate).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the won coins", () -> !"0".equals(shared.getBalance()));

        Spinner coins = (Spinner) home.findViewById(R.id.sp_total_coin);
        // Builds drop-down item 1 of the coin spinner with a null convertView and clicks the
        // content view inside it, which must start the history activity.
        coins.getAdapter().getDropDownView(1, null, coins).findViewById(R.id.tvContent).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();

        final View earned = page(history, R.id.vp_history, GetCoinHistoryFragment.class).getView();
        waitFor("the earned coins", () -> rows(earned) == 1);
        // The single earned row is the wheel spin made above.
        assertEquals("Lucky wheel", rowText((RecyclerView) earned.findViewById(R.id.rc_history), 0, R.id.txt_title_history));
        final View pending = page(history, R.id.vp_history, PendingRewardFragment.class).getView();
        // With no payouts, the pending and payment pages show the payment-list empty text. The
        // earned page uses the separate error_list_empty text when it has nothing.
        waitFor("the empty pending list", () -> emptyText(pending).equals(history.getString(R.string.error_payment_list_empty)));
        final View payments = page(history, R.id.vp_history, PaymentHistoryFragment.class).getView();
        waitFor("the empty payment list", () -> emptyText(payments).equals(history.getString(R.string.error_payment_list_empty)));
    }

    @Test
    public void refreshReplacesTheListAndLogsInAgainWhenTheSessionEnded() throws Exception {
        login();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final GetCoinHistoryFragment earnedTab = page(history, R.id.vp_history, GetCoinHistoryFragment.class);
        final View earned = earnedTab.getView();
        // Before any coins exist, the earned page shows its own empty text.
        waitFor("the empty coin list", () -> emptyText(earned).equals(history.getString(R.string.error_list_empty)));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final EMSharedPreferences shared = new EMSharedPreferences(app());
        tab(home, LuckyWheelFragment.class).getView().findViewById(R.id.btn_rotate).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the won coins", () -> !"0".equals(shared.getBalance()));

        // Pulling to refresh on the already open page must replace its content with the new single
        // row and hide the empty notice.
        pullToRefresh((SwipeRefreshLayout) earned.findViewById(R.id.sw_history));
        waitFor("the refreshed list", () -> rows(earned) == 1 && emptyText(earned).isEmpty());

        String session = shared.getSessionId();
        // After the server drops all sessions, the refresh must log in again, shown by a new
        // session id, and still end with the same one row.
        server.invalidateSessions();
        pullToRefresh((SwipeRefreshLayout) earned.findViewById(R.id.sw_history));
        // This waits on the fragment's loading dialog closing, because the row count is already 1
        // before the reload and so cannot show that the reload finished.
        waitFor("the list reloaded after a new login", () -> !earnedTab.dialogLoading.isShowing());
        assertNotEquals(session, shared.getSessionId());
        assertEquals(1, rows(earned));

        // With the coin history call answering BROKEN, the refresh ends in a Server Error toast.
        try (AutoCloseable down = serverAnswers("User.actionGetCoinHistory", BROKEN)) {
            pullToRefresh((SwipeRefreshLayout) earned.findViewById(R.id.sw_history));
            waitFor("the failure shown", () -> toast().equals("Server Error!"));
        }
    }

    @Test
    public void aPaymentIsPendingThenListedAndAnErrorOnItCanBeReported() throws Exception {
        login();
        // The 8000 granted coins cover the payout chosen below; after it the balance is 3000, so
        // that option costs 5000.
        grantCoins(8000);
        Intent intent = new Intent(app(), PaymentActivity.class).putExtra(Keys.KEY_SEND_1, "paypal");
        PaymentActivity paypal = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Picks child 1 of the payout list, enters an account id in its dialog and confirms twice,
        // in the id dialog and then the confirmation dialog.
        click(((RecyclerView) paypal.findViewById(R.id.rc_paypal)).getChildAt(1));
        Dialog idDialog = ShadowDialog.getLatestDialog();
        ((TextView) idDialog.findViewById(R.id.edtPaypalId)).setText("me@example.com");
        click(idDialog.findViewById(R.id.btPayment));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        final EMSharedPreferences shared = new EMSharedPreferences(app());
        waitFor("the payment", () -> "3000".equals(shared.getBalance()));

        try (AutoCloseable down = serverAnswers("User.getPendingPayment", BROKEN)) {
            // A history opened while the pending call fails shows the error toast; a second
            // history is built afterwards for the success case.
            HistoryActivity failed = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            page(failed, R.id.vp_history, PendingRewardFragment.class);
            waitFor("the failure shown", () -> toast().equals("Server Error!"));
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final View pending = page(history, R.id.vp_history, PendingRewardFragment.class).getView();
        waitFor("the pending payment", () -> ((RecyclerView) pending.findViewById(R.id.rc_history)).getAdapter().getItemCount() == 1);

        // A settle time of 0 on the server moves the payment from pending into payment history at
        // once; the finally block puts back the 60 seconds the other tests run with.
        server.settings.put("payment_settle_seconds", 0L);
        try {
            final View payments = page(history, R.id.vp_history, PaymentHistoryFragment.class).getView();
            // Toasts are reset before each failing call so an earlier Server Error toast cannot
            // satisfy the wait.
            ShadowToast.reset();
            try (AutoCloseable down = serverAnswers("User.getPaymentHistory", BROKEN)) {
                pullToRefresh((SwipeRefreshLayout) payments.findViewById(R.id.sw_history));
                waitFor("the failure shown", () -> toast().equals("Server Error!"));
            }
            pullToRefresh((SwipeRefreshLayout) payments.findViewById(R.id.sw_history));
            waitFor("the settled payment", () -> rows(payments) == 1);
            RecyclerView list = (RecyclerView) payments.findViewById(R.id.rc_history);
            ShadowToast.reset();
            try (AutoCloseable down = serverAnswers("User.reportErrorPaypalPayment", BROKEN)) {
                // The report dialog is first filled and confirmed while the report call fails,
                // then repeated normally. The server's first stored report must carry the typed
                // message.
                click(list.getChildAt(0).findViewById(R.id.txt_report_error));
                editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("The money did not arrive");
                clickDialogButton(DialogInterface.BUTTON_POSITIVE);
                waitFor("the failure shown", () -> toast().equals("Server Error!"));
            }
            click(list.getChildAt(0).findViewById(R.id.txt_report_error));
            Dialog report = ShadowDialog.getLatestDialog();
            editText(report.getWindow().getDecorView()).setText("The money did not arrive");
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitFor("the report", () -> toast().equals(history.getString(R.string.report_success)));
            assertEquals("The money did not arrive", server.account(shared.getUserId()).reports.get(0).get("message"));
        } finally {
            server.settings.put("payment_settle_seconds", 60L);
        }
    }
}
