/*
 * Shows brand images, one row per BrandListBean, each loaded by building an ImageLoader request
 * and passing it to the ImageLoaderUtil singleton. addDataFirst replaces the whole list and
 * redraws every row.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.category.BrandListBean;
import vip.hqq.shenpi.bridge.imageloader.ImageLoader;
import vip.hqq.shenpi.bridge.imageloader.ImageLoaderUtil;

public class TypeRightBottomAdapter extends BaseQuickAdapter<BrandListBean, BaseViewHolder> {


    public TypeRightBottomAdapter(@LayoutRes int layoutResId, @Nullable List<BrandListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListBean item) {
        // A new request is built on every bind, pairing the brand's image url with this row's
        // image view.
        ImageLoader imgLoader = new ImageLoader.Builder().url(item.getImg_url()).imgView((ImageView) helper.getView(R.id.iv_brand_pic)).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imgLoader);
    }


    /*
     * 数据替换
     * */
    public void addDataFirst(List<BrandListBean> list) {
        // Clearing first leaves only the new brands in the list, despite the method's name
        // suggesting an insert at the front.
        mData.clear();//清除原有的数据
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
