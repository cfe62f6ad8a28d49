/*
 * Opens the phone dialer prefilled with the number; the user still has to place the call.
 */
package com.callevo.filament.utlis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：打开拨号界面
 */
public class CallPhoneUtils {

    public static void DIALPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
