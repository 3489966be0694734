/*
 * Shows the user's pending rewards as a list with pull-to-refresh. initLayout builds the list
 * first, then creates the HistoryModel and HistoryPresenter, attaches the fragment and requests
 * the pending rewards. Each pendingPaymentSuccess replaces the list and sets which of the list or
 * the notice text is visible. Unlike the other history tabs, this one opens no loading dialog and
 * keeps no refresh flag. Errors show a toast, and errorByUser re-logs in and then asks again.
 */
package com.priralix.core.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.history.adapter.PendingPaymentAdapter;
import com.priralix.core.history.entity.GetCoinEntity;
import com.priralix.core.history.entity.PaymentEntity;
import com.priralix.core.history.entity.PendingPayment;
import com.priralix.core.history.model.HistoryModel;
import com.priralix.core.history.presenter.HistoryPresenter;
import com.priralix.core.history.view.HistoryView;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.L;
import com.priralix.widget.TextViewCustom;
import com.priralix.widget.recyclerview.ItemClickSupport;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class PendingRewardFragment extends BaseFragment implements HistoryView, ReLoginView {

    @BindView(R.id.rc_history)
    RecyclerView rcPendingReward;
    @BindView(R.id.txt_notify_history)
    TextViewCustom txtNotifyHistory;
    @BindView(R.id.sw_history)
    SwipeRefreshLayout swHistory;

    private PendingPaymentAdapter adapter;
    private HistoryModel model;
    private HistoryPresenter presenter;
    /**
     * The adapter keeps this instance, and it is cleared and refilled in place.
     */
    private ArrayList<PendingPayment> listPending;

    @Override
    public void initLayout() {
        // Building the list before the presenter exists is harmless, because the swipe listener
        // only uses presenter when it fires, after initLayout has finished.
        initListPending();
        model = new HistoryModel();
        presenter = new HistoryPresenter(model);
        presenter.attachView(this);
        // Unlike the other tabs, no loading dialog is shown before this request.
        presenter.pendingReward(sharedP);
    }

    private void initListPending() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcPendingReward.setLayoutManager(manager);
        listPending = new ArrayList<>();
        adapter = new PendingPaymentAdapter(listPending, context);
        rcPendingReward.setAdapter(adapter);
        // The notice text is set once here and reuses the payment-empty message. Only its
        // visibility changes later, in pendingPaymentSuccess.
        txtNotifyHistory.setText(getString(R.string.error_payment_list_empty));
        // A click listener is attached to the rows, but its body is empty, so tapping a row has no
        // effect.
        ItemClickSupport.addTo(rcPendingReward)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    }
                });
        swHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe empties the list and redraws at once, so the tab stays blank until the
                // response arrives.
                listPending.clear();
                adapter.notifyDataSetChanged();
                presenter.pendingReward(sharedP);
                // The spinner is hidden as soon as the request is sent, not when the reply
                // arrives.
                swHistory.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_history;
    }

    @Override
    public void pendingPaymentSuccess(ArrayList<PendingPayment> list) {
        // This calls list.size() before anything else, so a null list would throw here.
        L.e("pending", list.size() + "");
        // Each reply is the whole pending list, so it replaces what is shown, whether it comes
        // from the first load, a swipe or a retry after re-login.
        listPending.clear();
        listPending.addAll(list);
        // Both visibilities follow the list size, and the adapter is notified even when the list
        // is empty.
        rcPendingReward.setVisibility(listPending.size() > 0 ? View.VISIBLE : View.GONE);
        txtNotifyHistory.setVisibility(listPending.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPaymentHistorySuccess(ArrayList<PaymentEntity> list) {

    }

    @Override
    public void errorLoading(String message) {
        // The shared loading dialog is dismissed even though this fragment never shows it.
        dialogLoading.dismiss();
        EMManager.getInstance().showToastError(context, message);
    }

    @Override
    public void errorByUser(String message) {
        // These locals hide the fields. Attaching this fragment means reLoginSuccess repeats the
        // pending request.
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, sharedP);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void getCoinHistorySuccess(ArrayList<GetCoinEntity> list) {

    }

    @Override
    public void reportErrorSuccess() {

    }

    @Override
    public void reLoginSuccess(String message) {
        presenter.pendingReward(sharedP);
    }
}
