package cn.brivenix.data.vo;

/** Reply of toa.dropAuthOrder: the auth order's state, status 0 open, 1 dropped, 2 done. */
public class GetCustInfoVo extends BaseVo {
    public Body body;

    public static class Body {
        public String bizNo;
        public String productCode;
        public int status;
    }
}
