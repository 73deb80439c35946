/*
 * Requests toa.getNeedPayLoans for the customer custId; typed with GetNeedPayLoansVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.GetNeedPayLoansVo;

/** Request for interface toa.getNeedPayLoans. */
public class GetNeedPayLoansParam extends BaseParam<GetNeedPayLoansVo> {
    public final String interId = "toa.getNeedPayLoans";
    public String custId;
}
