/*
 * Requests toa.getCustInfoByToken with no fields of its own; typed with LoginByPhoneVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoginByPhoneVo;

/** Request for interface toa.getCustInfoByToken. */
public class GetCustInfoByTokenParam extends BaseParam<LoginByPhoneVo> {
    public final String interId = "toa.getCustInfoByToken";
}
