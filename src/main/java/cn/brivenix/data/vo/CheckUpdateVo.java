package cn.brivenix.data.vo;

/** Reply of toa.checkUpdate: needUpdate 0 up to date, 1 optional update, 2 mandatory update. */
public class CheckUpdateVo extends BaseVo {
    public Body body;

    public static class Body {
        public int needUpdate;
        public String updateUrl;
        public String updateNote;
    }
}
