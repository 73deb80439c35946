/*
 * Requests toa.bindCard with the bank name and card number to bind; typed with BaseVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

/** Request for interface toa.bindCard. */
public class BindCardParam extends BaseParam<BaseVo> {
    public final String interId = "toa.bindCard";
    public String bankName;
    public String cardNumber;
}
