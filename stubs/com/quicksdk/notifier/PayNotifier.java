// Stand-in for the channel SDK, which no registry serves: only the members the activity calls.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String channelOrderID, String cpOrderID, String extrasParams);

    void onCancel(String msg);

    void onFailed(String code, String msg, String cpOrderID);
}
