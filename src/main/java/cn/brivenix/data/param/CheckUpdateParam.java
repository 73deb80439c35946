/*
 * Requests toa.checkUpdate, carrying v, and is typed with CheckUpdateVo.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.CheckUpdateVo;

/** Request for interface toa.checkUpdate. */
public class CheckUpdateParam extends BaseParam<CheckUpdateVo> {
    public final String interId = "toa.checkUpdate";
    public String v;
}
