/*
 * Keeps the session and shared services in static fields that any class can read. On process
 * start, onCreate creates the HTTP client, stores the instance and sets up image loading. It then
 * restores the logged-in user's profile from the "UserInfo" preferences and starts logging. Two
 * activity lists let callers finish a group of screens: exit finishes the first list and ends the
 * process, while exit2 finishes only the second. The Not_Login overloads open LoginActivity when
 * isLogin is false and otherwise the requested screen.
 */
package com.torbevel.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.HttpUtils;
import com.torbevel.LoginActivity;
import com.torbevel.utils.Logger.LogcatHelper;
import com.torbevel.utils.Logger.Timber;
import com.torbevel.utils.MMediaPlayer;
import com.torbevel.utils.Util;

import java.util.LinkedList;
import java.util.List;

/******
 * 应用Application
 *
 */
public class BaseApplication extends Application {
    /**
     * 用户ID
     ********/
    public static int UserId = 0;
    /***
     * 是否登录
     *****/
    public static boolean isLogin = false;
    /**
     * 用户登录名
     *******/
    public static String UserName;
    /**
     * 明文密码
     ****/
    public static String Password;
    /**
     * 密文
     *******/
    public static String PasswordDES;
    /**
     * 会员等级
     **********/
    public static int Memberlevel = 0;
    /**
     * 地址
     **********/
    public static String Address;
    /**
     * 用户类型 0.卖家 1.买家 2普通用户
     */
    public static int USER_TYPE = 2;

    /**
     * Assigned on the last line of onCreate, so it is still null while the earlier onCreate steps
     * run.
     */
    public static Context mContext;
    /***
     * 公司名
     **********/
    public static String Compellation;
    /***
     * 手机号
     **********/
    public static String MobilePhone;
    /***
     * 电话号码
     *********/
    public static String Telephone;

    /***
     * 创建日期
     **********/
    public static String CreateDate;
    /**
     * 角色
     ******/
    public static int RoleID = 0;
    /**
     * 注册时间
     *****/
    public static String Register;
    /**
     * 区域标识
     *****/
    public static String Areamark;
    /**
     * 区域标识 二级城市
     *****/
    public static String Areamark2;
    /**
     * 头像地址
     *******/
    public static String HeadImage;
    /**
     * 查询字段
     **********/
    public static String Keys = "";
    // 获取application实例
    public static BaseApplication instance;
    /***
     * map 上搜索类型
     ****************/
    public static String MoreMapType;
    /**
     * 纬度
     ****************/
    public static double lat;
    /***
     * 经度
     ****************/
    public static double lng;
    // 联网类
    public static HttpUtils utils;
    public static int column = 43;

    /***
     * 查询类型 */
    public static String SearchClass = "";

    //MapActivity 查询证明
    public static int MapFindCarType = 0;

    /**
     * A LinkedList accepts the same activity twice, and remove drops only its first occurrence.
     * Each addActivity call therefore needs one matching removeActivity.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * A separate group that exit2 finishes without ending the process. An activity may sit in both
     * lists.
     */
    private List<Activity> activityList2 = new LinkedList<Activity>();

    public static MMediaPlayer mMediaPlayer;

    /*** 传递坐标**/
    public static LatLng latlng;

    // 实现实例化方法
    @Override
    public void onCreate() {
        // The argument is the xUtils connection timeout, 40000 ms. The client is created first so
        // it exists before anything later in onCreate needs it.
        utils = new HttpUtils(40000);
        // Stored before initImageLoader, which receives the instance as its context.
        instance = this;
        Util.initImageLoader(instance);
        // 获得登录状态
        getLoginStatus();
        // Login state is read before super.onCreate(). This works because an Application's base
        // context is attached before onCreate is called.
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        LogcatHelper.getInstance(this).start();
        mContext = getApplicationContext();
    }

    /**
     * 获得登录状态
     *****/
    private void getLoginStatus() {
        // 通过私有名 UserInfo得到SharedPreferences对象
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // 直接获取某个需要的值
        boolean isLogin = sp.getBoolean("islogin", false);
        // The local isLogin shadows the static field of the same name, so the static flag is set
        // explicitly below. Without a stored true flag, every static keeps its declared default:
        // UserId 0, USER_TYPE 2, the strings null.
        if (isLogin) {
            // 标识登录已经成功
            BaseApplication.isLogin = true;
            // Missing keys fall back to 0 or "". After a restored login the string fields are
            // therefore never null, whereas when logged out they stay null.
            BaseApplication.UserId = sp.getInt("Identifier", 0);
            BaseApplication.UserName = sp.getString("UserName", "");
            sp.edit().remove("Password").commit(); // the plain password is not kept on the device: drop one that an earlier login saved
            // Only PasswordDES is restored, so the static Password field stays null after a
            // restart.
            BaseApplication.PasswordDES = sp.getString("PasswordDES", "");
            BaseApplication.Memberlevel = sp.getInt("Memberlevel", 0);
            BaseApplication.Address = sp.getString("Address", "");
            BaseApplication.Compellation = sp.getString("Compellation", "");
            BaseApplication.MobilePhone = sp.getString("MobilePhone", "");
            BaseApplication.Telephone = sp.getString("Telephone", "");
            BaseApplication.CreateDate = sp.getString("CreateDate", "");
            BaseApplication.RoleID = sp.getInt("RoleID", 0);
            BaseApplication.Register = sp.getString("Register", "");
            BaseApplication.Areamark = sp.getString("Areamark", "");
            BaseApplication.Areamark2 = sp.getString("Areamark2", "");
            BaseApplication.HeadImage = sp.getString("HeadImage", "");
        }
    }

    /***
     * activity管理器
     *********/
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void addActivity2(Activity activity) {
        activityList2.add(activity);
    }

    /** Called when an activity is destroyed, so that the lists hold no destroyed activity. */
    public void removeActivity(Activity activity) {
        // Works whether the activity was added to one list, both or neither; a missing entry is
        // ignored.
        activityList.remove(activity);
        activityList2.remove(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        // The finish() requests are followed at once by System.exit(0), which ends the whole
        // process.
        for (Activity activity : activityList) {
            activity.finish();
        }
        System.exit(0);
    }

    public void exit2() {
        // Unlike exit, the process keeps running, and entries leave activityList2 only through
        // removeActivity.
        for (Activity activity : activityList2) {
            activity.finish();
        }
    }

    /**
     * 没有登录跳转到登录页面
     ****
     */
    public void Not_Login(Activity activity) {
        // Always opens LoginActivity, whatever isLogin holds.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 没有登录跳转到登录页面
     ***************
     */
    public void Not_Login(Activity activity, Class<?> pClass) {
        // Reads the static flag set by getLoginStatus at startup. When logged out, pClass is
        // dropped and the login screen opens with no record of the intended target.
        if (isLogin) {
            Intent intent = new Intent(activity, pClass);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 没有登录跳转到登录页面
     ***************
     */
    public void Not_Login(Activity activity, Class<?> pClass, Bundle pBundle) {
        if (isLogin) {
            Intent intent = new Intent(activity, pClass);
            // A null bundle is allowed, and the target then starts with no extras. The bundle is
            // never passed to LoginActivity.
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
