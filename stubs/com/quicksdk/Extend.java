// Stand-in for the channel SDK, which no registry serves: only the members the activity calls.
// There is no channel behind it: the channel types are plain values.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return 0;
    }

    public int getParentChannelType() {
        return 0;
    }

    public void uploadNode(Activity activity, String eventCode, String eventParams) {
        Log.i(Sdk.TAG, "uploadNode " + eventCode + " " + eventParams);
    }
}
