/*
 * Requests toa.resetCustPassword with the phone number, the new password and the verification
 * code; typed with BaseVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

/** Request for interface toa.resetCustPassword. */
public class ResetCustPasswordParam extends BaseParam<BaseVo> {
    public final String interId = "toa.resetCustPassword";
    public String phoneNo;
    public String password;
    public String verificationCode;
}
