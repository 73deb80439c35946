package cn.brivenix.data.param;

/**
 * One emergency contact inside EmergencyContactParam; relation is the code MyLoanActivity picks.
 */
public class PhoneParam {
    public String name;
    public String phoneNo;
    public String relation;
}
