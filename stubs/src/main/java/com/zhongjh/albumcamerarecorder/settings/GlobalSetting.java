// Stand-in for AlbumCameraRecorder's GlobalSetting: the picker's settings; forResult records the
// request, as no picker app exists here (see MultiMediaSetting).
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;

public class GlobalSetting {

    private Integer maxImageSelectable;
    private int alreadyImageCount;
    private int requestCode = -1;

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy saveStrategy) {
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Limits: all kinds together (null: no overall limit), pictures, videos, audios, and how many
     * of each are already chosen.
     */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
                                                   Integer maxVideoSelectable, Integer maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount) {
        this.maxImageSelectable = maxImageSelectable;
        this.alreadyImageCount = alreadyImageCount;
        return this;
    }

    /**
     * Would open the picker for a result under requestCode. No picker exists here: the request is
     * recorded (MultiMediaSetting.getLastRequest()) and the result arrives through the activity's
     * onActivityResult with an Intent built by MultiMediaSetting.resultIntent(...).
     */
    public void forResult(int requestCode) {
        this.requestCode = requestCode;
        MultiMediaSetting.record(this);
    }

    public void onDestroy() {
    }

    public Integer getMaxImageSelectable() {
        return maxImageSelectable;
    }

    public int getAlreadyImageCount() {
        return alreadyImageCount;
    }

    int getRequestCode() {
        return requestCode;
    }
}
