/*
 * Requests toa.submitLoan for custId with the amount reqMoney, handleFee, signImage and clientid;
 * typed with BaseVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

/** Request for interface toa.submitLoan. */
public class SubmitLoanParam extends BaseParam<BaseVo> {
    public final String interId = "toa.submitLoan";
    public String custId;
    public int reqMoney;
    public int handleFee;
    public String signImage;
    public String clientid;
}
