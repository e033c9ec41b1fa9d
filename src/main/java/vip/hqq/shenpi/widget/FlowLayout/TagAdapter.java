/*
 * Holds tag items for TagFlowLayout and tells the one registered listener when the data changes,
 * so the layout can rebuild its views. getCount treats a null list as empty.
 */
package vip.hqq.shenpi.widget.FlowLayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据源，getView 为每个标签生成 View
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * 数据替换
     */
    public void replaceAll(List<T> list) {
        // Clears and refills the list given to the constructor in place, so that list must be
        // modifiable, and the caller's own reference sees the new items.
        mTagDatas.clear();
        mTagDatas.addAll(list);
        notifyDataChanged();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
