package cn.brivenix.data.vo;

/**
 * The customer, as login, register and toa.getCustInfoByToken reply it. Check states are 0 not
 * done, 2 done; credits are in fen.
 */
public class LoginByPhoneVo extends BaseVo {
    public Body body;

    public static class Body {
        public String custId;
        public String token;
        public String phoneNo;
        public int authedCredit;
        public int usedCredit;
        public int certificationStatus;
        public int cardBindStatus;
        public int mobileStatus;
        public int zfbStatus;
        public int oldStatus;
        public int hasElinkman;
        public String bankName;
        public String cardNumber;
    }
}
