/*
 * Robolectric tests that launch UnityPlayerActivity, call its U3DSDK methods and the channel
 * notifiers, and check the outcome through the Android log. The engine writes each call under the
 * tag "Unity" and the channel under "QuickSDK", and sent, calls and channelLog read those entries
 * back. Channel state lives in singletons, so channel() resets the account and the exit-dialog
 * switch before every test. Several tests call ShadowLog.clear() so that only entries after that
 * point count.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Expected login reply for the account set in channel(): status, text, uid, name, token, and a
     * trailing comma.
     */
    private static final String LOGIN = "U3D_loginCallBack 1,登陆成功,1001,Ann,t1,";
    private static final String LOGOUT = "U3D_logoutCallBack 1,注销成功";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void channel() {
        // With this account the channel's login succeeds unless a test replaces it.
        User.getInstance().setAccount(new UserInfo("1001", "Ann", "t1"));
        // Keeps exit on the game's own dialog path unless a test turns the channel dialog on.
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    private UnityPlayerActivity launch() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    // The last message the activity sent to the game.
    private static String sent() {
        // Scans every "Unity" entry and keeps the last UnitySendMessage addressed to
        // QuickAndroidPlatform, or null if there is none. For example "UnitySendMessage
        // QuickAndroidPlatform U3D_loginCallBack 1,..." becomes "U3D_loginCallBack 1,...".
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage QuickAndroidPlatform ")) {
                last = item.msg.replace("UnitySendMessage QuickAndroidPlatform ", "");
            }
        }
        return last;
    }

    // What reached the engine and the channel, in order: "tag method", the arguments left out.
    private static List<String> calls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals("QuickSDK")) {
                // Keeps only the first word of the message, so "injectEvent KeyEvent{...}" is
                // recorded as "Unity injectEvent".
                calls.add(item.tag + " " + item.msg.split(" ")[0]);
            }
        }
        return calls;
    }

    private static String channelLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QuickSDK");
        // Last channel entry; throws IndexOutOfBoundsException when the channel logged nothing.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launchSetsUpTheWindowTheEngineAndTheChannel() {
        // Seeds a known Android ID and MAC so the init reply below has fixed values.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Intent intent = new Intent(app, UnityPlayerActivity.class).putExtra("unity", "-force-gles");
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();

        // Fields in order: app name, Android ID, package, version, the literal android, model,
        // release, MAC, then three zeros.
        assertEquals("U3D_initCallBack 1,初始化完成|Channel Game,a1b2,com.unity3d.player,1.0,android,"
                + Build.MODEL + "," + Build.VERSION.RELEASE + ",02:11:22:33:44:55,0,0,0", sent());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) == activity.mUnityPlayer && activity.mUnityPlayer.isFocused());
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        // Index 1: the channel writes one entry before init.
        assertEquals("init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY", ShadowLog.getLogsForTag("QuickSDK").get(1).msg);
    }

    @Test
    public void loginSendsTheUserToTheGame() {
        launch().U3DSDKLogin();
        assertEquals(LOGIN, sent());
    }

    @Test
    public void loginRules() {
        UnityPlayerActivity activity = launch();
        // An empty user name is sent to the game as NULL.
        User.getInstance().setAccount(new UserInfo("1001", "", "t1"));
        activity.U3DSDKLogin();
        assertEquals("U3D_loginCallBack 1,登陆成功,1001,NULL,t1,", sent());
        ShadowLog.clear();
        activity.U3DSDKLogin(); // a success while logged in: the old session out, this user in
        assertEquals("U3D_loginCallBack 1,登陆成功,1001,NULL,t1,", sent());
        User.getInstance().setAccount(new UserInfo("1001", null, "t1"));
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null); // no user: login again
        // The second login answers with the account now set, whose null name also shows as NULL.
        assertEquals("U3D_loginCallBack 1,登陆成功,1001,NULL,t1,", sent());

        ShadowLog.clear();
        // A null account makes the channel cancel the login, and a cancel is reported to the game
        // as the same failure as onFailed below.
        User.getInstance().setAccount(null);
        activity.U3DSDKLogin();
        assertEquals("U3D_loginCallBack 0,登陆失败", sent());
        ShadowLog.clear();
        QuickSDK.getInstance().getLoginNotifier().onFailed("1", "denied");
        assertEquals("U3D_loginCallBack 0,登陆失败", sent());
    }

    @Test
    public void loginBeforeInitSucceededIsRefused() {
        // With no active network the channel's init fails, so the game gets the failed init reply.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch().U3DSDKLogin();
        assertEquals("U3D_initCallBack 0,初始化失败", sent());
        assertEquals("请init成功后再调用登录", ShadowToast.getTextOfLatestToast());
        // The refused login never reaches the channel.
        assertFalse(calls().contains("QuickSDK login"));
    }

    @Test
    public void logoutThenLoginAgain() {
        UnityPlayerActivity activity = launch();
        activity.U3DSDKLogin();
        activity.U3DSDKLogout();
        assertEquals(LOGOUT, sent());
        activity.U3DSDKLogin();
        assertEquals(LOGIN, sent());
    }

    @Test
    public void switchAccountLogsTheNewUserIn() {
        launch();
        // A switch-account success is reported to the game as a login with the new user.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("2002", "Bo", "t2"));
        assertEquals("U3D_loginCallBack 1,登陆成功,2002,Bo,t2,", sent());
    }

    @Test
    public void payAndRoleReports() {
        UnityPlayerActivity activity = launch();
        // Fields traced: s1 server ID, Server1 server name, r1 role ID, Ann role name, 10 level,
        // 500 balance, 3 VIP, 9000 power, Guild party, 1700000000 create time; x appears nowhere.
        // Party ID, gender, party role, profession and friend list get the fixed values shown. A
        // leading 2 reports role creation as true and a leading 1 as false.
        activity.U3DSDKExtraFuntion("2,s1,Server1,r1,Ann,10,500,3,9000,Guild,x,1700000000");
        String role = "GameRoleInfo{serverID=s1, serverName=Server1, gameRoleName=Ann, gameRoleID=r1, gameBalance=500,"
                + " vipLevel=3, gameUserLevel=10, partyName=Guild, roleCreateTime=1700000000, partyId=0, gameRoleGender=男,"
                + " gameRolePower=9000, partyRoleId=0, partyRoleName=无名氏, professionId=1, profession=无, friendlist=无}";
        assertEquals("setGameRoleInfo " + role + " true", channelLog());
        activity.U3DSDKExtraFuntion("1,s1,Server1,r1,Ann,10,500,3,9000,Guild,x,1700000000");
        assertEquals("setGameRoleInfo " + role + " false", channelLog());

        // Traced: 6.00 becomes both amount and price 6.0, g8 the goods ID, Gem both name and
        // description, ext the extras, ord13 the order ID. Count is 1 although the string holds no
        // 1, and the role printed is the same as in the role reports above.
        activity.U3DSDKPay("0,6.00,2,app,s1,r1,Ann,ext,g8,Gem,10,11,3,ord13,14,15,20");
        assertEquals("pay OrderInfo{cpOrderID=ord13, goodsName=Gem, goodsDesc=Gem, goodsID=g8, count=1, amount=6.0,"
                + " price=6.0, extrasParams=ext} " + role, channelLog());
    }

    @Test
    public void openPageStartsAViewIntent() {
        UnityPlayerActivity activity = launch();
        // Code 9990 opens the URL that follows it as an ACTION_VIEW intent.
        activity.U3DSDKExtraFuntion("9990,https://example.org/news");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/news"), started.getData());
    }

    @Test
    public void eventReachesTheChannel() {
        // Code 5001 carries JSON whose eventCode and eventParams reach the channel as they stand,
        // the comma in a,b included.
        launch().U3DSDKExtraFuntion("5001,{\"eventCode\":\"levelUp\",\"eventParams\":\"a,b\"}");
        assertEquals("uploadNode levelUp a,b", channelLog());
    }

    @Test
    public void exitByTheChannelsDialogFinishes() {
        // With the channel's own dialog on, exit finishes as soon as the channel reports success,
        // and no game dialog is involved.
        QuickSDK.getInstance().setShowExitDialog(true);
        UnityPlayerActivity activity = launch();
        activity.U3DSDKExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitByTheGamesDialog() {
        UnityPlayerActivity activity = launch();
        activity.U3DSDKExit();
        // With the channel dialog off, the game shows its own AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the click's queued work before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.U3DSDKExit();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheEngineAndTheChannelInOrder() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Clears setup's entries so only the lifecycle steps below are compared.
        ShadowLog.clear();
        Intent intent = new Intent("again");
        controller.pause().stop().restart().resume().newIntent(intent);
        controller.get().onActivityResult(7, 1, null);
        // The new intent replaces the activity's intent.
        assertTrue(controller.get().getIntent() == intent);
        controller.pause().stop().destroy();
        // Order to keep: on pause the channel comes before the engine, on stop and destroy the
        // engine comes first. Start and newIntent go to the engine first, resume to the channel
        // first, and onActivityResult reaches only the channel.
        assertEquals(List.of("QuickSDK onPause", "Unity onPause", "Unity onStop", "QuickSDK onStop",
                "QuickSDK onRestart", "Unity onStart", "QuickSDK onStart", "QuickSDK onResume", "Unity onResume",
                "Unity newIntent", "QuickSDK onNewIntent", "QuickSDK onActivityResult",
                "QuickSDK onPause", "Unity onPause", "Unity onStop", "QuickSDK onStop",
                "Unity destroy", "QuickSDK onDestroy"), calls());
    }

    @Test
    public void inputGoesToTheEngine() {
        UnityPlayerActivity activity = launch();
        ShadowLog.clear();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor builds an ACTION_MULTIPLE event carrying the characters "ab"; it is
        // injected too.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        // Key down, key up, multi-character key, touch and hover each reach the engine once, and
        // each dispatch returns true.
        assertEquals(List.of("Unity injectEvent", "Unity injectEvent", "Unity injectEvent", "Unity injectEvent",
                "Unity injectEvent"), calls());
    }

    @Test
    public void systemEventsGoToTheEngine() {
        UnityPlayerActivity activity = launch();
        ShadowLog.clear();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onConfigurationChanged(new Configuration());
        activity.onWindowFocusChanged(true);
        // Only two lowMemory entries come from three calls: onLowMemory and just one of the two
        // trim levels reach the engine.
        assertEquals(List.of("Unity lowMemory", "Unity lowMemory", "Unity configurationChanged",
                "Unity windowFocusChanged"), calls());
        activity.onUnityPlayerUnloaded();
        // Unloading the engine moves the task to the back instead of finishing.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void fontScaleStaysOne() {
        RuntimeEnvironment.setFontScale(1.5f);
        // The system font scale is 1.5, yet the activity's configuration reports 1.
        assertEquals(1f, launch().getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void helpersTheScriptsCall() {
        UnityPlayerActivity activity = launch();
        // Sets the install time on the package info that the shadow package manager returns for
        // this app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 1234L;
        assertEquals("Channel Game", activity.getAppName(app));
        assertEquals(1234L, activity.getFirstInstallTime(app));
        assertEquals(R.mipmap.app_icon, activity.getResId("app_icon", "mipmap"));
        // An unknown resource name gives 0, not an exception.
        assertEquals(0, activity.getResId("no_such_icon", "mipmap"));
    }
}
