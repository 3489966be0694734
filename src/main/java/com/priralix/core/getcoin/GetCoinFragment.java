/*
 * Builds one list of ways to earn coins and credits app installs and opens. Sections are appended
 * by a chain of presenter replies: system apps, then filtered AppNext offers, then installed apps
 * due an open reward, then share apps. The three replies that bring list data each remove the
 * trailing loading row before appending. Two preference files keep progress: appNextInstalled maps
 * an offer's JSON to its start time, and listAppInstalled maps a credited app's JSON to its
 * install time and last rewarded day. An open credit, a pull to refresh or a re-login empties the
 * list and runs the chain again.
 */
package com.priralix.core.getcoin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.getcoin.adapter.AppInstallAdapter;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getcoin.entity.GetCoinCommon;
import com.priralix.core.getcoin.entity.LoadingEntity;
import com.priralix.core.getcoin.entity.ResultEmpty;
import com.priralix.core.getcoin.entity.ShareAppEntity;
import com.priralix.core.getcoin.entity.TitleGetCoin;
import com.priralix.core.getcoin.model.GetCoinModel;
import com.priralix.core.getcoin.presenter.GetCoinPresenter;
import com.priralix.core.getcoin.view.GetCoinView;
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
import com.priralix.utilities.Util;
import com.priralix.widget.recyclerview.ItemClickSupport;
import com.priralix.widget.recyclerview.SpacesItemDecoration;
import com.emgnologin.appv1.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCoinFragment extends BaseFragment implements GetCoinView, GetMoreView, ReLoginView {


    @BindView(R.id.rc_app_install)
    RecyclerView rcAppInstall;
    @BindView(R.id.sp_get_coin)
    SwipeRefreshLayout spGetCoin;

    /**
     * Two presenter pairs use this fragment as their view. GetCoinPresenter serves the list and
     * the install credit, and GetMorePresenter serves the open-app credit that returns in
     * addCoinOpenAppSuccess.
     */
    private GetCoinModel model;
    private GetCoinPresenter presenter;
    private GetMoreModel modelGetMore;
    private GetMorePresenter presenterGetMore;

    /**
     * Mixed row types shown by the adapter. Several replies remove the last element, so the end
     * must be a LoadingEntity when each such reply arrives.
     */
    private ArrayList<GetCoinCommon> listApp;
    private AppInstallAdapter adapter;
    private SharedPreferences prefsAppNext;
    private SharedPreferences listAppInstalled;

    /**
     * Together with appCoinInstalled, this names the one install credit in flight; both are set in
     * checkAppNextWaiting and read in addCoinInstallAppSuccess.
     */
    private String keyAppInstalled;
    private AppCoin appCoinInstalled;
    /**
     * The row last confirmed in the open-app dialog; addCoinOpenAppSuccess uses it to look up its
     * listAppInstalled key.
     */
    private AppCoin appCoinOpen;

    private ReLoginModel reLoginModel;
    private ReLoginPresenter reLoginPresenter;
    /**
     * Set when getAppOpen adds at least one open-app row; it decides whether that section gets an
     * empty-result row.
     */
    private boolean existOpenApp;
    private int dayOpenApp;
    // The "listAppInstalled" key of each open-app row; the row's typeShow 3 is not in its key.
    private final Map<AppCoin, String> keyAppOpen = new HashMap<>();


    @Override
    public int getLayoutView() {
        return R.layout.fragment_get_coin;
    }

    @Override
    public void initLayout() {
        model = new GetCoinModel();
        presenter = new GetCoinPresenter(model);
        presenter.attachView(this);

        modelGetMore = new GetMoreModel();
        presenterGetMore = new GetMorePresenter(modelGetMore);
        presenterGetMore.attachView(this);


        // The list, adapter and preference files must exist before getSystemApp, which appends
        // rows and reads appNextInstalled.
        initListAppInstall();

        getSystemApp();
    }

    private void initListAppInstall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rcAppInstall.setLayoutManager(layoutManager);
        rcAppInstall.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 0));
        listApp = new ArrayList<>();
        adapter = new AppInstallAdapter(context, listApp);
        rcAppInstall.setAdapter(adapter);

        //Sharepreference
        prefsAppNext = getActivity().getSharedPreferences("appNextInstalled", Context.MODE_PRIVATE);//key: app JSON, value: start time in millis
        listAppInstalled = getActivity().getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE);//key: app JSON, value: "installTime-lastOpenDay"




        // Rows act by type. Title and loading rows ignore taps, an AppCoin goes to a handler
        // chosen by network and typeShow, and a share row opens its detail. Any other row, or any
        // other AppCoin combination, does nothing.
        ItemClickSupport.addTo(rcAppInstall).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                GetCoinCommon item = listApp.get(position);
                if (item instanceof LoadingEntity || item instanceof TitleGetCoin) {
                    return;
                } else if (item instanceof AppCoin) {
                    AppCoin appCoin = (AppCoin) item;
                    String network = appCoin.getAdsNetwork();
                    MixUtils.sendAnalytic(getActivity(), "clickAppGetCoin", "app", appCoin.getAdsNetwork() + ":" + appCoin.getApp_url());
                    // typeShow 2 is set for rows read from appNextInstalled, and 3 for open-app
                    // rows in getAppOpen.
                    if (network.equals("AppNext") && appCoin.getTypeShow() == 2) {
                        presenter.clickAppNext(context, appCoin, position, configP);
                    } else if (network.equals("system") && appCoin.getTypeShow() == 1) {
                        presenter.clickAppSystem(context, appCoin, configP);
                    } else if (appCoin.getTypeShow() == 3) {
                        openAppClick(appCoin);
                    }
                } else if (item instanceof ShareAppEntity) {
                    presenter.viewDetailShareApp(context, configP, (ShareAppEntity) listApp.get(position));
                }

            }
        });

        spGetCoin.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once because the list shows its own loading rows. The list
                // is emptied first because getSystemApp only appends.
                spGetCoin.setRefreshing(false);
                listApp.clear();
                adapter.notifyDataSetChanged();
                getSystemApp();
            }
        });
    }

    /**
     * Runs only with a network connection; without one, nothing is shown. Accepting the dialog
     * launches the app and requests the open credit, whose reply lands in addCoinOpenAppSuccess.
     */
    private void openAppClick(final AppCoin app) {

        try {
            if (InternetConnect.isNetwork(context)) {
                // Stored before the dialog so the later credit reply can be matched to this row.
                appCoinOpen = app;
                MixUtils.sendAnalytic(context, "openAppInstalled", app.getAdsNetwork(), app.getApp_url());
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(Constant.messageOpenApp);
                builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getApp_code());
                        // An app uninstalled since the list was built has no launch intent.
                        if (intent == null) return;
                        startActivity(intent);
                        // The credit is requested only after the launch intent has been started.
                        presenterGetMore.getCoinOpenApp(sharedP, app);
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                final AlertDialog dialog = builder.create();
                dialog.show();

            }
        } catch (Exception e) {
            L.e(e.toString());
        }

    }


    /**
     * Starts the chain: a title, rows for pending AppNext offers, then a loading row that
     * getCoinDataSuccess replaces with the system apps.
     */
    private void getSystemApp() {
        listApp.add(new TitleGetCoin(R.drawable.ic_install_app, getString(R.string.title_install_app)));
        checkAppNextWaiting();
        listApp.add(new LoadingEntity());
        adapter.notifyDataSetChanged();
        presenter.getSystemApp(sharedP);
    }

    /**
     * Reply to presenter.getSystemApp; it appends that list and then asks for AppNext offers.
     */
    @Override
    public void getCoinDataSuccess(ArrayList<AppCoin> listNetwork) {
        L.e("da", "" + listNetwork.size());
        MixUtils.sendAnalytic(getActivity(), "getSystemApps", "action", "getSystemApps");
        // Drops the loading row appended by getSystemApp.
        if (listApp.size() > 0)
            listApp.remove(listApp.size() - 1);
        listApp.addAll(listNetwork);
        //call appNext
        listApp.add(new LoadingEntity());
        adapter.notifyDataSetChanged();
        // The stored ids are separated by semicolons and one is picked at random on each load. For
        // example, "a;b;c" splits into three parts, and nextInt(3) gives index 0, 1 or 2.
        String listId = sharedP.getAppNextId();
        String[] appIds = listId.split(";");
        Random ran = new Random();
        String appId = appIds[ran.nextInt(appIds.length)];


        presenter.getAppNextAds(appId);
    }

    /**
     * Each appNextInstalled entry maps an offer's JSON to the millis when it was started. Once the
     * configured wait in hours has passed, an installed app is sent for credit and an uninstalled
     * one is forgotten. Before that, the entry is shown as a waiting row with the minutes left.
     */
    private void checkAppNextWaiting() {
        Map<String, ?> keys = prefsAppNext.getAll();
        // One credit a load: its reply is matched through keyAppInstalled and appCoinInstalled,
        // so another installed app waits for the next load.
        boolean crediting = false;

        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            Log.d("map values", entry.getKey() + ": " + entry.getValue().toString());
            AppCoin appCoin = new Gson().fromJson(entry.getKey(), AppCoin.class);
            appCoin.setTypeShow(2);
            // Wait hours become millis: 2 hours gives 2 * 60 * 60 * 1000 = 7200000 ms. Only
            // strictly more elapsed time counts as finished.
            if (System.currentTimeMillis() - Long.parseLong(entry.getValue().toString()) > configP.getAppNextTimeWait() * 60 * 60 * 1000) {
                //check installed
                L.e("ccc", "" + isPackageInstalled(appCoin.getApp_code(), getContext().getPackageManager()));

                if (isPackageInstalled(appCoin.getApp_code(), getContext().getPackageManager())) {
                    if (crediting) continue;
                    crediting = true;
                    // These fields outlive the call. The entry leaves appNextInstalled only when
                    // the credit reply succeeds, so a failed credit is tried again on the next
                    // load.
                    keyAppInstalled = entry.getKey();
                    appCoinInstalled = appCoin;
                    //save coin
                    presenter.addCoinInstallFinish(sharedP, appCoin);
                } else {
                    // The wait ran out without the app being present, so the entry is removed and
                    // gets no row.
                    SharedPreferences.Editor editor = prefsAppNext.edit();
                    editor.remove(entry.getKey());
                    editor.apply();
                }

            } else {
                try {
                    appCoin.setCoinWaiting("waiting");
                    // Row fields are read again from the key's JSON. A missing field throws, and
                    // the entry is then skipped without a row.
                    JSONObject json = new JSONObject(entry.getKey());
                    appCoin.setApp_code(json.getString("app_code"));
                    appCoin.setApp_title(json.getString("app_title"));
                    appCoin.setApp_icon_url(json.getString("app_icon_url"));
                    appCoin.setApp_url(json.getString("app_url"));
                    appCoin.setCampaign_id(json.getString("campaign_id"));
                    appCoin.setCoin(json.getInt("coin"));
                    // Minutes left equal wait hours * 60 minus the whole minutes elapsed. For
                    // example, a 2 hour wait started 45 minutes ago shows 120 - 45 = 75.
                    int timeWaiting = (int) (configP.getAppNextTimeWait() * 60 - ((System.currentTimeMillis() - Long.parseLong(entry.getValue().toString())) / 60000));

                    // The #timewaiting# placeholder in the configured message is replaced by that
                    // count.
                    appCoin.setApp_description(configP.getAppNextMessageWait().replace("#timewaiting#", String.valueOf(timeWaiting)));
                    listApp.add(appCoin);

                } catch (Exception e) {
                    L.e(e.toString());
                }

            }
        }

    }

    /**
     * The raw AppNext reply is filtered by the presenter, which answers in filterAppSuccess.
     */
    @Override
    public void onGetAppNextSuccess(String response) {
        presenter.filterAppInstall(context, response, sharedP, configP);
    }

    @Override
    public void filterAppSuccess(ArrayList<AppCoin> listAppFilter) {
        if (listAppFilter.size() > 0)
            MixUtils.sendAnalytic(getActivity(), "action", "Filter", listAppFilter.get(0).getAdsNetwork());
        else
            MixUtils.sendAnalytic(getActivity(), "action", "Filter", "list empty");
        // Replaces the loading row from getCoinDataSuccess with the filtered offers.
        listApp.remove(listApp.size() - 1);
        listApp.addAll(listAppFilter);//thêm danh sách app filter
        // Size 1 means only the install title is left, with no waiting, system or AppNext rows, so
        // an empty-result row is added.
        if (listApp.size() == 1) {
            listApp.add(new ResultEmpty(getString(R.string.list_empty)));
        }

        // The open-app section needs no server call, so getAppOpen fills it at once and then
        // starts the share section.
        listApp.add(new TitleGetCoin(R.drawable.ic_invite, getString(R.string.open_app)));
        getAppOpen();


    }


    /**
     * Completes the credit started in checkAppNextWaiting. The new balance is saved, the offer
     * leaves appNextInstalled, and the app enters listAppInstalled with the value now + "-0", so
     * getAppOpen first offers an open reward after a full day.
     */
    @Override
    public void addCoinInstallAppSuccess(String response) {
        try {
            MixUtils.sendAnalytic(getContext(), "InstallFinished", "action", "InstallFinished");
            JSONObject json = new JSONObject(response);
            sharedP.saveBalance(json.getString("balance"));
            SharedPreferences.Editor editor = prefsAppNext.edit();
            editor.remove(keyAppInstalled);
            editor.apply();
            // add to day open app
            SharedPreferences.Editor editorOpen = listAppInstalled.edit();
            // The key is the app's JSON with typeShow 2, the same text getAppOpen later parses.
            editorOpen.putString(new Gson().toJson(appCoinInstalled), System.currentTimeMillis() + "-0");
            editorOpen.apply();
            // The host must be MainActivity. An exception from the cast or the dialog is only
            // logged, and by then the preferences are already updated.
            try {
                ((MainActivity) getActivity()).updateTotalCoin();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getActivity().getString(R.string.app_name));
                builder.setMessage("You were add coin when installed app " + appCoinInstalled.getApp_title());
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                final AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception ex) {
                L.e(ex.toString());
            }

        } catch (JSONException e) {
            L.e(e.toString());
        }
    }


    /**
     * Reply to the request sent in takeShareApp.
     */
    @Override
    public void takeShareAppSuccess(ArrayList<ShareAppEntity> listShareApp) {
        L.e("ccc", "" + listShareApp.size());
        // Removes the loading row appended by takeShareApp, then adds the share apps or an
        // empty-result row.
        listApp.remove(listApp.size() - 1);
        if (listShareApp.size() == 0)
            listApp.add(new ResultEmpty(getString(R.string.list_empty)));
        else listApp.addAll(listShareApp);

        adapter.notifyDataSetChanged();
    }

    /**
     * Each listAppInstalled value is "installTime-lastRewardedDay". An app still installed is
     * offered when its whole days since install exceed the last rewarded day and stay within its
     * network's limit. For example, an app installed 3.5 days ago with a value ending in -2 gives
     * 2 < 3 and shows if the limit is at least 3; with -3 it waits for day 4.
     */
    private void getAppOpen() {
        Map<String, ?> keys = listAppInstalled.getAll();

        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            // "null" is the key Gson writes for a null object, so it names no app.
            if (entry.getKey().equals("null")) {
                continue;
            }

            AppCoin appCoin = new Gson().fromJson(entry.getKey(), AppCoin.class);
            if (appCoin == null)
                continue;
            // Days are floored by integer division, so less than 24 hours since install counts as
            // day 0.
            int numDay = Integer.valueOf(entry.getValue().toString().split("-")[1]);
            long totalDay = (System.currentTimeMillis() - Long.parseLong(entry.getValue().toString().split("-")[0])) / (24 * 60 * 60 * 1000);
            L.e("ccc", totalDay + " " + System.currentTimeMillis() + " " + Long.parseLong(entry.getValue().toString().split("-")[0]));
            dayOpenApp = Integer.parseInt(totalDay + "");
            final PackageManager pm = getActivity().getBaseContext().getPackageManager();
            // Presence is checked against the full installed list. keyAppOpen is filled for every
            // app still installed, even when no row is shown for it.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(appCoin.getApp_code())) {
                    keyAppOpen.put(appCoin, entry.getKey());
                    appCoin.setTypeShow(3);
                    // Networks other than system and AppNext never get an open-app row.
                    if (numDay < totalDay && totalDay <= Constant.numDayOpenSystem && appCoin.getAdsNetwork().equals("system")) {
                        listApp.add(appCoin);
                        existOpenApp = true;
                    } else if (numDay < totalDay && totalDay <= Constant.numDayOpenAppNext && appCoin.getAdsNetwork().equals("AppNext")) {
                        existOpenApp = true;
                        listApp.add(appCoin);
                    }
                }
            }
        }
        if (!existOpenApp)
            listApp.add(new ResultEmpty(getString(R.string.list_empty)));

        adapter.notifyDataSetChanged();

        // Runs after this section's rows so that the share title and its loading row come last.
        takeShareApp();
    }

    private void takeShareApp() {
        // The request is sent before its rows are appended. takeShareAppSuccess expects the
        // loading row to be last when the reply arrives.
        presenter.getSystemAppShare(sharedP);
        listApp.add(new TitleGetCoin(R.drawable.ic_share, getString(R.string.share)));//add share app
        listApp.add(new LoadingEntity());
        adapter.notifyDataSetChanged();
    }


    /**
     * Required by GetMoreView; this class does nothing with the reply.
     */
    @Override
    public void addCoinDailyLoginSuccess(String response) {

    }

    /**
     * Required by GetMoreView; this class does nothing with the reply.
     */
    @Override
    public void addMoreCoinSuccess(String response) {

    }

    /**
     * Shows only a toast; the list is left as it is, including any trailing loading row.
     */
    @Override
    public void errorLoading(String message) {
        EMManager.getInstance().showToastError(context, message);
    }

    /**
     * A status "1" reply whose message starts with SESSION_INVALID: starts one re-login. It is
     * guarded by the shared Constant.isLoginRepeat flag, which is cleared first so further session
     * errors start no more. Other errors go to EMManager. reLoginSuccess then rebuilds the list.
     */
    @Override
    public void errorByUser(String response) {
        L.e("by use", "" + response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("status").equals("1") && object.getString("message").startsWith("SESSION_INVALID:")) {
                if (Constant.isLoginRepeat) {
                    Constant.isLoginRepeat = false;
                    try {
                        reLoginModel = new ReLoginModel();
                        reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
                        reLoginPresenter.attachView(this);
                        reLoginPresenter.reLogin(context);
                    } catch (Exception ex) {
                        L.e("err by user", ex.toString());
                    }
                }
            } else {
                EMManager.getInstance().errorByUser(context, response);
            }
        } catch (JSONException e) {
            L.e("err by user2", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Requires the fragment's context to be an Activity.
     */
    @Override
    public void errorVPN() {
        Util.showDialogVPN((Activity) context);

    }

    /**
     * A missing package shows up as NameNotFoundException from getPackageInfo, which is logged and
     * gives false.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            L.e("e", e.getMessage());
            return false;
        }
    }

    @Override
    public void reLoginSuccess(String response) {
        // Cleared before reloading because getSystemApp only appends; getSystemApp then notifies
        // the adapter.
        listApp.clear();
        getSystemApp();
    }

    /**
     * Saves the new balance and sets the tapped app's stored day to the current whole-day count,
     * which hides its row until another day has passed. With no stored value for its key, only the
     * balance changes.
     */
    @Override
    public void addCoinOpenAppSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            sharedP.saveBalance(json.getString("balance"));
            String numDayInstall = listAppInstalled.getString(keyAppOpen.get(appCoinOpen), null);
            if (numDayInstall != null) {
                // the day count of the tapped app
                long totalDay = (System.currentTimeMillis() - Long.parseLong(numDayInstall.split("-")[0])) / (24 * 60 * 60 * 1000);
                // The install time is kept and only the part after the dash changes: for example,
                // "T-2" becomes "T-3" on day 3.
                String saveDay = numDayInstall.split("-")[0] + "-" + totalDay;
                SharedPreferences.Editor editor = listAppInstalled.edit();
                editor.putString(keyAppOpen.get(appCoinOpen), saveDay);
                editor.apply();
            }

            ((MainActivity) getActivity()).updateTotalCoin();
            // The list is built again, as a pull does, so its sections are not appended twice.
            listApp.clear();
            getSystemApp();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
