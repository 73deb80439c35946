package cn.brivenix.data.vo;

import java.util.List;

/** Reply of toa.quickPayMent: status 200 with the payment order in data, else errors. */
public class QuickPayMentVo extends BaseVo {
    public int status;
    public QuickPayMentBody data;
    public List<Err> errors;

    public static class Err {
        public String message;
    }
}
