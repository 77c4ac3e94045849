/*
 * Keeps the logged-in account in memory and mirrors it as JSON under user_info in the USERS
 * preferences, so restoreUserInfo can bring it back after a restart. Apart from restoreUserInfo,
 * setUser is the only method that changes the account; it writes synchronously and then posts
 * UserChangeEvent on RxBus. Getters answer from memory and fall back to null, -1 or false when
 * nobody is logged in. The language setting lives in a separate preferences file.
 */
package com.seltavex.zzhx.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seltavex.zzhx.MyApp;
import com.seltavex.zzhx.data.model.login.ResponseLoginInfo;
import com.seltavex.zzhx.event.UserChangeEvent;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.utils.GsonUtil;

/**
 * 处理用户相关信息
 */
public class UserManager {
    private static UserManager sUserManager;

    private Account mAccount;
    private SharedPreferences mSp;
    private Context mContext;
    private SharedPreferences mLanguageSp;

    /**
     * Synchronized so only one instance is created; get returns null until this has run.
     */
    public static synchronized void init(Context context) {
        if (sUserManager == null) {
            sUserManager = new UserManager(context);
        }
    }

    private UserManager(Context context) {
        mContext = context.getApplicationContext();
        mSp = context.getSharedPreferences("USERS", Context.MODE_PRIVATE);
        mLanguageSp = context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public static UserManager get() {
        return sUserManager;
    }

    public boolean isLogin() {
        return mAccount != null;
    }

    /**
     * commit writes on the calling thread before the event is posted, so listeners that read the
     * preferences see the new state. The event is posted even when the account did not change.
     */
    @SuppressLint("ApplySharedPref")
    public void setUser(Account account) {
        this.mAccount = account;
        if (account == null) {
            mSp.edit().remove("user_info").commit();
        } else {
            mSp.edit().putString("user_info", GsonUtil.toJson(account)).commit();
        }
        RxBus.postEvent(new UserChangeEvent());
    }

    /**
     * A missing entry leaves the in-memory account as it is. An entry that fails to parse is
     * deleted so the next start does not fail on it again.
     */
    @SuppressLint("ApplySharedPref")
    public void restoreUserInfo() {
        try {
            String json = mSp.getString("user_info", null);
            if (json != null) {
                mAccount = GsonUtil.fromJson(json, Account.class);
            }
        } catch (Throwable e) {
            mSp.edit().remove("user_info").commit();
        }
    }

    public String getBisUserId() {
        return mAccount == null ? null : mAccount.bisUserId;
    }

    /**
     * 是否 已上班（isWorking 为 1）
     *
     * @return
     */
    public boolean isWorking() {
        return mAccount == null ? false : mAccount.isWorking == 1;
    }


    public String getBisUserName() {
        return mAccount == null ? null : mAccount.bisUserName;
    }

    public String getBisUserPhone() {
        return mAccount == null ? null : mAccount.bisUserPhone;
    }

    public String getBisUserImage() {
        return mAccount == null ? null : mAccount.bisUserImage;
    }

    public String getBisUserDes() {
        return mAccount == null ? null : mAccount.bisUserDes;
    }

    /**
     * 获取用户状态
     *
     * @return
     */
    public int getStatus() {
        return mAccount == null ? -1 : mAccount.status;
    }

    /**
     * 获取语言 (1=简体中文，2=繁体中文，3=英文，默认英文）
     *
     * @return
     */
    public int getLanguageType() {
        // Read fresh on every call from the language preferences, and defaults to 3 when it was
        // never set.
        return mLanguageSp.getInt("language_type", 3);
    }

    /**
     * 获取当前版本号
     *
     * @return
     */
    public String getVersion() {
        String version = "";
        try {
            Context context = MyApp.get().getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // replace drops every v in the name, so v1.2.0 becomes 1.2.0. A lookup failure or a
            // null versionName ends in the catch and yields an empty string.
            version = info.versionName.replace("v", "");
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.i("zzz", "版本號：" + e.toString());
        }
        return version;
    }

    public int getUserType() {
        return mAccount == null ? -1 : mAccount.bisUserType;
    }

    public String getToken() {
        return mAccount == null ? null : mAccount.token;
    }

    /**
     * Serialized to and from JSON as a whole by setUser and restoreUserInfo, so renaming a field
     * drops that value from accounts already stored.
     */
    public static class Account {

        public String bisUserId;    //业务人员id
        public String businessId;   //商家id
        public String bisUserName;  //用户名称
        public String bisUserPhone; //用户手机号
        public String bisUserImage; //用户头像
        public String bisUserDes;   //用户详情
        public int bisUserType;     //用户类型(1，系统后台用户，2，商家服务人员，3，配送服务人员)
        public int status;          //状态(1、正常，2、离职，3、停用)
        public int isWorking;       //工作状态（1，上班，2，下班）
        public String token;        //登录验证的token

        /**
         * Copies the fields from a login response; data must not be null.
         */
        public Account(ResponseLoginInfo data) {
            this.bisUserId = data.bisUserId;
            this.businessId = data.businessId;
            this.bisUserType = data.bisUserType;
            this.token = data.token;
            this.isWorking = data.isWorking;

            this.bisUserName = data.bisUserName;
            this.bisUserPhone = data.bisUserPhone;
            this.bisUserImage = data.bisUserImage;
            this.bisUserDes = data.bisUserDes;
            this.status = data.status;
        }

        /**
         * No-argument form for building an Account from stored JSON.
         */
        public Account() {
        }
    }

}
