package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 基础请求参数
 *
 * @param <T> 对应的VO数据
 */
public class  BaseParam<T extends BaseVo> {
    ///----通用参数部分

    @JSONField(serialize = false)
    public T data;
    //协议版本号
    public int ver = 1000;
    //渠道代码
    public Integer companyId = 9;

    //是否展示接口加载中提示
    @JSONField(serialize = false)
    public boolean show = true;
}
