/*
 * Shows the user's coin-earning history as a vertical list with pull-to-refresh. initLayout
 * creates a HistoryModel and HistoryPresenter, attaches the fragment as the presenter's view and
 * shows the loading dialog, then builds the list and asks for the history. Results come back
 * through the HistoryView callbacks: getCoinHistorySuccess fills the list, errorLoading shows a
 * toast, and errorByUser starts a re-login whose success repeats the request. A swipe sets
 * isRefresh so the next reply replaces the rows instead of adding to them. The payment, pending
 * and report callbacks do nothing here.
 */
package com.priralix.core.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.history.adapter.GetCoinHistoryAdapter;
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

public class GetCoinHistoryFragment extends BaseFragment implements HistoryView, ReLoginView {
    @BindView(R.id.rc_history)
    RecyclerView rcHistory;
    @BindView(R.id.txt_notify_history)
    TextViewCustom txtNotifyHistory;
    @BindView(R.id.sw_history)
    SwipeRefreshLayout swHistory;

    private GetCoinHistoryAdapter adapter;
    private HistoryModel model;
    private HistoryPresenter presenter;
    /**
     * The same instance is handed to the adapter and then filled in place, so the adapter only
     * shows changes after notifyDataSetChanged.
     */
    private ArrayList<GetCoinEntity> listCoin;
    /**
     * Set by a swipe, then read and cleared by the next getCoinHistorySuccess.
     */
    private boolean isRefresh;

    @Override
    public void initLayout() {
        model = new HistoryModel();
        presenter = new HistoryPresenter(model);
        presenter.attachView(this);
        // The dialog opens before the first request and is closed by getCoinHistorySuccess or
        // errorLoading.
        dialogLoading.show();
        initListPayment();
    }

    private void initListPayment() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcHistory.setLayoutManager(manager);
        // The list must exist before the adapter is built, because the adapter keeps this
        // instance.
        listCoin = new ArrayList<>();
        adapter = new GetCoinHistoryAdapter(context, listCoin);
        rcHistory.setAdapter(adapter);
        // The first request goes out only after the adapter is attached, so the reply has
        // somewhere to be shown.
        presenter.getCoinHistory(sharedP);

        swHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogLoading.show();
                isRefresh = true;
                presenter.getCoinHistory(sharedP);
                // The swipe spinner is hidden as soon as the request is sent, so the loading
                // dialog is what signals progress.
                swHistory.setRefreshing(false);
            }
        });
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
    public void errorByUser(String message) {
        // These locals hide the fragment's own model and presenter fields. Attaching the fragment
        // as ReLoginView makes reLoginSuccess retry the history request.
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, sharedP);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void onGetPaymentHistorySuccess(ArrayList<PaymentEntity> list) {

    }

    @Override
    public void pendingPaymentSuccess(ArrayList<PendingPayment> list) {

    }

    @Override
    public void getCoinHistorySuccess(ArrayList<GetCoinEntity> list) {
        dialogLoading.dismiss();
        MixUtils.sendAnalytic(context, "getCoinHistory", "action", "getCoinHistory");
        // Example: 5 rows are shown and a swipe returns 6, so the list is cleared and ends with 6
        // rows. A reply with no swipe before it, such as the retry after re-login, is appended
        // instead, so 5 shown plus 5 returned gives 10 rows.
        if (isRefresh) {
            listCoin.clear();
        }
        isRefresh = false;

        listCoin.addAll(list);
        // The check uses the combined list, so an empty reply that is appended to existing rows
        // still leaves the rows visible.
        if (listCoin.size() == 0) {
            txtNotifyHistory.setText(getString(R.string.error_list_empty));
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

    }

    @Override
    public void reLoginSuccess(String message) {
        // isRefresh is not set on this path, so the reply is added to whatever rows are already
        // listed.
        presenter.getCoinHistory(sharedP);
    }
}
