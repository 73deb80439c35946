/*
 * Requests toa.modifyCustPassword with the old and the new password; typed with BaseVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

/** Request for interface toa.modifyCustPassword. */
public class ModifyCustPasswordParam extends BaseParam<BaseVo> {
    public final String interId = "toa.modifyCustPassword";
    public String oldPassword;
    public String newPassword;
}
