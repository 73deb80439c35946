/*
 * Maps SystemNotify to the SYSTEM_NOTIFY table for greenDAO: it creates and drops the table, binds
 * an entity's fields into insert and update statements, reads rows back into entities and writes
 * the generated key back after an insert. Column order is fixed in three places that must stay in
 * step: the Properties ordinals, the CREATE TABLE list, and the bind and read positions.
 */
package cn.brivenix.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_NOTIFY", in the shape greenDAO's generator gives it.
 */
public class SystemNotifyDao extends AbstractDao<SystemNotify, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFY";

    /** Properties of entity SystemNotify; greenDAO reads them by reflection. */
    public static class Properties {
        /**
         * The first argument is the column's position in a row. readEntity reads column offset
         * plus this number, so Date (6) is read from offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property AppUrl = new Property(5, String.class, "appUrl", false, "APP_URL");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Isread = new Property(7, String.class, "isread", false, "ISREAD");
    }

    public SystemNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table. AUTOINCREMENT
        // keeps SQLite from reusing the ids of deleted notices.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SYSTEM_NOTIFY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"PHONE\" TEXT,\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT,\"APP_URL\" TEXT,\"DATE\" TEXT,\"ISREAD\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotify entity) {
        // The statement is reused across entities, so old bindings are cleared first. Otherwise a
        // null field would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, that is NULL, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getType(), entity.getPhone(), entity.getTitle(), entity.getContent(),
                entity.getAppUrl(), entity.getDate(), entity.getIsread()};
        // Parameters are 1-based and follow the column list: values[0] (type) goes to 2 and
        // values[6] (isread) to 8. Null strings stay unbound and are stored as NULL.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotify entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL _id as null, where getLong alone could turn it into 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SystemNotify readEntity(Cursor cursor, int offset) {
        SystemNotify entity = new SystemNotify();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemNotify entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setType(cursor.getString(offset + 1));
        entity.setPhone(cursor.getString(offset + 2));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setContent(cursor.getString(offset + 4));
        entity.setAppUrl(cursor.getString(offset + 5));
        entity.setDate(cursor.getString(offset + 6));
        entity.setIsread(cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemNotify entity, long rowId) {
        // Keeps the in-memory entity in step with the row, so a later update or delete finds it by
        // this id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemNotify entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SystemNotify entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
