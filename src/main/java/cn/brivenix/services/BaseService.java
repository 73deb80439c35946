package cn.brivenix.services;

import android.app.Activity;

import cn.brivenix.data.vo.LoginByPhoneVo;

/**
 * Session state shared by the screens: the logged-in customer, the token sent with every request
 * and a few navigation flags.
 */
public class BaseService {
    private static final BaseService instance = new BaseService();

    /** The last created BaseActivity. */
    public Activity currentActivity;
    public String token = "";
    public LoginByPhoneVo.Body userInfo;
    public boolean isLogin;
    /** 1 makes Back on LoginActivity return to MainActivity. */
    public int backToMain;
    /** Set after a password change so that MySetActivity closes too. */
    public boolean shouldFinish;
    /** Wrapped around an uploaded file's url; the server replies full urls, so both stay empty. */
    public String urlPrefix = "";
    public String urlSuffix = "";
    public String clientId;

    public static BaseService getInstance() {
        return instance;
    }
}
