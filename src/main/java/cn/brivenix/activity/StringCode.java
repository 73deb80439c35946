package cn.brivenix.activity;

/**
 * Maps a reply's resultCode: "0000" is success, anything else a refusal.
 */
public class StringCode {

    public enum ErrCode {
        Seccess, Err_Default
    }

    public static ErrCode getErrCode(String code) {
        return "0000".equals(code) ? ErrCode.Seccess : ErrCode.Err_Default;
    }
}
