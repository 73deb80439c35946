/*
 * Requests toa.registerAppCuster with phone number, verification code, password and clientid;
 * typed with LoginByPhoneVo, as login is.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoginByPhoneVo;

/** Request for interface toa.registerAppCuster. */
public class RegisterAppCusterParam extends BaseParam<LoginByPhoneVo> {
    public final String interId = "toa.registerAppCuster";
    public String phoneNo;
    public String verificationCode;
    public String password;
    public String clientid;
}
