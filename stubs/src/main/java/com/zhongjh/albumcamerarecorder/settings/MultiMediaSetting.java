// Stand-in for AlbumCameraRecorder's MultiMediaSetting: starts a pick (from → choose → settings →
// forResult) and reads its result. The picker is a third-party screen that does not exist here:
// forResult records the request (getLastRequest()/getLastRequestCode()), and the caller's result
// arrives through onActivityResult with an Intent as resultIntent(files) builds it, which
// obtainLocalFileResult reads.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MultiMediaSetting {

    /** Extra holding the picked files (an ArrayList of LocalFile). */
    public static final String EXTRA_RESULT_SELECTION_LOCAL_FILE = "extra_result_selection_local_file";

    private static GlobalSetting lastRequest;

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting();
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting();
    }

    static void record(GlobalSetting setting) {
        lastRequest = setting;
    }

    /** The settings of the last forResult call (null if none). */
    public static GlobalSetting getLastRequest() {
        return lastRequest;
    }

    /** The request code of the last forResult call, -1 if none. */
    public static int getLastRequestCode() {
        return lastRequest == null ? -1 : lastRequest.getRequestCode();
    }

    /** The picked files of a result Intent; empty when it holds none. */
    public static List<LocalFile> obtainLocalFileResult(Intent data) {
        ArrayList<LocalFile> files = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_LOCAL_FILE);
        return files == null ? new ArrayList<>() : files;
    }

    /** The result Intent the picker hands back with these picked files. */
    public static Intent resultIntent(List<LocalFile> files) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION_LOCAL_FILE,
                files == null ? new ArrayList<>() : new ArrayList<>(files));
        return intent;
    }
}
