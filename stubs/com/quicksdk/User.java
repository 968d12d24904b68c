// Stand-in for the channel SDK, which no registry serves: only the members the activity calls.
// It signs in the one channel account that it holds, set by the start or by a test.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();

    private UserInfo account;

    public static User getInstance() {
        return instance;
    }

    /** The channel account that login signs in; null means the user cancels the login. */
    public void setAccount(UserInfo account) {
        this.account = account;
    }

    public void login(Activity activity) {
        Log.i(Sdk.TAG, "login");
        if (account == null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + roleInfo + " " + isCreateRole);
    }
}
