/*
 * Renders a merchant's product rows: name, spec, price, image and a NumberChooseView for changing
 * the cart quantity. Starting quantities come from a map keyed by sku_id and are cached per layout
 * position in numSparseArray. The view's success and error callbacks update that cache, so a later
 * rebind shows the latest count. replaceMap installs a new map and empties the cache so every row
 * reads it again. Clicks and cart results go on to the listener given to
 * setOnNumberChooseClickListener, together with the row's item.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcSkuBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.widget.NumberChooseView;

/**
 * 店铺商品列表：每行一个商品和加减购物车的 NumberChooseView，数量取自购物车 map（sku_id → 数量）
 */
public class MchtDetailRightListAdapter extends BaseQuickAdapter<SpcSkuBean, BaseViewHolder> {

    /**
     * 按列表位置缓存的数量，加减成功或失败后更新；replaceMap 时清空，重新从 map 取
     */
    public SparseArray<String> numSparseArray = new SparseArray<>();
    /**
     * When this is "own", the last argument to initCheckValue is true; any other value, null
     * included, makes it false.
     */
    private String mTab;
    /**
     * Values may be of any type; convert turns each into a string with String.valueOf, so an
     * Integer 3 becomes "3".
     */
    private Map<String, ?> mMap;
    private boolean mIsShowLine;
    private numberChooseClickListener mListener;

    /**
     * The constructor takes a HashMap of Integer counts, while replaceMap accepts a map with any
     * value type.
     */
    public MchtDetailRightListAdapter(Context context, @LayoutRes int layoutResId, List<SpcSkuBean> data, String tab, HashMap<String, Integer> map, boolean isShowLine) {
        super(layoutResId, data);
        mContext = context;
        mTab = tab;
        mMap = map;
        mIsShowLine = isShowLine;
    }

    public void replaceMap(Map<String, ?> map) {
        mMap = map;
        // Clearing the cache is needed because convert reads the map only for positions not yet
        // cached. Without it, rows would keep the quantities from the old map.
        numSparseArray.clear();
        notifyDataSetChanged();
    }

    public void setOnNumberChooseClickListener(numberChooseClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpcSkuBean item) {
        helper.setText(R.id.tv_product_name, item.sku_info.getName());
        helper.setText(R.id.tv_category, item.sku_info.getSpec());
        helper.setText(R.id.tv_price, mContext.getString(R.string.mcht_goods_price, item.mcht_sku_info.price, item.sku_info.getCs_unit()));
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_product_pic), item.sku_info.getImg_url());

        // Cache keys are layout positions, so they hold only while each position keeps the same
        // item; replaceMap clears them all.
        int position = helper.getLayoutPosition();
        // Example: the first bind of position 2 for sku "A1" with map {"A1"=3} caches "3"; a sku
        // absent from the map, or a null map, caches "0". Later binds of position 2 skip the map.
        if (numSparseArray.indexOfKey(position) < 0) {
            Object num = mMap == null ? null : mMap.get(item.sku_info.getSku_id());
            numSparseArray.put(position, num == null ? "0" : String.valueOf(num));
        }
        final NumberChooseView numberChooseView = helper.getView(R.id.view_ncv);
        numberChooseView.setFromPosition("shop");
        numberChooseView.setmIsShowLine(mIsShowLine);
        // stringToInt turns the cached string into the starting number; the third argument is
        // always false here.
        numberChooseView.initCheckValue(StringUtil.stringToInt(numSparseArray.get(position)), item.mcht_sku_info, false, "own".equals(mTab));
        numberChooseView.setNumberChooseListener(new NumberChooseView.NumberClickListener() {
            @Override
            public void onReduce(int nOri, int nCur) {
                if (mListener != null) {
                    mListener.onReduceClick(nOri, nCur, item, helper);
                }
            }

            @Override
            public void onIncrease(int nOri, int nCur) {
                if (mListener != null) {
                    mListener.onIncreaseClick(nOri, nCur, item, helper);
                }
            }

            @Override
            public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp result, int sourceNum, int dValue) {
                // Caches the server's sku_total so the next bind shows the confirmed count. The
                // holder's current position is used, which can differ from the position at bind
                // time.
                numSparseArray.put(helper.getLayoutPosition(), result.sku_total);
                if (mListener != null) {
                    mListener.onAddOrDeleteSuccess(result, sourceNum, dValue, item);
                }
            }

            @Override
            public void onAddOrDeleteError(String error, int code, int sourceNum, int currentNum) {
                // On failure the view's own current number is cached, so the row keeps whatever
                // value the view ended up showing.
                numSparseArray.put(helper.getLayoutPosition(), numberChooseView.getNum());
                if (mListener != null) {
                    mListener.onAddOrDeleteError(error, code, sourceNum, currentNum, item);
                }
            }

            // Product deletion is not passed on to the listener.
            @Override
            public void onDeleteProductSuccess(SpcDelResp result) {

            }
        });
    }

    /**
     * Callbacks for the hosting screen; each one carries the row's SpcSkuBean, and the two click
     * callbacks also carry the holder.
     */
    public interface numberChooseClickListener {
        void onReduceClick(int previousNum, int currentNum, SpcSkuBean item, BaseViewHolder helper);

        void onIncreaseClick(int previousNum, int currentNum, SpcSkuBean item, BaseViewHolder helper);

        void onAddOrDeleteError(String msg, int code, int previousNum, int currentNum, SpcSkuBean item);

        void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resq, int previousNum, int currentNum, SpcSkuBean item);
    }
}
