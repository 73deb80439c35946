/*
 * Requests one page of toa.loanOrder for custId, chosen by pageNo and pageSize; typed with
 * LoanOrderVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoanOrderVo;

/** Request for interface toa.loanOrder. */
public class LoanOrderParam extends BaseParam<LoanOrderVo> {
    public final String interId = "toa.loanOrder";
    public String custId;
    public int pageNo;
    public int pageSize;
}
