package cn.brivenix.data.vo;

import java.util.List;

/** Reply of toa.getNeedPayLoans (status/data/errors form): the loans still to repay. */
public class GetNeedPayLoansVo extends BaseVo {
    public int status;
    public Body data;
    public List<QuickPayMentVo.Err> errors;

    public static class Body {
        public int sumMoney;
        public String recentPayDay;
        public int payBackNum;
        public int overDueNumber;
        public List<LoanOrderVo.Load> loans;
    }
}
