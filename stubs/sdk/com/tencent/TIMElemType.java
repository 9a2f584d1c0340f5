/*
 * Stand-in for com.tencent.TIMElemType (Tencent IM SDK, legacy com.tencent API).
 */
package com.tencent;

public enum TIMElemType {
    Text, Image, Sound, File, Custom, Face
}
