/*
 * Requests toa.emergencyContact for the customer custId, carrying the contacts as a list of
 * PhoneParam entries.
 */
package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

import java.util.List;

/** Request for interface toa.emergencyContact. */
public class EmergencyContactParam extends BaseParam<BaseVo> {
    public final String interId = "toa.emergencyContact";
    public String custId;
    public List<PhoneParam> persons;
}
