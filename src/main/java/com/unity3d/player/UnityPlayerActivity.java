/*
 * Hosts the Unity player view in an Android activity, forwards lifecycle, input, memory and
 * configuration events to both the player and the QuickSDK Sdk singleton, and bridges QuickSDK
 * account, payment and exit features to Unity. QuickInit registers the notifiers and then starts
 * SDK initialisation. SDK results return to Unity through sendMessageToU3d as comma-separated
 * strings. The public U3DSDK methods post their work to the UI thread. They share isInit, isLogin
 * and roleInfo: login is refused until init has succeeded, and each pay order carries whatever
 * role data the last role report stored in roleInfo.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Name of the Unity game object that every message from sendMessageToU3d targets, so a scene
     * object must carry exactly this name for the callbacks to arrive.
     */
    private static final String _u3dName = "QuickAndroidPlatform";

    /**
     * Static handle set in onCreate and used as the Context for SDK calls made from anonymous
     * notifiers and runnables; it is null until onCreate runs.
     */
    private static Activity mainActivity = null;
    private String TAG = "Unity3D_MainActivity";
    /**
     * Gates the verbose logging in sendMessageToU3d, getDeviceAndPackageInfo and most U3DSDK entry
     * points; some Log calls below ignore it.
     */
    private boolean isDebug = true;
    /**
     * Set to true only by the InitNotifier success handler and never cleared; U3DSDKLogin reads it
     * to decide between a login and a toast.
     */
    private boolean isInit = false;
    private String deviceAndPackageInfo;
    /**
     * Passed together with productKey to Sdk init at the end of QuickInit.
     */
    private String productCode = "YOUR_PRODUCT_CODE";//productCode quick后台创建游戏会分配该参数
    private String productKey = "YOUR_PRODUCT_KEY";//productKey quick后台创建游戏会分配该参数
    /**
     * Created once in QuickInit and then mutated in place by role reports in U3DSDKExtraFuntion;
     * every pay call sends it, so a payment made before any role report carries a blank
     * GameRoleInfo.
     */
    private GameRoleInfo roleInfo;
    /**
     * Tracks whether Unity has last been told of a login; login and switch-account success set it,
     * and logout success clears it.
     */
    private boolean isLogin = false;
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // A window feature must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The SDK gets its onCreate before the Unity player is built and before any notifier is
        // registered.
        Sdk.getInstance().onCreate(this);

        // The hook's result is written back into the "unity" extra, so whatever an override
        // returns is what the player reads from the intent.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity")); // 获得游戏启动时的命令行参数
        getIntent().putExtra("unity", cmdLine);
        // Both static references are set before QuickInit, whose notifiers and SDK calls pass
        // mainActivity.
        DeviceInfoManager.mainActivity = this;
        mainActivity = this;
        mUnityPlayer = new UnityPlayer(this, this);
        // The status bar is hidden unless the player settings explicitly store false for
        // hide_status_bar; a missing key counts as true.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Runs last, after the player view is installed.
        QuickInit();
    }

    /**
     * Notifiers are registered before Sdk init is called, so each result has a listener by the
     * time the SDK reports it.
     */
    private void QuickInit() {
        // Computed once here and reused later by the init success message.
        deviceAndPackageInfo = getDeviceAndPackageInfo();

        roleInfo = new GameRoleInfo();

        //add Listener

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                isInit = true;
                // Sent only once the channel has initialized. deviceAndPackageInfo starts with a
                // comma, so it joins straight onto the app name. A failed getAppName shows up as
                // the text "null" through string concatenation.
                sendMessageToU3d("U3D_initCallBack", "1,初始化完成" + "|" + getAppName(getApplicationContext()) + deviceAndPackageInfo + "," +
                        Extend.getInstance().getChannelType() + "," + Extend.getInstance().getChannelType() + "," + Extend.getInstance().getParentChannelType());
            }

            @Override
            public void onFailed(String code, String msg) {
                // Unity receives only the status field "0" and a text field; isInit stays false,
                // so later login requests show a toast.
                sendMessageToU3d("U3D_initCallBack", "0,初始化失败");

            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    // A success while isLogin is already true is reported to Unity as a logout of
                    // the old session, then as a login of this user. The logout and switch-account
                    // handlers keep isLogin in step.
                    if (!isLogin) {
                        // A null or empty user name is replaced by "NULL", so the name field Unity
                        // splits out is never empty; for uid 42 the message reads
                        // "1,登陆成功,42,NULL,<token>," with a trailing comma.
                        String userName = userInfo.getUserName();
                        if (userName == null || userName.equals("")) {
                            userName = "NULL";
                        }
                        sendMessageToU3d("U3D_loginCallBack", "1,登陆成功," + userInfo.getUID() + "," + userName + "," + userInfo.getToken() + ",");           //此为游戏登陆成功后发起的用户信息验证
                        isLogin = true;
                    } else {
                        sendMessageToU3d("U3D_logoutCallBack", "1,注销成功");        //此为注销游戏
                        isLogin = false;
                        // The recursive call sees isLogin false and takes the first branch, so it
                        // recurses one level only.
                        onSuccess(userInfo);
                    }
                } else {
                    //第二次调用登陆
                    User.getInstance().login(mainActivity);
                }

            }

            @Override
            public void onCancel() {
                // Cancel and failure send the same "0" message, so Unity cannot tell them apart.
                sendMessageToU3d("U3D_loginCallBack", "0,登陆失败");

            }

            @Override
            public void onFailed(String code, String msg) {
                sendMessageToU3d("U3D_loginCallBack", "0,登陆失败");

            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                // Clears isLogin, so the next login success is reported as a fresh login and not
                // as a logout followed by a login.
                sendMessageToU3d("U3D_logoutCallBack", "1,注销成功");
                isLogin = false;


            }

            // A failed logout sends nothing to Unity and leaves isLogin unchanged.
            @Override
            public void onFailed(String code, String msg) {

            }
        });
        // A successful switch sends a login message straight away and sets isLogin, with no logout
        // message first, unlike a repeat login in the LoginNotifier.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onSuccess(UserInfo userInfo) {
                String userName = userInfo.getUserName();
                if (userName == null || userName.equals("")) {
                    userName = "NULL";
                }
                sendMessageToU3d("U3D_loginCallBack", "1,登陆成功," + userInfo.getUID() + "," + userName+ "," + userInfo.getToken()+ ",");        //切换账号登陆成功发起的用户信息验证

                isLogin = true;
            }
            @Override
            public void onFailed(String code, String msg) {

            }
        });
        // None of the three payment outcomes is forwarded to Unity by these handlers.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onCancel(String msg) {


            }

            @Override
            public void onFailed(String code, String msg, String cpOrderID) {


            }

            @Override
            public void onSuccess(String channelOrderID, String cpOrderID, String extrasParams) {


            }
        });
        // A successful SDK exit finishes this activity; a failed one leaves the game running.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                finish();

            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });

        // Starts initialisation; the outcome arrives through the InitNotifier registered above.
        Sdk.getInstance().init(mainActivity, productCode, productKey);

    }

    /**
     * Single path for every result sent to Unity: the game object name is fixed, functionName
     * picks the method on it, and data is the one string argument.
     */
    private void sendMessageToU3d(String functionName, String data) {
        if (isDebug) Log.v(TAG, "sendMessageToU3d---callback---data:" + data);
        UnityPlayer.UnitySendMessage(_u3dName, functionName, data);

    }

    /**
     * Builds a string that starts with a comma so the caller can append it straight after the app
     * name: ",<udid>,<pkg0>,<pkg1>,android,<dev0>,<dev1>,<mac>", a leading empty field followed by
     * seven values.
     */
    private String getDeviceAndPackageInfo() {
        String[] packageInfo = DeviceInfoManager.getPackageInfo();
        String[] deviceInfo = DeviceInfoManager.getDeviceInfo();

        String infoString = "," + DeviceInfoManager.getDeviceUdid() + "," +
                packageInfo[0] + "," + packageInfo[1] + "," + "android" + "," +
                deviceInfo[0] + "," + deviceInfo[1] + "," + DeviceInfoManager.getMacid();
        if (isDebug) {
            Log.v(TAG, infoString);
        }
        return infoString;
    }


    /**
     * Clears the translucent bar flags and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, as Android
     * requires before setStatusBarColor and setNavigationBarColor take effect; the layout flags
     * let content extend under the status bar.
     */
    private void initWindows(){
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.BLACK);

    }

    /**
     * Returns null when the lookup throws; a label set as a literal string has labelRes 0,
     * getString then throws, and the result is null.
     */
    public String getAppName(Context context){
        String appName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            appName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }
    /**
     * Returns the install time in milliseconds since the epoch, or 0 if the package lookup throws.
     */
    public long getFirstInstallTime(Context context){
        long firstTime = 0;
        try{
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            firstTime = packageInfo.firstInstallTime;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return firstTime;
    }


    /**
     * The second argument is the resource type, so getResId("app_icon", "mipmap") looks up the
     * app's own package; getIdentifier returns 0 when no match exists.
     */
    public int getResId(String variableName,String resourceName){

        return getApplicationContext().getResources().getIdentifier(variableName,resourceName,getApplicationContext().getPackageName());

    }

    //游戏字体不随系统字体大小变化
    @Override
    public Resources getResources(){
        // Forces fontScale back to 1 on the shared Resources whenever it differs; with a system
        // scale of 1.3, the first call rewrites the configuration and later calls skip the update
        // because the check sees 1.
        Resources res = super.getResources();
        if(res != null){
            if(res.getConfiguration().fontScale != 1){
                Configuration configuration = res.getConfiguration();
                configuration.fontScale = 1;
                res.updateConfiguration(configuration,res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * Initialisation itself starts from onCreate through QuickInit; this only posts an empty task
     * to the UI thread.
     */
    public void U3DSDKInit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    public void U3DSDKLogin() {
        if (isDebug) Log.v(TAG, "U3DSDKLogin!!!");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Read on the UI thread; before init has succeeded the user sees a toast and Unity
                // receives no login message.
                if (isInit) {
                    User.getInstance().login(mainActivity);
                } else {
                    Toast.makeText(mainActivity, "请init成功后再调用登录", Toast.LENGTH_LONG).show();

                }
            }
        });

    }

    //上传支付信息到渠道支付系统
    public void U3DSDKPay(final String arg) {
        if (isDebug) Log.v(TAG, "U3DSDKPay!!!");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The order string is split on commas, so no field, including the pass-through
                // extras, may contain one. At least 17 fields are needed because index 16 is read;
                // fewer throws ArrayIndexOutOfBoundsException on the UI thread.
                String strArr[] = arg.split(",");
                //渠道支付需要的参数
                String cpOrderID = strArr[13]; //上传到渠道的订单号
                String payPrice = strArr[1];     //支付总额
                String productId = strArr[8]; //产品描述ID
                String productName = strArr[9];//产品名称
                String roleId = strArr[5];       //角色ID
                String roleName = strArr[6];     //角色名称
                String appName = strArr[3];     //applicationName
                String serverId = strArr[4];

                String extrasParams = strArr[7];  //透传参数
                // Fields 12 and 16 must parse as integers, and field 1 as a double, or the
                // runnable throws NumberFormatException.
                int num = Integer.parseInt(strArr[12]);          //购买物品数量
                int userLv = Integer.parseInt(strArr[16]);//玩家等级

                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCpOrderID(cpOrderID);
                orderInfo.setGoodsName(productName);
                // The count is fixed at 1, so amount and price both equal payPrice; for
                // "x,6.0,..." both become 6.0.
                orderInfo.setCount(1);
                orderInfo.setAmount(Double.parseDouble(payPrice));
                orderInfo.setGoodsID(productId);
                orderInfo.setGoodsDesc(productName);
                orderInfo.setPrice(Double.parseDouble(payPrice));

                // Field 7 is handed to the channel unchanged and returns in PayNotifier.onSuccess
                // as extrasParams.
                orderInfo.setExtrasParams(extrasParams);
                //调用支付，传入订单信息
                Payment.getInstance().pay(mainActivity, orderInfo, roleInfo);

            }
        });

    }

    /**
     * The result arrives through the LogoutNotifier; the debug log below can run before the posted
     * logout does.
     */
    public void U3DSDKLogout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(mainActivity);
            }
        });

        if (isDebug) Log.v(TAG, "U3DSDKLogout!!!");

    }

    /**
     * Field 0 of the comma-split argument selects the action. 9990 opens a URL, 1, 2, 3 and 8
     * report role data, and 5001 uploads an event. 3001 and 3002 do nothing, and other codes reach
     * only the final log.
     */
    public void U3DSDKExtraFuntion(final String arg) {
        if (isDebug) Log.v(TAG, "U3DSDKSubmitExtendData!!!");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String strArr[] = arg.split(",");
                if (isDebug)
                    Log.v(TAG, "U3DSDKExtraFuntion!----->" + arg);
                if (strArr[0].equals("9990")) {
                    // Because of the split, a URL containing a comma is cut short; if no app can
                    // handle the VIEW intent, startActivity throws ActivityNotFoundException.
                    Uri uri = Uri.parse(strArr[1]);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    Log.d(TAG, "打開瀏覽器成功");
                } else if (strArr[0].equals("1") || strArr[0].equals("2") || strArr[0].equals("3") || strArr[0].equals("8")) {
                        //角色信息，必接接口
                        String roleid = strArr[3];   //角色ID
                        // A role report needs at least 12 fields: server id 1, server name 2, role
                        // id 3, role name 4, level 5, balance 6, vip 7, power 8, party 9 and
                        // create time 11; field 10 is not read.
                        String rolename = strArr[4]; //角色名字
                        String serverid = strArr[1]; //区服ID
                        String servername = strArr[2];//区服名称
                        String userlevel = strArr[5];//角色等级
                        String rolecreatetime = strArr[11];//角色创建的时间
                        String partyName = strArr[9];          //公会信息
                        String balances = strArr[6];          //游戏币数量
                        String vip = strArr[7];              //VIP等级
                        String power = strArr[8];          //战力

                        // roleInfo is written in place, so the next U3DSDKPay sends these values
                        // with its order.
                        roleInfo.setServerID(serverid);
                        roleInfo.setServerName(servername);
                        roleInfo.setGameRoleName(rolename);
                        roleInfo.setGameRoleID(roleid);
                        roleInfo.setGameBalance(balances);
                        roleInfo.setVipLevel(vip);
                        roleInfo.setGameUserLevel(userlevel);
                        roleInfo.setPartyName(partyName);
                        roleInfo.setRoleCreateTime(rolecreatetime);
                        // Party, gender, profession and friend fields are fixed values, not taken
                        // from Unity.
                        roleInfo.setPartyId("0");                        //帮派Id
                        roleInfo.setGameRoleGender("男");
                        roleInfo.setGameRolePower(power);                //战力
                        roleInfo.setPartyRoleId("0");
                        roleInfo.setPartyRoleName("无名氏");
                        roleInfo.setProfessionId("1");
                        roleInfo.setProfession("无");
                        roleInfo.setFriendlist("无");
                        Log.e(TAG, strArr[11]);

                        //角色创建   第二个参数设为true
                        if (strArr[0].equals("2")) {
                            // Code 2 passes true as the role-creation flag; codes 1, 3 and 8 pass
                            // false.
                            User.getInstance().setGameRoleInfo(mainActivity, roleInfo, true);

                        } else {
                            User.getInstance().setGameRoleInfo(mainActivity, roleInfo, false);

                        }
                    } else if (strArr[0].equals("5001")) {

                        // Removing the first five characters drops "5001,", leaving the JSON text
                        // whole even if it contains commas;
                        // "5001,{\"eventCode\":\"a\",\"eventParams\":\"b\"}" yields eventCode "a"
                        // and eventParams "b".
                        String delEventStr = DeleString(arg, 5);

                        try {
                            JSONObject json = new JSONObject(delEventStr);
                            String eventCode = json.getString("eventCode");
                            String eventParams = json.getString("eventParams");

                            Log.d(TAG, "eventCode:" + eventCode);
                            Log.d(TAG, "eventParams:" + eventParams);

                            Extend.getInstance().uploadNode(mainActivity, eventCode, eventParams);
                        } catch (JSONException e) {
                            // A malformed JSON string or a missing key is rethrown unchecked on
                            // the UI thread.
                            throw new RuntimeException(e);
                        }
                    } else if(strArr[0].equals("3001")){
                    }else if(strArr[0].equals("3002")){
                    }

                    // Runs after whichever branch was taken, for every code, regardless of
                    // isDebug.
                    Log.e(TAG, arg);

            }

        });

    }


    public void U3DSDKExit() {
        Log.v(TAG, "U3DSDKExit!!!");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //退出游戏
                // isShowExitDialog()如果是true 就交给渠道的SDK接管进行退出
                //如果是false 就显示游戏自己的退出提示
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    // When the channel supplies its own exit dialog the SDK handles exit directly;
                    // in either path, a successful exit reaches the ExitNotifier, which finishes
                    // the activity.
                    Sdk.getInstance().exit(mainActivity);
                } else {
                    // The game's own confirmation: the positive button asks the SDK to exit, and
                    // the negative button has no listener, so it only dismisses the dialog.
                    new AlertDialog.Builder(UnityPlayerActivity.this).setTitle("退出") .setMessage("是否退出游戏?") .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //退出游戏
                            Sdk.getInstance().exit(UnityPlayerActivity.this);

                        }
                    }) .setNegativeButton("取消", null).show();


                }

            }
        });

    }

    /**
     * Builds an exit dialog whose positive button only dismisses it and whose negative button
     * kills the process.
     */
    private Dialog ExitDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.app_icon);
        builder.setTitle("退出游戏");
        builder.setMessage("您离开了谁来与我继续征战天下？");
        builder.setPositiveButton("继续征战", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();

            }
        });
        return builder.create();
    }

    //去掉字符串开头的pos个字符
    private String DeleString(String str, int pos) {

        // Throws StringIndexOutOfBoundsException when str is shorter than pos.
        return str.substring(pos);
    }

    @Override
    public void onUnityPlayerUnloaded () {
        // When Unity unloads, the task moves to the background and the activity stays alive.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted () {
    }

    /**
     * Storing the intent makes later getIntent calls return it, not the launch intent.
     */
    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent available to Unity
        setIntent(intent);
        mUnityPlayer.newIntent(intent);

        Sdk.getInstance().onNewIntent(intent);
    }
    // Quit Unity
    @Override protected void onDestroy ()
    {
        // Unity is torn down first, then the activity, and the SDK is told last.
        mUnityPlayer.destroy();
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override protected void onStop()
    {
        super.onStop();
        // On stop and start the order is the activity, then Unity, then the SDK.
        mUnityPlayer.onStop();

        Sdk.getInstance().onStop(this);
    }

    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.onStart();

        Sdk.getInstance().onStart(this);
    }

    @Override protected void onRestart()
    {
        super.onRestart();

        Sdk.getInstance().onRestart(this);
    }

    @Override protected void onPause()
    {
        super.onPause();

        // On pause the SDK hears first and Unity last; onResume below uses the same order.
        Sdk.getInstance().onPause(this);

        mUnityPlayer.onPause();
    }

    @Override protected void onResume()
    {
        super.onResume();

        Sdk.getInstance().onResume(this);

        mUnityPlayer.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult");
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only logs; super is not called, so no view state is saved into outState.
        Log.i(TAG, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i(TAG, "onRestoreInstanceState");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(TAG, "onBackPressed");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches Unity; other trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events, such as repeated keys or character strings, go straight to
        // Unity. All other events take normal dispatch, which reaches onKeyDown and onKeyUp, and
        // these also inject into Unity.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Unity's injectEvent result decides whether each key event counts as handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent (MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Returns cmdLine unchanged, null included; a subclass can override it to change the arguments
     * the player reads.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
