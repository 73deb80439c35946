/*
 * Stand-in for the carrier-verification SDK's callback data class
 * com.moxie.client.manager.MoxieCallBackData: the verification partners are not rebuilt.
 */
package com.moxie.client.manager;

public class MoxieCallBackData {
}
