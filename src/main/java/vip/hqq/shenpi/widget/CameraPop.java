/*
 * Shows a bottom popup with camera, album and cancel entries and routes each choice. Every click
 * dismisses the popup first. Camera tells the listener, then starts the nested capture activity
 * for a result. Album tells the listener and posts an ALBUM_CLICK event on the event bus instead
 * of opening anything itself. getPhotoPath turns a returned Intent's Uri into a file path, and the
 * capture activity reuses it to report the saved image's path.
 */
package vip.hqq.shenpi.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.utils.EventBusUtil;

/**
 * 拍照/相册选择菜单。拍照以 requestCode 0 返回，图片路径在 "IMG_PATH" 里；
 * 相册发出 ALBUM_CLICK 事件，页面收到后以 requestCode 1 打开系统相册，结果用 getPhotoPath 取路径。
 */
public class CameraPop implements View.OnClickListener {
    private Activity mActivity;
    private CameraPopListener mListener;
    private PopupWindow mPop;

    public CameraPop(Activity activity, CameraPopListener listener) {
        mActivity = activity;
        mListener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_camera_layout, null);
        view.findViewById(R.id.tv_camera_pop_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_camera_pop_album).setOnClickListener(this);
        view.findViewById(R.id.tv_camera_pop_cancel).setOnClickListener(this);
        // Focusable popup; the transparent background plus outside-touchable lets a tap outside
        // the content dismiss it.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
    }

    public void showPop(View parent) {
        mPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before branching, so cancel, or any other id, only closes the popup.
        mPop.dismiss();
        if (v.getId() == R.id.tv_camera_pop_camera) {
            mListener.onCamreaClick();
            // The listener hears of the click before the activity starts; the result comes back to
            // the host activity's onActivityResult.
            mActivity.startActivityForResult(new Intent(mActivity, TakePhotoActivity.class), 0);
        } else if (v.getId() == R.id.tv_camera_pop_album) {
            mListener.onPickClick();
            // Empty payload: this class opens no gallery itself and leaves that to whoever handles
            // ALBUM_CLICK.
            EventBusUtil.sendEvent(new EventObj<>(Event.ALBUM_CLICK, ""));
        }
    }

    /**
     * 从相册或相机返回的 Intent 中取图片文件路径
     */
    public static String getPhotoPath(Context context, Intent data) {
        // A null Intent or a missing data Uri gives null.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other Uris are resolved through the content resolver's DATA column; a null cursor or no
        // rows leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /**
     * Notified on the camera and album clicks, after the popup is dismissed and before the capture
     * activity starts or the event is posted.
     */
    public interface CameraPopListener {
        void onCamreaClick();

        void onPickClick();
    }

    /**
     * 调起系统相机，照片存入相册，拍好后把文件路径放在 "IMG_PATH" 里返回
     */
    public static class TakePhotoActivity extends Activity {
        /**
         * Content Uri of the media store row the camera writes into; it is saved across recreation
         * so the result can still be resolved.
         */
        private Uri mUri;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // On recreation, restore the Uri and wait for the pending camera result instead of
            // launching the camera a second time.
            if (savedInstanceState != null) {
                mUri = savedInstanceState.getParcelable("uri");
                return;
            }
            // 没有相机应用时直接关闭，页面收到 RESULT_CANCELED
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // An empty media store row is inserted first so the camera has a target Uri; the
            // insert is skipped when no app handles the capture intent.
            mUri = intent.resolveActivity(getPackageManager()) == null ? null
                    : getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (mUri == null) {
                finish();
                return;
            }
            // EXTRA_OUTPUT makes the camera write the image into the inserted row. requestCode is
            // not checked in onActivityResult because this is the only request.
            startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri), 0);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelable("uri", mUri);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                // The path is looked up by wrapping mUri in a fresh Intent so getPhotoPath can be
                // reused; the camera's own data Intent is ignored.
                setResult(RESULT_OK, new Intent().putExtra("IMG_PATH", getPhotoPath(this, new Intent().setData(mUri))));
            } else {
                // On cancel or failure the empty row is removed and no result is set, so the
                // caller receives RESULT_CANCELED.
                getContentResolver().delete(mUri, null, null);
            }
            finish();
        }
    }
}
