/*
 * Plain data holder of public string fields on top of BaseVo, with no logic beyond toString. Every
 * field starts null, so any one of them may be absent until it is set or filled in from parsed
 * data.
 */
package cn.brivenix.data.vo;

public class QuickPayMentBody extends BaseVo{
    public String acct_name ;
    public String busi_partner ;
    public String card_no ;
    public String dt_order ;
    public String id_no ;
    public String id_type ;
    public String info_order ;
    public String money_order ;
    public String name_goods ;
    public String no_order ;
    public String notify_url ;
    public String oid_partner ;
    public String risk_item ;
    public String sign ;
    public String sign_type ;
    public String user_id ;
    public String alipay ;
    public String payType ;

    /**
     * Builds a one-line dump of the form QuickPayMentBody{acct_name='...', ...} in declaration
     * order; a null field prints as the text null, and payType is the one field the string does
     * not include.
     */
    @Override
    public String toString() {
        return "QuickPayMentBody{" +
                "acct_name='" + acct_name + '\'' +
                ", busi_partner='" + busi_partner + '\'' +
                ", card_no='" + card_no + '\'' +
                ", dt_order='" + dt_order + '\'' +
                ", id_no='" + id_no + '\'' +
                ", id_type='" + id_type + '\'' +
                ", info_order='" + info_order + '\'' +
                ", money_order='" + money_order + '\'' +
                ", name_goods='" + name_goods + '\'' +
                ", no_order='" + no_order + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", oid_partner='" + oid_partner + '\'' +
                ", risk_item='" + risk_item + '\'' +
                ", sign='" + sign + '\'' +
                ", sign_type='" + sign_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", alipay='" + alipay + '\'' +
                '}';
    }

}
