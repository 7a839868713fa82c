/*
 * Static helpers for the ads package: string keys naming ad networks and ad kinds, a connectivity
 * check, and Base64 decoding of text into a UTF-8 string.
 */
package com.selravan.docsreader.ui.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Utils {
    public static String NET_ADMOB = "admob";
    public static String NET_FAN = "fan";
    public static String NET_IRON = "iron";
    public static String FULL_ADS = "full_ads";
    public static String OPEN_ADS = "open_ads";
    public static boolean isNetwork(Context context){
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each condition calls getActiveNetworkInfo afresh; any exception along the way, such
            // as from a null context, is swallowed and the method returns false.
            if (connectivityManager != null
                    && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        }catch (Exception e){
        }
        return false;
    }
    public static String decodeBase64(String text){
        try {
            // Invalid Base64 makes the decoder throw IllegalArgumentException, which is not caught
            // here; null comes back only when UTF-8 is unsupported.
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
