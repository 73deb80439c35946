/*
 * Requests toa.loginByPhone with the phone number, password and clientid; typed with
 * LoginByPhoneVo, like registration.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoginByPhoneVo;

/** Request for interface toa.loginByPhone. */
public class LoginByPhoneParam extends BaseParam<LoginByPhoneVo> {
    public final String interId = "toa.loginByPhone";
    public String phoneNo;
    public String password;
    public String clientid;
}
