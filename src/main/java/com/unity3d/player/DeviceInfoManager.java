/*
 * Static readers for the device's Android ID, package name and version, model and OS release, and
 * Wi-Fi MAC address. All but getDeviceInfo go through mainActivity, so it must be assigned before
 * they are called or they throw NullPointerException.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

// The device and package fields that the init message carries, read through the main activity.
public class DeviceInfoManager {
    public static Activity mainActivity;

    public static String getDeviceUdid() {
        return Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // {package name, version name}
    public static String[] getPackageInfo() {
        String versionName = null;
        try {
            versionName = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup only prints the trace: the package name slot is still filled and the
            // version slot stays null.
            e.printStackTrace();
        }
        return new String[]{mainActivity.getPackageName(), versionName};
    }

    // {device model, Android release}
    public static String[] getDeviceInfo() {
        return new String[]{Build.MODEL, Build.VERSION.RELEASE};
    }

    public static String getMacid() {
        WifiManager wifiManager = (WifiManager) mainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns whatever the Wi-Fi service reports for the current connection, for example
        // "02:11:22:33:44:55" when a test seeds it.
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
