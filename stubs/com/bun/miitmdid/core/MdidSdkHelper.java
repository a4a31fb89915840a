// Stand-in for com.bun.miitmdid.core.MdidSdkHelper, the MIIT OAID SDK (not served): the device
// service reports that this device is not supported, so the caller's error path runs.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}
