package cn.brivenix.data.param;

import cn.brivenix.data.vo.ConfigVo;

/** Request for interface toa.config. */
public class ConfigParam extends BaseParam<ConfigVo> {
    public final String interId = "toa.config";
}
