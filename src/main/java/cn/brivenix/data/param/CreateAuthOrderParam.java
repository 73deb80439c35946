/*
 * Request parameters for the auth-order creation call; orgCode has a default, while the location
 * and product fields start null.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.CreateAuthOrderVo;

public class CreateAuthOrderParam extends BaseParam<CreateAuthOrderVo> {
    public final String interId = "toa.createAuthOrder";
    public String orgCode = "YOUDUN";
    public String locationAddress;
    public String locationCity;
    public String productCode;
}
