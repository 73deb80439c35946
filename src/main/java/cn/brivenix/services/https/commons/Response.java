package cn.brivenix.services.https.commons;

/**
 * Head of a reply: resultCode "0000" is success, msg the text shown to the user.
 */
public class Response {
    public String resultCode;
    public String msg;

    public Response() {
    }

    public Response(String resultCode, String msg) {
        this.resultCode = resultCode;
        this.msg = msg;
    }
}
