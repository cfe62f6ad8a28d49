// Stand-in for the wu media picker's ImagePicker: the Builder's settings and start(). The picker is
// a screen that does not exist here, so start() opens nothing and no result comes back; a result
// would be the picked Media list under the extra "select_result".
package com.wu.media;

import android.app.Activity;

import com.wu.media.media.entity.Media;

import java.util.ArrayList;

public class ImagePicker {

    /** Would open the picker for (requestCode, resultCode); no picker exists here. */
    public void start(Activity activity, int requestCode, int resultCode) {
    }

    public static class Builder {

        public Builder maxNum(int maxNum) {
            return this;
        }

        public Builder setSelectGif(boolean selectGif) {
            return this;
        }

        public Builder maxImageSize(long maxImageSize) {
            return this;
        }

        public Builder maxVideoSize(long maxVideoSize) {
            return this;
        }

        public Builder isReturnUri(boolean returnUri) {
            return this;
        }

        public Builder selectMode(int selectMode) {
            return this;
        }

        public Builder defaultSelectList(ArrayList<Media> list) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker();
        }
    }
}
