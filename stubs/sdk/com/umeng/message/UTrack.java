/*
 * Stand-in for com.umeng.message.UTrack (Umeng push SDK): only its callback interface is used.
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
