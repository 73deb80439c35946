/*
 * Request parameters whose operate field defaults to select; DROP, SELECT and UPDATE are string
 * constants kept out of the JSON by serialize = false, unlike operate, bizNo and taskId.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.GetCustInfoVo;

import com.alibaba.fastjson.annotation.JSONField;

public class GetCustInfoParam extends BaseParam<GetCustInfoVo> {
    public final String interId = "toa.dropAuthOrder";
    public String operate = "select";
    public String bizNo;
    public String taskId;

    @JSONField(serialize = false)
    public final String DROP = "drop";
    @JSONField(serialize = false)
    public final String SELECT = "select";
    @JSONField(serialize = false)
    public final String UPDATE = "update";

}
