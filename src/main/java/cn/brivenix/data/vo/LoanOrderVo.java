package cn.brivenix.data.vo;

import java.util.List;

/** Reply of toa.loanOrder: one page of loans, newest first. */
public class LoanOrderVo extends BaseVo {
    public Body body;

    public static class Body {
        public List<Load> list;
    }

    /** One loan; also the rows of GetNeedPayLoansVo. */
    public static class Load {
        public String loanId;
        public int reqMoney;
        public String reqTime;
        public String endTime;
        public int loanStatus;
        public int lateFlag;
    }
}
