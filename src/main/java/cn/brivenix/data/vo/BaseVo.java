package cn.brivenix.data.vo;

import cn.brivenix.services.https.commons.Response;

/**
 * Base of every reply: head carries resultCode ("0000" is success) and msg.
 */
public class BaseVo {
    public Response head;
}
