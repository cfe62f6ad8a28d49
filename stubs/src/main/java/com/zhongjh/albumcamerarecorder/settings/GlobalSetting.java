// Stand-in for AlbumCameraRecorder's GlobalSetting: the picker's settings; forResult records the
// request, as no picker app exists here (see MultiMediaSetting).
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;

import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.lang.ref.WeakReference;
import java.util.Set;

public class GlobalSetting {

    private WeakReference<Activity> activity;
    private final Set<MimeType> mimeTypes;
    private AlbumSetting albumSetting;
    private CameraSetting cameraSetting;
    private SaveStrategy saveStrategy;
    private ImageEngine imageEngine;
    private Integer maxSelectable;
    private Integer maxImageSelectable;
    private Integer maxVideoSelectable;
    private Integer maxAudioSelectable;
    private int alreadyImageCount;
    private int alreadyVideoCount;
    private int alreadyAudioCount;
    private int requestCode = -1;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = new WeakReference<>(activity);
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.albumSetting = albumSetting;
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy saveStrategy) {
        this.saveStrategy = saveStrategy;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * Limits: all kinds together (null: no overall limit), pictures, videos, audios, and how many
     * of each are already chosen.
     */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
                                                   Integer maxVideoSelectable, Integer maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount) {
        this.maxSelectable = maxSelectable;
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
        this.maxAudioSelectable = maxAudioSelectable;
        this.alreadyImageCount = alreadyImageCount;
        this.alreadyVideoCount = alreadyVideoCount;
        this.alreadyAudioCount = alreadyAudioCount;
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
        activity = new WeakReference<>(null);
        imageEngine = null;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public AlbumSetting getAlbumSetting() {
        return albumSetting;
    }

    public CameraSetting getCameraSetting() {
        return cameraSetting;
    }

    public SaveStrategy getSaveStrategy() {
        return saveStrategy;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    public Integer getMaxSelectable() {
        return maxSelectable;
    }

    public Integer getMaxImageSelectable() {
        return maxImageSelectable;
    }

    public Integer getMaxVideoSelectable() {
        return maxVideoSelectable;
    }

    public Integer getMaxAudioSelectable() {
        return maxAudioSelectable;
    }

    public int getAlreadyImageCount() {
        return alreadyImageCount;
    }

    public int getAlreadyVideoCount() {
        return alreadyVideoCount;
    }

    public int getAlreadyAudioCount() {
        return alreadyAudioCount;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
