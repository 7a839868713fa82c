/*
 * Resource lookups by name, plus a connectivity check and a single-toast helper. Id, layout and
 * bool lookups go through Resources.getIdentifier and give 0 for unknown names; styleable and attr
 * values are read by reflection from the app's R class.
 */
package com.selravan.docsreader.ui.ads.ob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ResourceUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private static Toast myToast;

    public static void showToast(Context context, String toastText) {
        // Cancels a toast still on screen from an earlier call, so only the newest text shows.
        if (myToast != null) myToast.cancel();
        else myToast = new Toast(context);
        myToast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        myToast.show();
    }

    public static int getStyleAble(Context ctx, String identifier) {
        // If no field matches, the null from getResourceId makes this unboxing throw
        // NullPointerException.
        return (Integer) getResourceId(ctx, identifier, "styleable");
    }

    public static int getBool(Context context, String stringName) {
        return context.getResources().getIdentifier(stringName, "bool", context.getPackageName());
    }

    public static int[] getStyleableArray(Context ctx, String identifier) {
        // Returns null, not an empty array, when the name is not found.
        return (int[]) getResourceId(ctx, identifier, "styleable");
    }

    public static int getAttr(Context ctx, String identifier) {
        return (Integer) getResourceId(ctx, identifier, "attr");
    }

    public static int findViewId(Context context, String stringName) {
        return context.getResources().getIdentifier(stringName, "id", context.getPackageName());
    }

    public static int getIdLayout(Context context, String stringName) {
        return context.getResources().getIdentifier(stringName, "layout", context.getPackageName());
    }

    // Looks up a field of the app's generated R class by reflection.
    private static Object getResourceId(Context ctx, String identifier, String type) {
        // Searches the R class named after the package, then its nested class whose simple name
        // equals type, e.g. R.attr for attr.
        String RString = ctx.getPackageName() + ".R";
        try {
            Class rClass = Class.forName(RString);
            Class[] classes = rClass.getClasses();
            for (Class clazz : classes) {
                if (clazz.getSimpleName().equals(type)) {
                    for (Field field : clazz.getFields()) {
                        String name = field.getName();
                        if (name.equals(identifier)) {
                            System.out.println(name);
                            // The field is static, so the target is null; any reflection error is
                            // printed and the method returns null.
                            return field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
