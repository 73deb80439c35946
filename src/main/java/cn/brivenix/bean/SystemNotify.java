/*
 * Holds one stored notice as a greenDAO entity. SystemNotifyDao maps each field to a TEXT column
 * of SYSTEM_NOTIFY and fills an instance from a cursor row through the no-argument constructor and
 * the setters.
 */
package cn.brivenix.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A notice stored on the device. type "1" is for everybody, otherwise phone names the customer;
 * isread "1" is unread, "0" read; date is "yyyy-MM-dd HH:mm:ss", so ordering by it is by time.
 */
@Entity
public class SystemNotify {
    /**
     * Null until the row is inserted. The DAO then copies SQLite's row id back here, and a
     * non-null id is what marks the entity as stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private String type;
    private String phone;
    private String title;
    private String content;
    private String appUrl;
    private String date;
    private String isread;

    /**
     * Arguments follow the column order id, type, phone, title, content, appUrl, date, isread.
     * Pass a null id to let the insert assign one.
     */
    public SystemNotify(Long id, String type, String phone, String title, String content,
            String appUrl, String date, String isread) {
        this.id = id;
        this.type = type;
        this.phone = phone;
        this.title = title;
        this.content = content;
        this.appUrl = appUrl;
        this.date = date;
        this.isread = isread;
    }

    public SystemNotify() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAppUrl() { return appUrl; }
    public void setAppUrl(String appUrl) { this.appUrl = appUrl; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getIsread() { return isread; }
    public void setIsread(String isread) { this.isread = isread; }
}
