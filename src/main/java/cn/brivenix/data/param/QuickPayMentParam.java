package cn.brivenix.data.param;

import cn.brivenix.data.vo.QuickPayMentVo;

/**
 * Request for interface toa.quickPayMent: type "2" repays, "1" renews; payType "1" is Alipay, "2"
 * LianLian. payMoney is in yuan, latefee in fen.
 */
public class QuickPayMentParam extends BaseParam<QuickPayMentVo> {
    public final String interId = "toa.quickPayMent";
    public String type;
    public String payType;
    public String customer_id;
    public String loanId;
    public String payMoney;
    public String latefee;
}
