package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

/** Request for interface toa.verificationCode: type 1 for registering, 2 for a password reset. */
public class VerificationCode extends BaseParam<BaseVo> {
    public final String interId = "toa.verificationCode";
    public String phoneNo;
    public int type;
}
