package cn.brivenix.data.vo;

/** Reply of toa.config: daily rates in basis points (1 = 0.01% a day). */
public class ConfigVo extends BaseVo {
    public Body body;

    public static class Body {
        public float interestDay;
        public float magFeeDay;
    }
}
