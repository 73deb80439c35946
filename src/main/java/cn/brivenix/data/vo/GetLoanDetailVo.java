package cn.brivenix.data.vo;

import java.util.List;

/** Reply of toa.getLoanDetail; money in fen, dates "yyyy-MM-dd HH:mm:ss". */
public class GetLoanDetailVo extends BaseVo {
    public Body body;

    public static class Body {
        public String loanId;
        public String orderNo;
        public int reqMoney;
        public int handleFee;
        public String reqTime;
        public String startTime;
        public String endTime;
        public int loanStatus;
        public int lateFlag;
        public List<Latefees> latefees;
    }

    /** type 1 is a late fee, type 2 a reduction. */
    public static class Latefees {
        public int type;
        public int money;
        public String createTime;
    }
}
