package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

// The start (see README): Android's part is played by Robolectric, which launches the activity, and
// the game's scripts' part by the calls file (-Dcalls): each line is a method of the activity,
// optionally followed by one space and its string argument, called by name as Unity's
// AndroidJavaObject.Call does. -Daccount=<uid>,<name>,<token> is the channel's signed-in account.
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        String account = System.getProperty("account");
        if (account != null) {
            String[] fields = account.split(",", 3);
            User.getInstance().setAccount(new UserInfo(fields[0], fields[1], fields[2]));
        }
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] call = line.split(" ", 2);
            if (call.length == 1) {
                UnityPlayerActivity.class.getMethod(call[0]).invoke(activity);
            } else {
                UnityPlayerActivity.class.getMethod(call[0], String.class).invoke(activity, call[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
