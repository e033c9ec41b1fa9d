/*
 * Stores objects as JSON files named by key in a json_cache folder under the app files dir, with
 * Gson doing the conversion. Results go to an optional Callback set beforehand: save reports the
 * file path after a successful write, and load always reports, passing null for a missing or
 * unreadable file. All work runs on the caller's thread. removeAll deletes the files but keeps the
 * folder.
 */
package vip.hqq.shenpi.utils.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import vip.hqq.shenpi.capabilities.log.LogUtil;

/**
 * 把接口数据按 key 存成本地 json 文件，读取时解析成对象后回调
 */
public class LocalJsonCache<T> {

    private final File mDir;
    private final Gson mGson = new Gson();
    /**
     * Set it before save or load; while it is null, load's result is discarded.
     */
    private Callback<T> mCallback;

    public LocalJsonCache(Context context) {
        mDir = new File(context.getFilesDir(), "json_cache");
    }

    public void setCallback(Callback<T> callback) {
        mCallback = callback;
    }

    public void save(String key, T data) {
        // Created on first save; mkdirs does nothing when the folder already exists.
        mDir.mkdirs();
        // The key is used as a file name, so a slash in it points into a subfolder.
        File file = new File(mDir, key);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            mGson.toJson(data, out);
            out.flush();
            // Fires only after a successful write; an IOException only logs.
            if (mCallback != null) mCallback.onSave(file.getPath());
        } catch (IOException e) {
            LogUtil.e("LocalJsonCache", "save " + key + " failed: " + e);
        }
    }

    //没有缓存或解析失败时回调 null
    public void load(String key, Class<T> clazz) {
        File file = new File(mDir, key);
        T data = null;
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                // Gson returns null for an empty file.
                data = mGson.fromJson(in, clazz);
            } catch (Exception e) {
                LogUtil.e("LocalJsonCache", "load " + key + " failed: " + e);
            }
        }
        // Called even for a missing file or a failed parse, so callers always get a reply.
        if (mCallback != null) mCallback.onParse(file.getPath(), data);
    }

    //退出登录时清空全部缓存
    public void removeAll() {
        // null when the folder was never created; nested folders are not recursed into.
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public interface Callback<T> {
        void onSave(String path);

        void onParse(String path, T t);
    }
}
