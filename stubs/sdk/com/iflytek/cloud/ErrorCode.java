/*
 * Stand-in for com.iflytek.cloud.ErrorCode (iFlytek MSC speech SDK): the codes the app and the stand-ins use.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
}
