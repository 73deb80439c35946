/*
 * Holds toa.createAuthOrder's reply, whose body carries the bizNo string.
 */
package cn.brivenix.data.vo;

/** Reply of toa.createAuthOrder. */
public class CreateAuthOrderVo extends BaseVo {
    public Body body;

    public static class Body {
        public String bizNo;
    }
}
