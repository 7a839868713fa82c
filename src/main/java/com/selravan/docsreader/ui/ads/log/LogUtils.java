/*
 * Debug output gated by the static debug flag, false by default, so log and toast do nothing until
 * code sets it true.
 */
package com.selravan.docsreader.ui.ads.log;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {
    public static String Tag = "sdk_ads";
    public static boolean debug = false;
    public static void log(String message){
        if(debug) Log.d(Tag,message);
    }
    public static void  toast(Context context,String text){
        if(debug) Toast.makeText(context,text,Toast.LENGTH_LONG).show();
    }
}
