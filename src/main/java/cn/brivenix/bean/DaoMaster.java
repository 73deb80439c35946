/*
 * Opens the greenDAO schema at version 1, which holds one entity, SystemNotify, and hands out
 * DaoSession objects that share its config map. OpenHelper creates the table on first open.
 * DevOpenHelper rebuilds it on any version change, so stored notices are lost on upgrade.
 */
package cn.brivenix.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1), in the shape greenDAO's generator gives it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it makes DevOpenHelper drop and
     * recreate the table.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO registered here gets a config in daoConfigMap, which both newSession overloads
        // pass to the session.
        registerDaoClass(SystemNotifyDao.class);
    }

    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so the same row loaded twice in one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means no IF NOT EXISTS guard; this runs only when the database file is first
            // created.
            SystemNotifyDao.createTable(db, false);
        }
    }

    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true adds IF EXISTS, so the drop does not fail when the table is absent; onCreate
            // then rebuilds it empty.
            SystemNotifyDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
