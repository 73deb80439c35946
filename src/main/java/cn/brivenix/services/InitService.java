package cn.brivenix.services;

import android.content.Context;

import cn.brivenix.bean.DaoMaster;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.services.push.Push;

/**
 * App start-up services: the notice database and push. Any screen may ask for the database first.
 */
public class InitService {
    private static InitService instance;
    private final Context context;
    private DaoSession daoSession;

    private InitService(Context context) {
        this.context = context;
    }

    /** One instance per application (a new application, as in each test, gets a new one). */
    public static synchronized InitService getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new InitService(app);
        }
        return instance;
    }

    /** Opens the notice database once. */
    public synchronized InitService init() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, "brivenix.db")
                    .getWritableDb()).newSession();
        }
        return this;
    }

    public void start() {
        Push.initPush(context);
    }

    public DaoSession getDaoSession() {
        return init().daoSession;
    }
}
