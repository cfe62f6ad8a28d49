// Stand-in for the wu media picker's ImagePicker: the Builder's settings and start(). The picker is
// a screen that does not exist here: start records the request (getLast()), and the caller's result
// arrives through onActivityResult(requestCode, resultCode, data) with the picked Media list under
// the extra "select_result", as resultIntent(list) builds it.
package com.wu.media;

import android.app.Activity;
import android.content.Intent;

import com.wu.media.media.entity.Media;

import java.util.ArrayList;

public class ImagePicker {

    /** Extra holding the picked Media (an ArrayList). */
    public static final String EXTRA_RESULT = "select_result";

    private static ImagePicker last;

    private final Builder builder;
    private int requestCode = -1;
    private int resultCode;

    private ImagePicker(Builder builder) {
        this.builder = builder;
    }

    /** Would open the picker; records the request instead (see getLast()). */
    public void start(Activity activity, int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        last = this;
    }

    /** The picker last started (null if none). */
    public static ImagePicker getLast() {
        return last;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** The result code the picker answers with when files were picked. */
    public int getResultCode() {
        return resultCode;
    }

    public Builder getBuilder() {
        return builder;
    }

    /** The result Intent the picker hands back with these picked files. */
    public static Intent resultIntent(ArrayList<Media> picked) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_RESULT, picked == null ? new ArrayList<>() : picked);
        return intent;
    }

    public static class Builder {

        public int maxNum = 40;
        public boolean selectGif = true;
        public long maxImageSize = Long.MAX_VALUE;
        public long maxVideoSize = Long.MAX_VALUE;
        public boolean returnUri;
        public int selectMode;
        public ArrayList<Media> defaultSelectList = new ArrayList<>();
        public boolean needCamera = true;

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder setSelectGif(boolean selectGif) {
            this.selectGif = selectGif;
            return this;
        }

        public Builder maxImageSize(long maxImageSize) {
            this.maxImageSize = maxImageSize;
            return this;
        }

        public Builder maxVideoSize(long maxVideoSize) {
            this.maxVideoSize = maxVideoSize;
            return this;
        }

        public Builder isReturnUri(boolean returnUri) {
            this.returnUri = returnUri;
            return this;
        }

        public Builder selectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        public Builder defaultSelectList(ArrayList<Media> list) {
            this.defaultSelectList = list == null ? new ArrayList<>() : list;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker(this);
        }
    }
}
