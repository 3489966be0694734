/*
 * Shows the user's payment history as a list with pull-to-refresh, and lets the user report a
 * problem with one payment. The load, refresh, error and re-login flow matches the coin history
 * screen, driven by a HistoryModel and HistoryPresenter with this fragment attached as the view.
 * Tapping a row's report action opens a dialog with a text field. Accepting the dialog passes the
 * entity and the typed text to presenter.reportError, and reportErrorSuccess shows a success
 * toast. The coin and pending callbacks do nothing here.
 */
package com.priralix.core.history;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.history.adapter.OnClickReportError;
import com.priralix.core.history.adapter.PaymentHistoryAdapter;
import com.priralix.core.history.entity.GetCoinEntity;
import com.priralix.core.history.entity.PaymentEntity;
import com.priralix.core.history.entity.PendingPayment;
import com.priralix.core.history.model.HistoryModel;
import com.priralix.core.history.presenter.HistoryPresenter;
import com.priralix.core.history.view.HistoryView;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.MixUtils;
import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class PaymentHistoryFragment extends BaseFragment implements HistoryView, ReLoginView {
    @BindView(R.id.rc_history)
    RecyclerView rcHistory;
    @BindView(R.id.txt_notify_history)
    TextViewCustom txtNotifyHistory;
    @BindView(R.id.sw_history)
    SwipeRefreshLayout swHistory;

    private PaymentHistoryAdapter adapter;
    private HistoryModel model;
    private HistoryPresenter presenter;
    /**
     * Filled in place and the adapter is notified, never reassigned.
     */
    private ArrayList<PaymentEntity> listPayment;
    /**
     * Set by a swipe so the next onGetPaymentHistorySuccess clears the list first. That reply
     * clears this flag again.
     */
    private boolean isRefresh;

    @Override
    public void initLayout() {
        model = new HistoryModel();
        presenter = new HistoryPresenter(model);
        presenter.attachView(this);
        // The dialog is closed by onGetPaymentHistorySuccess or errorLoading.
        dialogLoading.show();
        initListPayment();
    }

    private void initListPayment() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcHistory.setLayoutManager(manager);
        listPayment = new ArrayList<>();
        adapter = new PaymentHistoryAdapter(context, listPayment);
        // A tap on a row's report label asks for the message, then sends the report.
        adapter.setOnClickReportError(new OnClickReportError() {
            @Override
            public void clickPaymentError(final PaymentEntity entity) {
                // A new field is made on each tap. It is final so the accept handler reads
                // whatever was typed at the moment the button is pressed.
                final EditText input = new EditText(context);
                new AlertDialog.Builder(context).setTitle(R.string.report_error).setView(input)
                        .setPositiveButton(R.string.act_accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The report is sent only from the accept button. The cancel
                                // button has no listener, so it just closes the dialog.
                                presenter.reportError(entity, sharedP, input.getText().toString());
                            }
                        }).setNegativeButton(R.string.act_cancel, null).show();
            }
        });
        rcHistory.setAdapter(adapter);
        // The first request is sent after the adapter and its report handler are in place.
        presenter.getPaymentHistory(sharedP);

        swHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogLoading.show();
                isRefresh = true;
                presenter.getPaymentHistory(sharedP);
                // The spinner is hidden at once, and the loading dialog shown above marks the
                // wait.
                swHistory.setRefreshing(false);
            }
        });
    }

    @Override
    public void errorByUser(String message) {
        // Local copies hide the fields. The attached fragment gets reLoginSuccess, which requests
        // the payment history again.
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, sharedP);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_history;
    }

    @Override
    public void errorLoading(String message) {
        dialogLoading.dismiss();
        EMManager.getInstance().showToastError(context, message);
    }

    @Override
    public void getCoinHistorySuccess(ArrayList<GetCoinEntity> list) {

    }

    @Override
    public void pendingPaymentSuccess(ArrayList<PendingPayment> list) {

    }

    @Override
    public void onGetPaymentHistorySuccess(ArrayList<PaymentEntity> list) {
        dialogLoading.dismiss();
        MixUtils.sendAnalytic(context, "getPaymentHistory", "action", "getPaymentHistory");
        // Example: 3 payments are shown and a swipe returns 4, so the list ends with 4 rows.
        // Without a swipe before it, for instance after re-login, the 4 returned rows are appended
        // to make 7.
        if (isRefresh) {
            listPayment.clear();
        }
        isRefresh = false;
        listPayment.addAll(list);
        // The empty message appears only when nothing is listed after appending. Note that this
        // branch leaves the adapter un-notified.
        if (listPayment.size() == 0) {
            txtNotifyHistory.setText(getString(R.string.error_payment_list_empty));
            txtNotifyHistory.setVisibility(View.VISIBLE);
            rcHistory.setVisibility(View.GONE);
        } else {
            txtNotifyHistory.setVisibility(View.GONE);
            rcHistory.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reportErrorSuccess() {
        // This is only reached after a report sent from the dialog's accept button.
        EMManager.getInstance().showToastSuccess(context, getString(R.string.report_success));
    }

    @Override
    public void reLoginSuccess(String message) {
        // This reply is appended, because isRefresh is not set on this path.
        presenter.getPaymentHistory(sharedP);
    }
}
