/*
 * Makes the Moxie callback data Serializable, adding no members.
 */
package cn.brivenix.bean;

import com.moxie.client.manager.MoxieCallBackData;

import java.io.Serializable;

public class MoxieCallBackDataIml extends MoxieCallBackData implements Serializable {
}
