/*
 * Uploads one or more files to the upload endpoint in a single multipart request and reports the
 * parsed result through a listener. A separate request deletes an uploaded file by its URL, with
 * no result passed back. The three public upload methods differ only in how they wrap their files,
 * and all of them go through upload. The listener is called once per request when it completes:
 * with null on a network failure or unparseable JSON, otherwise with the parsed bean.
 */
package com.callevo.filament.utlis;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.mine.SavePhotoBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 文件上传：成功时回调 code 为 1 的结果，url.https 按文件顺序给出地址；失败时回调 null
 */
public class SavePhotoUtils {

    /**
     * 上传视频等文件
     */
    public static void saveFile(File file, String dir, OnSaveListener listener) {
        // Wraps the single file in a one-element list, which makes it identical in effect to
        // savePhoto.
        upload(Collections.singletonList(file), dir, listener);
    }

    /**
     * 上传一张图片
     */
    public static void savePhoto(File file, String dir, OnSaveListener listener) {
        upload(Collections.singletonList(file), dir, listener);
    }

    /**
     * 一次上传多张图片
     */
    public static void savePhotoMore(Activity activity, String dir, List<File> files, OnSaveListener listener) {
        upload(files, dir, listener);
    }

    /**
     * 删除已上传的文件
     */
    public static void delectPhoto(String url) {
        // Only the outcome is logged; the caller gets no signal of whether the deletion succeeded.
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/file/delete"))
                .addParams("url", url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("删除文件" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("删除文件" + response);
                    }
                });
    }

    private static void upload(List<File> files, String dir, OnSaveListener listener) {
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // Every file is added as a part named "file", in list order. An empty list sends a request
        // with only the dir field.
        for (File file : files) {
            builder.addFile("file", file.getName(), file);
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/file/upload"))
                .addParams("dir", dir)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("上传文件" + e);
                        // Network errors reach the listener as null, so the listener must handle a
                        // null bean.
                        listener.onSave(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("上传文件" + response);
                        SavePhotoBean bean = null;
                        // Malformed JSON is caught and logged, leaving bean null. A response the
                        // server marks as an error still parses to a non-null bean, so the caller
                        // has to check its code.
                        try {
                            bean = JSON.parseObject(response, SavePhotoBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.onSave(bean);
                    }
                });
    }

    /**
     * Callback for upload results, invoked on completion with the parsed bean or null.
     */
    public interface OnSaveListener {
        void onSave(SavePhotoBean bean);
    }
}
