/*
 * Requests the toa.activityImgs interface, typed with ImageVo; it declares no fields besides
 * interId.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.ImageVo;

/** Request for interface toa.activityImgs. */
public class ActivityImgsParam extends BaseParam<ImageVo> {
    public final String interId = "toa.activityImgs";
}
