// Stand-in for the channel SDK, which no registry serves: only the members the activity calls.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
