/*
 * Lists installed apps that still have an unclaimed daily open reward, and pays that reward when
 * the user opens one. Saved installs live in the "listAppInstalled" preferences file; getAppOpen
 * filters them by install age, ad network and what is currently installed, then rebuilds the list
 * adapter. A tap confirms in a dialog, launches the app and asks GetMorePresenter for the coins;
 * addCoinOpenAppSuccess stores the balance, records the rewarded day and refilters. A session
 * error can start a re-login whose success repeats the coin request for the same app.
 */
package com.priralix.core.getcoin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.getcoin.adapter.OpenAppAdapter;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getmore.model.GetMoreModel;
import com.priralix.core.getmore.presenter.GetMorePresenter;
import com.priralix.core.getmore.view.GetMoreView;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.Constant;
import com.priralix.utilities.InternetConnect;
import com.priralix.utilities.L;
import com.priralix.utilities.MixUtils;
import com.priralix.widget.recyclerview.ItemClickSupport;
import com.emgnologin.appv1.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAppFragment extends BaseFragment implements GetMoreView, ReLoginView {

  @BindView(R.id.txt_message_notify)
  TextView txtMessageNotify;
  @BindView(R.id.rc_open_app)
  RecyclerView rcOpenApp;
  @BindView(R.id.sp_open_app)
  SwipeRefreshLayout spOpenApp;

  private OpenAppAdapter adapter;
  private GetMorePresenter presenter;
  private GetMoreModel model;
  private ReLoginPresenter reLoginPresenter;
  private ReLoginModel reLoginModel;
  /**
   * Apps shown in the list, indexed by click position; each getAppOpen call replaces it with a new
   * list.
   */
  private ArrayList<AppCoin> openApps;
  private AppCoin appCoinOpen;
  private SharedPreferences listAppInstalled;
  private int dayOpenApp;
  @Override
  public int getLayoutView() {
    return R.layout.fragment_open_app;
  }

  @Override
  public void initLayout() {
      // The presenter is attached before the list is built so taps can send reward requests
      // through it.
      model = new GetMoreModel();
      presenter = new GetMorePresenter(model);
      presenter.attachView(this);
      initListOpenApp();
  }

  private void initListOpenApp() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
    rcOpenApp.setLayoutManager(layoutManager);
    listAppInstalled = context.getSharedPreferences("listAppInstalled",0);
    getAppOpen();
    // Checked once, after the first filtering; the later refilter in addCoinOpenAppSuccess does
    // not touch this message.
    if (openApps.size() < 1)
    txtMessageNotify.setVisibility(View.VISIBLE);

    ItemClickSupport.addTo(rcOpenApp).setOnItemClickListener(
            new ItemClickSupport.OnItemClickListener() {
              @Override
              public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                try{
                    // With no network a tap does nothing: no analytics and no dialog.
                    if(InternetConnect.isNetwork(context)) {
                      MixUtils.sendAnalytic(context, "openAppInstalled", openApps.get(position).getAdsNetwork(),openApps.get(position).getApp_url());
                      // Kept after the dialog closes so addCoinOpenAppSuccess and reLoginSuccess
                      // act on the app tapped last.
                      appCoinOpen = openApps.get(position);
                      AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                      alertDialog.setTitle(getString(R.string.app_name));
                      alertDialog.setMessage(Constant.messageOpenApp);
                      alertDialog.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          PackageManager manager = context.getPackageManager();
                          Intent i = manager.getLaunchIntentForPackage(appCoinOpen.getApp_code());
                          // An app uninstalled since the list was built has no launch intent.
                          if (i == null) return;
                          startActivity(i);
                        // The reward request is sent after launch; its result arrives in
                        // addCoinOpenAppSuccess or errorByUser.
                        presenter.getCoinOpenApp(sharedP,appCoinOpen);
                        }
                      });
                      alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          dialog.dismiss();
                        }
                      });
                      AlertDialog dialog = alertDialog.create();
                      dialog.show();
                    }
                }catch(Exception ex){
                  // Any failure while preparing the dialog is only logged.
                  L.e(ex.toString());
                }
              }
            }
    );
    spOpenApp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pulling to refresh only stops the spinner; the list is rebuilt only after a paid reward.
        spOpenApp.setRefreshing(false);

      }
    });

  }
  private void getAppOpen() {
    openApps = new ArrayList<>();

    //saved app coins: key is the app as JSON, value is "<install time>-<last rewarded day>"
    for (Map.Entry<String, ?> entry : listAppInstalled.getAll().entrySet()) {
      // Entries stored under the literal key "null" hold no app and are passed over.
      if (entry.getKey().equals("null"))
        continue;
      AppCoin coin = new Gson().fromJson(entry.getKey(),AppCoin.class);
      if (coin == null)
        continue;
      int rewardedDay = Integer.valueOf(entry.getValue().toString().split("-")[1]);
      long now = System.currentTimeMillis();
      long installTime = Long.parseLong(entry.getValue().toString().split("-")[0]);
      // Whole days since install, rounded down: installed 3 days and 5 hours ago gives 3, so an
      // app with rewardedDay 2 qualifies and one with rewardedDay 3 does not.
      long totalDay = (now - installTime)/86400000;
      L.e("ccc",totalDay + " "+now + " "+installTime);
      dayOpenApp = Integer.parseInt(totalDay+"");

      //Check app installed
      PackageManager packageManager =  getActivity().getBaseContext().getPackageManager();
      // A saved app counts only if a package equal to its app_code is currently installed.
      List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo app : apps) {
          if (app.packageName.equals(coin.getApp_code())) {
                // Both networks need a day not yet rewarded and an age within their own limit:
                // "system" up to Constant.numDayOpenSystem days, "AppNext" up to
                // Constant.numDayOpenAppNext; other network values are never listed.
                if(rewardedDay < totalDay
                     && totalDay <= Constant.numDayOpenSystem
                     && coin.getAdsNetwork().equals("system"))
              openApps.add(coin);
            else if (rewardedDay < totalDay
                    && totalDay <= Constant.numDayOpenAppNext
                    && coin.getAdsNetwork().equals("AppNext"))
              openApps.add(coin);
          }
        }
    }
    adapter = new OpenAppAdapter(context,openApps);
    rcOpenApp.setAdapter(adapter);
}

  @Override
  public void addCoinOpenAppSuccess(String response) {
    try {
      JSONObject json = new JSONObject(response);
      // The "balance" string is saved first; a missing key throws JSONException, which is only
      // printed, so the day update and refilter are skipped.
      sharedP.saveBalance(json.getString("balance"));
      //Save day
      String value = listAppInstalled.getString(new Gson().toJson(appCoinOpen),null);
      if (value != null) {
        // Keeps the install time and replaces the rewarded day with the tapped app's day count, so
        // the app drops out of the list until the day count grows.
        value = value.split("-")[0]+"-"+(System.currentTimeMillis() - Long.parseLong(value.split("-")[0]))/86400000;
        // Example: install time T saved as "T-1" and paid on day 4 becomes "T-4", so the app
        // returns once totalDay reaches 5.
        SharedPreferences.Editor editor = listAppInstalled.edit();
        editor.putString(new Gson().toJson(appCoinOpen),value);
        editor.apply();
      }
      ((MainActivity)getActivity()).updateTotalCoin();
      // Refiltering here drops the just-paid app from the list.
      getAppOpen();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * This fragment does not act on daily-login or extra-coin results; both GetMoreView callbacks
   * are left empty.
   */
  @Override
  public void addCoinDailyLoginSuccess(String response) {

  }

  @Override
  public void addMoreCoinSuccess(String response) {

  }

  @Override
  public void errorLoading(String message) {
    EMManager.getInstance().showToastError(context,message);
  }

  @Override
  public void errorByUser(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // Only status "1" with a message starting "SESSION_INVALID:" is handled; other user errors
      // are dropped without feedback.
      if (jsonObject.getString("status").equals("1")) {
        if (jsonObject.getString("message").startsWith("SESSION_INVALID:") && Constant.isLoginRepeat) {
          // The flag is cleared before the attempt, so a further session error starts no new
          // re-login until Constant.isLoginRepeat is true again.
          Constant.isLoginRepeat = false;
          try {
            reLoginModel = new ReLoginModel();
            reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
            reLoginPresenter.attachView(this);
            reLoginPresenter.reLogin(context);
          } catch (Exception e) {
            L.e(e.toString());
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void reLoginSuccess(String response) {
    // Retries the reward for appCoinOpen, the app tapped last, now that the session is renewed.
    presenter.getCoinOpenApp(sharedP,appCoinOpen);
  }

}
