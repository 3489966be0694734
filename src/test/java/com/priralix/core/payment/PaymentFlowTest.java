/*
 * Exercises the coin-redeeming screens: the reward tab's buttons, and the mobile recharge and
 * PayPal flows of PaymentActivity, all against the GameServer in server. Tests log in, grant
 * coins, open PaymentActivity in the mode passed as KEY_SEND_1, then check the toast, dialog or
 * balance after each refusal or purchase. Each completed purchase is checked in three places: the
 * stored balance, the total shown on screen and the server account. Broken server answers are
 * installed with serverAnswers inside try-with-resources, so closing them restores the normal
 * answer before the retry that follows.
 */
package com.priralix.core.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.history.HistoryActivity;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.CommonUtilities;
import com.priralix.utilities.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.GameServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest extends AppTestSupport {

    /**
     * Builds and fully sets up PaymentActivity with the mode string it reads from KEY_SEND_1, such
     * as "recharge" or "paypal".
     */
    private static PaymentActivity payment(String mode) {
        Intent intent = new Intent(app(), PaymentActivity.class).putExtra(Keys.KEY_SEND_1, mode);
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    private static void tap(View view) {
        // Both events share one down time, as one gesture needs; the up event is stamped 50 ms
        // after the down.
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the parent, so the centre point is in the parent's
        // coordinates, and the events go to the parent so its own touch handling finds the child
        // under that point.
        int[] at = {view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2};
        View parent = (View) view.getParent();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    private static RecyclerView packages(PaymentActivity activity) {
        // Returns null until the packages list is in the layout, which is why each wait below
        // checks for null before reading the adapter.
        return (RecyclerView) activity.findViewById(R.id.listViewPackage);
    }

    @Test
    public void rewardTabAsksForFacebookLoginThenOpensTheModeChosen() throws Exception {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(home, RewardFragment.class).getView();

        // Before the account is updated, recharge first shows a dialog asking the user to update
        // their info; accepting it starts the Facebook login for a result.
        click(tab.findViewById(R.id.btn_recharge));
        assertTrue(dialogTexts().contains(home.getString(R.string.guide_update_info)));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());
        // The same start is also queued as a plain started activity; taking it off here keeps the
        // peek below from seeing the login screen instead of the payment screen.
        shadowOf(home).getNextStartedActivity();
        // Returning RESULT_OK with no data completes the login, after which the account is updated
        // on the server with the name and the chosen mode opens.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);

        waitFor("the payment screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // The mode chosen before the login, recharge, is the one carried to the payment screen.
        assertEquals("recharge", next.getStringExtra(Keys.KEY_SEND_1));
        GameServer.Account account = server.account(new EMSharedPreferences(app()).getUserId());
        assertTrue(account.updated);
        assertEquals("Local Tester", account.username);
        assertEquals("Local Tester", new EMSharedPreferences(app()).getUserName());

        // Once the account is updated, the other buttons open their screens directly with no
        // dialog.
        click(tab.findViewById(R.id.btn_paypal));
        assertEquals("paypal", shadowOf(home).getNextStartedActivity().getStringExtra(Keys.KEY_SEND_1));
        click(tab.findViewById(R.id.btn_history));
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeShowsTheOperatorsPackagesAndBuysAnAffordableOne() throws Exception {
        login();
        grantCoins(8000);
        final EMSharedPreferences shared = new EMSharedPreferences(app());
        final PaymentActivity activity = payment("recharge");
        ((TextView) activity.findViewById(R.id.editPhoneNumber)).setText("5551234567");
        click(activity.findViewById(R.id.btPayment));
        // 2.5 USD costs 2,500 coins, under the 3,000 minimum
        waitFor("the packages", () -> packages(activity) != null && packages(activity).getAdapter().getItemCount() == 3);
        assertEquals("Blue Mobile", ((TextView) activity.findViewById(R.id.txt_refill_operator)).getText().toString());

        // Refusals are checked in order: nothing chosen, a package costing more than the 8,000
        // coins, then the first package chosen while the confirm box is still unticked.
        click(activity.findViewById(R.id.btnPurchase));
        assertEquals(activity.getString(R.string.not_choose_package), toast());
        click(packages(activity).getChildAt(1).findViewById(R.id.layout_package));
        assertEquals(activity.getString(R.string.not_enough_coin), toast());
        click(packages(activity).getChildAt(0).findViewById(R.id.layout_package));
        CheckBox confirm = (CheckBox) activity.findViewById(R.id.confirmPurchase);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        click(activity.findViewById(R.id.btnPurchase));
        assertEquals(activity.getString(R.string.not_confirmed), toast());

        // With the box ticked the purchase reaches the server; the first attempt gets a broken
        // answer and must show the error, and the later balance of 3,000 shows it charged nothing.
        confirm.setChecked(true);
        try (AutoCloseable down = serverAnswers("Purchase.Payment", BROKEN)) {
            click(activity.findViewById(R.id.btnPurchase));
            waitFor("the failure shown", () -> dialogTexts().contains("Server Error!"));
        }
        click(activity.findViewById(R.id.btnPurchase));
        // The first package costs 5,000 coins: 8,000 granted minus 5,000 leaves the 3,000 awaited,
        // at 1,000 coins per USD for the 5 sent. The number typed is sent with the US code +1 in
        // front.
        waitFor("the recharge", () -> "3000".equals(shared.getBalance()));
        assertTrue(dialogTexts().contains("Your recharge of 5 to +15551234567 is on its way."));
        // formatPoint gives the on-screen form of the total, so the text is compared with it
        // rather than with the raw 3000.
        assertEquals(CommonUtilities.formatPoint(3000), ((TextView) activity.findViewById(R.id.txt_total_coin)).getText().toString());
        assertEquals(3000, server.account(shared.getUserId()).balance);
    }

    @Test
    public void anotherOperatorCanBeChosenAndAnUnservedCountryIsRefused() throws Exception {
        login();
        final PaymentActivity activity = payment("recharge");
        ((TextView) activity.findViewById(R.id.editPhoneNumber)).setText("5551234567");
        // A broken number lookup reports its error as a toast, not as a dialog.
        try (AutoCloseable down = serverAnswers("Purchase.LookNumber", BROKEN)) {
            click(activity.findViewById(R.id.btPayment));
            waitFor("the failure shown", () -> toast().equals("Server Error!"));
        }
        click(activity.findViewById(R.id.btPayment));
        waitFor("the packages", () -> packages(activity) != null && packages(activity).getAdapter().getItemCount() == 3);
        // Changing operator shows the operator spinner; choosing the second entry reloads the
        // list, which for that operator holds two packages instead of three.
        click(activity.findViewById(R.id.btnChangeOperator));
        Spinner operators = (Spinner) activity.findViewById(R.id.spinnerOperator);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_choose_operator).getVisibility());
        operators.setSelection(1);
        waitFor("the other operator", () -> "Red Wireless".equals(((TextView) activity.findViewById(R.id.txt_refill_operator)).getText().toString()));
        assertEquals(2, packages(activity).getAdapter().getItemCount());

        // The back press is run through the looper before the country flag is clicked.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        click(activity.findViewById(R.id.flagCountry));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // Filtering the picker by that text must leave exactly one country in its list.
        editText(picker.getWindow().getDecorView()).setText("united k");
        RecyclerView countries = (RecyclerView) picker.findViewById(R.id.listView);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, countries.getAdapter().getItemCount());
        // tap sends real touch events to the row; choosing it must close the picker.
        tap(countries.getChildAt(0));
        assertTrue(!picker.isShowing());
        // With that country chosen, the same number is refused by the lookup.
        click(activity.findViewById(R.id.btPayment));
        waitFor("the refusal", () -> toast().equals("Number is not valid!"));
    }

    @Test
    public void paypalPaysAnAffordableAmountAndRefusesALargerOne() throws Exception {
        login();
        grantCoins(8000);
        final EMSharedPreferences shared = new EMSharedPreferences(app());
        PaymentActivity activity = payment("paypal");
        RecyclerView amounts = (RecyclerView) activity.findViewById(R.id.rc_paypal);
        // One row per comma-separated amount in the stored PayPal config.
        assertEquals(new ConfigPreferences(app()).getPaypalValue().split(",").length, amounts.getAdapter().getItemCount());

        // Row 2 costs more than the 8,000 coins and is refused at once; row 1, at 5 USD, leaves
        // 3,000 like the recharge did.
        amounts.getChildAt(2).performClick();
        assertEquals("Coin is not enough!", toast());
        amounts.getChildAt(1).performClick();
        android.app.Dialog idDialog = ShadowDialog.getLatestDialog();
        ((TextView) idDialog.findViewById(R.id.edtPaypalId)).setText("me@example.com");
        click(idDialog.findViewById(R.id.btPayment));
        // The confirmation repeats the PayPal id typed, and only its positive button sends the
        // payment.
        assertTrue(dialogTexts().contains("me@example.com"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the payment", () -> "3000".equals(shared.getBalance()));
        assertTrue(dialogTexts().contains("5 USD will be sent to me@example.com"));
        assertEquals(CommonUtilities.formatPoint(3000), ((TextView) activity.findViewById(R.id.txt_total_coin)).getText().toString());
        assertEquals(3000, server.account(shared.getUserId()).balance);

        // This handler answers a bare ok with no account data in place of the normal reply, and
        // the app then shows its connection error instead of a payment.
        try (AutoCloseable noAccount = serverAnswers("Account.PaypalPayment", (account, input, request) -> GameServer.ok())) {
            amounts.getChildAt(0).performClick();
            idDialog = ShadowDialog.getLatestDialog();
            ((TextView) idDialog.findViewById(R.id.edtPaypalId)).setText("me@example.com");
            click(idDialog.findViewById(R.id.btPayment));
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitFor("the failure shown", () -> dialogTexts().contains("Error connect server!"));
        }
    }
}
