/*
 * Downloads a JSON config with an HTTP GET in the background and parses it on the main thread in
 * onPostExecute. It reports its results through the AdsLoaded callbacks: an update prompt, a
 * more-apps prompt, then at most one ad network. setAdsLoaded must be called before execute,
 * because parseConfig calls the listener without checking for null. If the download fails, the
 * content is the empty string; new JSONObject("") throws JSONException, which is caught, so no
 * callback fires.
 */
package com.priralix.core.ads;

import android.os.AsyncTask;

import com.priralix.core.ads.entity.AdmobAdsEntity;
import com.priralix.core.ads.entity.RequireMoreAppOnExit;
import com.priralix.core.ads.entity.RequireUpdateApp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsAsyncTask extends AsyncTask{
    public static String linkAds = "https://ads-config.example/config.jsp";
    private AdsLoaded adsLoaded;
    /**
     * All callbacks run on the main thread. updateApp and moreApp can both fire in one run,
     * followed by at most one of the three ad callbacks.
     */
    public interface AdsLoaded{
        void updateApp(RequireUpdateApp requireUpdateApp);
        void moreApp(RequireMoreAppOnExit requireMoreAppOnExit);
        void adsAppNext();
        void adsFacebook();
        void adsGoogleAdmob(AdmobAdsEntity admobAds);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Only the first URL is used. The raw execute call passes an Object array, so the address
        // is cast on its own.
        return fetchContent((String) objects[0]);
    }

    @Override
    protected void onPostExecute(Object object) {
        parseConfig((String) object);
    }

    public void setAdsLoaded(AdsLoaded adsLoaded) {
        this.adsLoaded = adsLoaded;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Only the first address is used. On any exception the stream stays null, and the result
     * becomes "".
     */
    protected String fetchContent(String... urlLink) {
        HttpURLConnection urlConnection;
        BufferedInputStream bufferedInputStream = null;
        try {
            URL url = new URL(urlLink[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertStreamToString(bufferedInputStream);
    }

    protected void parseConfig(String content) {
        super.onPostExecute(content);
        try {
            JSONObject jObject;
            jObject = new JSONObject(content);

            //Check update app
            if(jObject.has("require_update_app")){
                JSONObject jsonObject = jObject.getJSONObject("require_update_app");
                RequireUpdateApp requireUpdateApp = new RequireUpdateApp();
                // Each get call throws when its key is missing. For example, a require_update_app
                // block without "notes" skips updateApp, and the jump to the catch block means
                // ads_config is never read either.
                requireUpdateApp.setEnable(jsonObject.getBoolean("enable"));
                requireUpdateApp.setApp_link(jsonObject.getString("app_link"));
                requireUpdateApp.setApp_version_code(jsonObject.getInt("app_version_code"));
                requireUpdateApp.setDialog_message(jsonObject.getString("dialog_message"));
                // The JSON key must be spelled "dialong_title", exactly as read here.
                requireUpdateApp.setDialong_title(jsonObject.getString("dialong_title"));
                requireUpdateApp.setNotes(jsonObject.getString("notes"));
                adsLoaded.updateApp(requireUpdateApp);
            }

            //Check more app on exit
            if(jObject.has("require_more_app_on_exit")){
                RequireMoreAppOnExit requireMoreAppOnExit = new RequireMoreAppOnExit();
                JSONObject jsonObject = jObject.getJSONObject("require_more_app_on_exit");
                requireMoreAppOnExit.setNotes(jsonObject.getString("notes"));
                requireMoreAppOnExit.setDialong_title(jsonObject.getString("dialong_title"));
                requireMoreAppOnExit.setDialog_message(jsonObject.getString("dialog_message"));
                requireMoreAppOnExit.setApp_link(jsonObject.getString("app_link"));
                requireMoreAppOnExit.setEnable(jsonObject.getBoolean("enable"));
                adsLoaded.moreApp(requireMoreAppOnExit);
            }

            //Check ads config
            if(jObject.has("ads_config")){
                JSONObject adsConfigObject = jObject.getJSONObject("ads_config");
                // The order sets the priority: facebook_ads, then appnext, then admob, and the
                // first one enabled wins. For example, facebook false and appnext true gives
                // adsAppNext, and admob is never read. A missing facebook_ads object throws and
                // skips all three.
                JSONObject adFacebook = adsConfigObject.getJSONObject("facebook_ads");
                if(adFacebook.getBoolean("enable")){
                    adsLoaded.adsFacebook();
                    // Returning here only skips the lower-priority networks, because the ads
                    // section is parsed last.
                    return;
                }

                JSONObject adsAppNext = adsConfigObject.getJSONObject("appnext");
                if(adsAppNext.getBoolean("enable")){
                    adsLoaded.adsAppNext();
                    return;
                }

                JSONObject admobObject = adsConfigObject.getJSONObject("admob");
                if(admobObject.getBoolean("enable")){
                    AdmobAdsEntity admobAdsEntity = new AdmobAdsEntity();
                    // This value is always true, since the block runs only when enable is true.
                    admobAdsEntity.setEnable(admobObject.getBoolean("enable"));
                    admobAdsEntity.setEnable_banner_files_manager(admobObject.getBoolean("enable_banner_files_manager"));
                    admobAdsEntity.setEnable_banner_home_screen(admobObject.getBoolean("enable_banner_home_screen"));
                    admobAdsEntity.setEnable_on_download(admobObject.getBoolean("enable_on_download"));
                    admobAdsEntity.setEnable_open_files_manager_screen(admobObject.getBoolean("enable_open_files_manager_screen"));
                    admobAdsEntity.setEnable_welcome_screen(admobObject.getBoolean("enable_welcome_screen"));
                    //optional key
                    if(admobObject.has("show_admob_on_backPressed"))
                        admobAdsEntity.setShow_admob_on_backPressed(admobObject.getBoolean("show_admob_on_backPressed"));
                    adsLoaded.adsGoogleAdmob(admobAdsEntity);


                }
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream line by line and ends each line with '\n'; readLine drops "\r\n" and "\r",
     * so {"a":1} plus CRLF becomes {"a":1} plus "\n". The stream is closed in finally even if
     * reading fails, and the text read up to that point is returned.
     */
    private String convertStreamToString(InputStream is) {
        if (is == null)
            return "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}
