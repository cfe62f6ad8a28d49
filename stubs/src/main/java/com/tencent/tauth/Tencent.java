// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth). QQ is a third-party app that is not
// installed here: shareToQQ starts nothing and answers nothing. Its result arrives as the real one
// does, through the activity's onActivityResult and onActivityResultData(requestCode, resultCode,
// data, listener): request code REQUEST_QQ_SHARE or REQUEST_QZONE_SHARE; an Intent extra "error"
// → onError; else RESULT_OK → onComplete, RESULT_CANCELED → onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** Request codes of a share to QQ and to QZone. */
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** QQ is not installed, so nothing starts. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }

    /** Hands a share result from onActivityResult to the listener; false when it is not one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (data != null && data.hasExtra("error")) {
            listener.onError(new UiError());
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
