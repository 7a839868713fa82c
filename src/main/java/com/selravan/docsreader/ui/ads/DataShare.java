/*
 * Persists ad and purchase settings in one private SharedPreferences file, and turns the stored ad
 * JSON into model objects on each read. getInstance creates one shared instance and keeps the
 * first Context it is given. Every accessor reopens the same file by name. Setters log the value
 * and write with apply, so the new value is visible in memory at once and reaches disk later.
 * FlurryInit fills the ad JSON keys, and DialogRewardAds and RewardAds read and update the coin,
 * payment, pack and show flags.
 */
package com.selravan.docsreader.ui.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.selravan.docsreader.ui.ads.log.LogUtils;
import com.selravan.docsreader.ui.ads.mediation.MediaObject;
import com.selravan.docsreader.ui.ads.mediation.MediationGroupObject;
import com.selravan.docsreader.ui.ads.mediation.MediationNtBanner;
import com.selravan.docsreader.ui.ads.mediation.MediationNtGroup;
import com.selravan.docsreader.ui.ads.ob.AdsOb;
import com.selravan.docsreader.ui.ads.ob.FullOb;
import com.selravan.docsreader.ui.ads.ob.NtOb;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataShare {


    /**
     * Created on the first getInstance call; later calls ignore the Context they pass.
     */
    private static DataShare dataShare;
    /**
     * Kept for the life of this object and used for every getSharedPreferences call.
     */
    private Context context;
    /**
     * Name of the single preferences file that holds every key in this class.
     */
    private static String prefsName = "tag-newcontent";

    /**
     * Public, so instances can exist beside the singleton; they read and write the same file, so
     * their values agree.
     */
    public DataShare(Context context) {
        this.context = context;
    }

    public static DataShare getInstance(Context c) {
        if (dataShare == null) {
            dataShare = new DataShare(c);
        }
        return dataShare;
    }




    // mediation full ads
    public String getFullMediationAds() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns the JSON exactly as setFullMediationAds stored it; parsing happens in
        // getMediationGroupObject.
        String jsdt = sharedPreferences.getString("mediation_full_ads", "");
        return jsdt;
    }
    public void setFullMediationAds(String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mediation_full_ads", json);

        LogUtils.log("setFullMediationAds :" + json);
        editor.apply();
    }
    /**
     * Returns a MediationGroupObject only when the stored object has a splash array, a full_xen
     * array and an iron_id string. Every array entry must carry type_net, type_ads, id and
     * is_show; a single entry missing any of them makes the whole result null. Example: one
     * complete splash entry, an empty full_xen array and an iron_id give one splash item and an
     * empty full list, because the full_xen loop never runs.
     */
    public MediationGroupObject getMediationGroupObject(){

        String jsonData = getFullMediationAds();

        try {
            MediationGroupObject mediationGroupObject = new MediationGroupObject();
            JSONObject o = new JSONObject(jsonData);

            // Without a splash array the result is null, even when full_xen is present.
            if (o.has("splash")) {

                ArrayList<MediaObject> splash = new ArrayList<>();
                JSONArray js = o.getJSONArray("splash");
                for (int k = 0; k < js.length(); k++) {
                    JSONObject oj = js.getJSONObject(k);
                    MediaObject mediaObject = new MediaObject();
                    if (oj.has("type_net")) {
                        mediaObject.setType_net(oj.getString("type_net"));
                    } else return null;

                    if (oj.has("type_ads")) {
                        mediaObject.setType_ads(oj.getString("type_ads"));
                    } else return null;

                    if (oj.has("id")) {
                        mediaObject.setId(oj.getString("id"));
                    } else return null;

                    // org.json getBoolean accepts a JSON boolean or the text true or false in any
                    // case. Any other value throws, and the catch below returns null.
                    if (oj.has("is_show")) {
                        mediaObject.setIs_show(oj.getBoolean("is_show"));
                    } else return null;


                    splash.add(mediaObject);
                }
                mediationGroupObject.setSplash(splash);


                // full
                if (o.has("full_xen")) {
                    ArrayList<MediaObject> full_xen = new ArrayList<>();
                    JSONArray js_full = o.getJSONArray("full_xen");
                    for (int k = 0; k < js_full.length(); k++) {
                        JSONObject oj = js_full.getJSONObject(k);
                        MediaObject mediaObject = new MediaObject();
                        if (oj.has("type_net")) {
                            mediaObject.setType_net(oj.getString("type_net"));
                        } else return null;

                        if (oj.has("type_ads")) {
                            mediaObject.setType_ads(oj.getString("type_ads"));
                        } else return null;

                        if (oj.has("id")) {
                            mediaObject.setId(oj.getString("id"));
                        } else return null;

                        if (oj.has("is_show")) {
                            mediaObject.setIs_show(oj.getBoolean("is_show"));
                        } else return null;


                        full_xen.add(mediaObject);
                    }
                    mediationGroupObject.setFull_xen(full_xen);

                    // iron_id is required as well; without it the parsed lists are discarded.
                    if (o.has("iron_id")) {
                        mediationGroupObject.setIron_id(o.getString("iron_id"));
                    } else return null;

                    return mediationGroupObject;
                }else return null;
            } else return null;


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }





    // full ads
    public String getFullAds() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String jsdt = sharedPreferences.getString("full_ads", "");
        return jsdt;
    }

    public void setFullAds(String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("full_ads", json);

        LogUtils.log("setFullAds :" + json);
        editor.apply();
    }
    /**
     * Unlike getMediationGroupObject, splash and full_xen here are single objects, and both must
     * exist. Their four fields and the top-level iron string are each optional; a missing one just
     * leaves its setter uncalled.
     */
    public FullOb getFullOb(){

        String js = getFullAds();
        try{
            JSONObject jsonObject = new JSONObject(js);


            FullOb f = new FullOb();
            // getJSONObject throws when splash is missing or is not an object, and the method then
            // returns null through the catch.
            JSONObject oj_splash = jsonObject.getJSONObject("splash");
            AdsOb splash = new AdsOb();
            if (oj_splash.has("type_ads")) {
                splash.setType_ads(oj_splash.getString("type_ads"));
            }
            if (oj_splash.has("type_net")) {
                splash.setType_net(oj_splash.getString("type_net"));
            }
            if (oj_splash.has("id")) {
                splash.setId(oj_splash.getString("id"));
            }
            if (oj_splash.has("is_show")) {
                splash.setIs_show(oj_splash.getBoolean("is_show"));
            }

            f.setSplash(splash);


            // full
            JSONObject oj_full_xen = jsonObject.getJSONObject("full_xen");
            AdsOb full_xen = new AdsOb();
            if (oj_full_xen.has("type_ads")) {
                full_xen.setType_ads(oj_full_xen.getString("type_ads"));
            }
            if (oj_full_xen.has("type_net")) {
                full_xen.setType_net(oj_full_xen.getString("type_net"));
            }
            if (oj_full_xen.has("id")) {
                full_xen.setId(oj_full_xen.getString("id"));
            }
            if (oj_full_xen.has("is_show")) {
                full_xen.setIs_show(oj_full_xen.getBoolean("is_show"));
            }

            f.setFull_xen(full_xen);

            if (jsonObject.has("iron")) {
                f.setIron(jsonObject.getString("iron"));
            }

            return f;

        }catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }







    // show ads
    public boolean getShowAds() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to false, so reward videos stay off until a stored true arrives;
        // RewardAds.showRewardVideo checks this flag.
        boolean isShow = sharedPreferences.getBoolean("show_ads_app", false);
        return isShow;
    }

    public void setShowAds(boolean isShow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_ads_app", isShow);
        LogUtils.log("setShowAds " + isShow);

        editor.apply();
    }


    // mediation native banner
    public String getMediationNtAds() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String jsdt = sharedPreferences.getString("mediation_nt_ads", "");
        return jsdt;
    }

    public void setMediationNtAds(String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mediation_nt_ads", json);

        LogUtils.log("setMediationNtAds :" + json);
        editor.apply();
    }
    /**
     * Expects a top-level JSON array and makes one MediationNtBanner per element. type_net and id
     * are optional, so an element without them still adds a banner with neither setter called. An
     * empty array gives a group with an empty list.
     */
    public MediationNtGroup getMediationNtGroup(){

        String jsonData = getMediationNtAds();

        try {
            MediationNtGroup mediationNtGroup = new MediationNtGroup();
            JSONArray js = new JSONArray(jsonData);

            ArrayList<MediationNtBanner> mediationNtBanners  = new ArrayList<>();
            for (int k=0;k<js.length();k++){
                MediationNtBanner ob = new MediationNtBanner();
                // Throws if an element is not an object, which makes the whole group null.
                JSONObject o =js.getJSONObject(k);

                if (o.has("type_net")){
                    ob.setType_net(o.getString("type_net"));
                }
                if (o.has("id")){
                    ob.setId(o.getString("id"));
                }

                mediationNtBanners.add(ob);
            }
            mediationNtGroup.setMediationNtBanners(mediationNtBanners);
            return mediationNtGroup;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    // nt id
    public String getNtAds() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String jsdt = sharedPreferences.getString("nt_ads", "");
        return jsdt;
    }

    public void setNtAds(String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nt_ads", json);

        LogUtils.log("setNtAds :" + json);
        editor.apply();
    }



    /**
     * Parses a single object with optional type and id fields. The key here is type, not type_net
     * as in the other parsers.
     */
    public NtOb getNtOb(){

        String json = getNtAds();

        try {
            JSONObject o = new JSONObject(json);
            NtOb ob = new NtOb();

            if (o.has("type")) {
                ob.setType(o.getString("type"));
            }
            if (o.has("id")) {
                ob.setId(o.getString("id"));
            }


            return ob;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    // payment

    public boolean isUserPayment() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to false; DialogRewardAds.buy stores true when a pack is bought.
        boolean is = sharedPreferences.getBoolean("user_pay", false);
        return is;
    }

    public void setUserPayment(boolean is) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("user_pay", is);

        LogUtils.log("setUserPayment " + is);
        editor.apply();
    }

    public int getCoin() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Balance defaults to 800 when get_coin is unset. The cheapest pack costs 1000, so one
        // 200-coin reward from RewardAds is needed before the first purchase.
        int is = sharedPreferences.getInt("get_coin", 800);
        return is;
    }

    public void setCoin(int is) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("get_coin", is);

        LogUtils.log("setCoin " + is);
        editor.apply();
    }

    public long getTimeFirst() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Purchase time in milliseconds since the epoch, as openNewApp stores it; 0 when nothing
        // was bought.
        long is = sharedPreferences.getLong("time_first", 0);
        return is;
    }

    public void setTimeFirst(long is) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("time_first", is);

        LogUtils.log("setTimeFirst " + is);
        editor.apply();
    }

    public long getPack() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Pack length in seconds as DialogRewardAds stores it: 86400 for one day, 604800 for
        // seven, 2592000 for thirty. It is 0 when unset. This value is in seconds, while
        // getTimeFirst is in milliseconds.
        long is = sharedPreferences.getLong("pack_age", 0);
        return is;
    }

    public void setPack(long is) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("pack_age", is);

        LogUtils.log("setPack " + is);
        editor.apply();
    }

}
