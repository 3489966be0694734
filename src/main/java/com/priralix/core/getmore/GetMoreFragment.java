/*
 * Builds a list of ways to earn coins, shows it in a vertical RecyclerView and sends each tap, by
 * the row's string key, to a screen, an offer wall or a Facebook page intent. initLayout links the
 * model, the presenter and this view. It then fills listAds, whose rows depend on the config, and
 * passes that same list to the adapter, so a tapped position indexes straight back into it.
 * Presenter callbacks report results: a coin response is shown as the gain over the stored balance
 * and then saved. A user error runs a re-login that, when isAddCoin is set, sends the coin request
 * again with inputAddCoin.
 */
package com.priralix.core.getmore;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.getmore.adapter.GetMoreAdapter;
import com.priralix.core.getmore.entity.AdsNetwork;
import com.priralix.core.getmore.model.GetMoreModel;
import com.priralix.core.getmore.presenter.GetMorePresenter;
import com.priralix.core.getmore.view.GetMoreView;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.game.MiniGameActivity;
import com.priralix.utilities.InternetConnect;
import com.priralix.utilities.MixUtils;
import com.priralix.utilities.Util;
import com.priralix.widget.recyclerview.ItemClickSupport;
import com.emgnologin.appv1.R;
import com.playerize.superrewards.SuperRewards;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoreFragment extends BaseFragment implements GetMoreView, ReLoginView {

    /**
     * Coin request arguments that reLoginSuccess passes to the presenter again; initGetMore sets
     * this to an empty list.
     */
    private List<String> inputAddCoin;
    /**
     * Read by reLoginSuccess to decide whether the coin request is sent again, and cleared after
     * every re-login success.
     */
    private boolean isAddCoin;
    private GetMorePresenter presenter;
    private GetMoreModel model;
    private GetMoreAdapter adapter;
    /**
     * Rows in display order. The adapter and the click listener share this list, so adapter
     * positions match list indices.
     */
    private ArrayList<AdsNetwork> listAds;
    /**
     * This and reLoginPresenter are built anew on each errorByUser call.
     */
    private ReLoginModel reLoginModel;
    private ReLoginPresenter reLoginPresenter;
    /**
     * Created only when the offer wall is enabled, which is also the only case that adds the
     * "superreward" row, so clickGetMore never reaches it while it is null.
     */
    private SuperRewards superRewards;

    @BindView(R.id.rc_get_more)
    RecyclerView rcGetMore;

    @Override
    public void initLayout() {
        // Model, presenter and view are linked before the list is built, and the presenter reports
        // back through the GetMoreView methods below.
        model = new GetMoreModel();
        presenter = new GetMorePresenter(model);
        presenter.attachView(this);
        initGetMore();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initGetMore() {
        inputAddCoin = new ArrayList<>();
        listAds = new ArrayList<>();

        // Each key must match a string in clickGetMore, or its row does nothing when tapped. With
        // both options enabled the order is fanpage, daily login, egg, mini game, offer wall. With
        // neither enabled there are three rows.
        listAds.add(new AdsNetwork("fanpageFacebook",
                R.drawable.ic_like_page,
                getString(R.string.title_like_fanpage),
                getString(R.string.content_like_fanpage)));

        // The daily check-in row and the offer wall row are added only when the config enables them.
        if (configP.getEnableDailyCheckin()) {
            listAds.add(new AdsNetwork("daily_login",
                    R.drawable.ic_daily_login, getString(R.string.daily_login), getString(R.string.daily_description)));
        }
        listAds.add(new AdsNetwork("getMoreCoin", R.drawable.ic_egg_1, getString(R.string.click_get_coin), getString(R.string.click_egg_description)));
        listAds.add(new AdsNetwork("minigame", R.drawable.ic_mini_game, getString(R.string.mini_game_title), getString(R.string.mini_game_description)));
        if (configP.getEnableSuperRewards()) {
            superRewards = new SuperRewards(getResources(), getActivity().getPackageName());
            listAds.add(new AdsNetwork("superreward", R.drawable.ic_offer_wall, getString(R.string.offer_wall), getString(R.string.offer_wall_description)));
        }

        initListGetMore();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListGetMore() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcGetMore.setLayoutManager(manager);
        adapter = new GetMoreAdapter(context, listAds);
        rcGetMore.setAdapter(adapter);

        // ItemClickSupport reports the adapter position, which indexes listAds directly because
        // the adapter was built from this same list.
        ItemClickSupport.addTo(rcGetMore).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                clickGetMore(listAds.get(position));
            }
        });
    }

    private void clickGetMore(AdsNetwork adsNetwork) {
        // A tap made offline returns here without any message, so no row opens anything without a
        // network.
        if (!InternetConnect.isNetwork(getActivity())) {
            return;
        }
        String key = adsNetwork.getKey();
        // Keys are compared exactly, and each tap opens at most one target. The daily login, egg
        // and mini game screens open through EMManager with the host cast to BaseActivity, so the
        // fragment must sit in one.
        if (key.equals("daily_login")) {
            EMManager.getInstance().nextActivity((BaseActivity) getActivity(), DailyLoginActivity.class, false);
        }
        else if(key.equals("superreward")){
            MixUtils.sendAnalytic(getActivity(), "onClickSuperReward", "action", "onClickSuperReward");
            // Opens the offers with the configured hash and the stored user id; the analytics
            // event above is sent first.
            superRewards.showOffers(getActivity(), configP.getSuperRewardsHash(), sharedP.getUserId());
        }
        else if (key.equals("fanpageFacebook")) {
            try {
                // If no app can handle the Facebook intent, the ActivityNotFoundException is
                // caught and the tap has no effect.
                startActivity(Util.newFacebookIntent(getActivity().getPackageManager(), configP.getFanpageFbId()));
            } catch (ActivityNotFoundException e) {

            }
        }
        else if (key.equals("getMoreCoin")) {
            try {
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), ClickEggActivity.class, false);
            } catch (ActivityNotFoundException e) {
            }
        }
        else if (key.equals("minigame")) {
            try {
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), MiniGameActivity.class, false);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_get_more;
    }

    @Override
    public void errorLoading(String message) {
        // The loading dialog is closed before the message is shown with a single accept button
        // that only dismisses it.
        dialogLoading.dismiss();
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.result));
        dialog.setMessage(message);
        dialog.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void errorByUser(String message) {
        // Each user-level error builds a fresh re-login pair bound to sharedP, and its result
        // arrives in reLoginSuccess.
        reLoginModel = new ReLoginModel();
        reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(context);
    }

    @Override
    public void addCoinOpenAppSuccess(String response) {

    }

    @Override
    public void addMoreCoinSuccess(String response) {
        dialogLoading.dismiss();
        try {
            MixUtils.sendAnalytic(getContext(), "addMoreCoin", "action", "addMoreCoin");
            // If the response is not JSON or lacks "balance", the JSONException skips both the
            // dialog and the save.
            JSONObject jsonObject = new JSONObject(response);
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(getString(R.string.result));
            // The gain is the response balance minus the balance still stored, so this must run
            // before saveBalance. For example, a response balance of "150" against a stored "100"
            // shows "You receive +50 coin".
            dialog.setMessage("You receive +" + (Integer.valueOf(jsonObject.getString("balance")) -
                    Integer.valueOf(sharedP.getBalance())) + " coin");
            dialog.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();

            // Saves the new balance, then has the host refresh its coin total. The host must be a
            // MainActivity, or the cast throws.
            sharedP.saveBalance(jsonObject.getString("balance"));
            ((MainActivity) getActivity()).updateTotalCoin();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addCoinDailyLoginSuccess(String response) {

    }

    @Override
    public void reLoginSuccess(String response) {
        // The saved arguments are sent again only when flagged, and the flag is then cleared so a
        // later re-login does not repeat the request.
        if (isAddCoin) {
            presenter.addCoinGetMore(sharedP, inputAddCoin);
        }
        isAddCoin = false;
    }

}
