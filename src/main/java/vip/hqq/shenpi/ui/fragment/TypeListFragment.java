/*
 * A two-step category browser. The first query, for the argument cat_id, fills the left list with
 * top-level categories; the first of them is then selected, which queries its children and brands
 * for the two right-hand grids. Whether the left adapter is empty decides how each response is
 * used, so one onLoadSuccess handles both steps. Tapping a left item repeats the second step.
 * Tapping a child category or brand opens search filtered by that id.
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.category.BrandListBean;
import vip.hqq.shenpi.bean.response.category.CatListBean;
import vip.hqq.shenpi.bean.response.category.CategoryTypeResp;
import vip.hqq.shenpi.bridge.model.CategoryModel;
import vip.hqq.shenpi.business.view.ICategory;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.ui.adapter.TypeLeftAdapter;
import vip.hqq.shenpi.ui.adapter.TypeRightBottomAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 分类比价：左侧一级分类，右侧所选分类的子分类和品牌，点击进入搜索结果比价
 */
public class TypeListFragment extends BaseFragment implements ICategory {

    @BindView(R.id.rlv_type_left)
    RecyclerView mRlvTypeLeft;
    @BindView(R.id.rlv_type_right)
    RecyclerView mRlvTypeRight;
    @BindView(R.id.rlv_type_brand)
    RecyclerView mRlvTypeBrand;

    /**
     * Stays -1 when there are no arguments or no cat_id key, and is then sent as-is in the first
     * query.
     */
    private int mCatId = -1;
    private CategoryModel mModel = new CategoryModel();
    private TypeLeftAdapter mLeftAdapter;
    private BaseQuickAdapter<CatListBean, BaseViewHolder> mRightAdapter;
    private TypeRightBottomAdapter mBrandAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_type_list_layout;
    }

    @Override
    protected void getData(Bundle arguments) {
        if (arguments != null) {
            mCatId = arguments.getInt("cat_id", -1);
        }
    }

    @Override
    public void setHeader() {
    }

    @Override
    public void initViews() {
        mRlvTypeLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLeftAdapter = new TypeLeftAdapter(R.layout.item_type_left_layout, new ArrayList<CatListBean>());
        mRlvTypeLeft.setAdapter(mLeftAdapter);

        // Child categories use a plain BaseQuickAdapter that shows only the name, three per row
        // like the brand grid below.
        mRlvTypeRight.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRightAdapter = new BaseQuickAdapter<CatListBean, BaseViewHolder>(R.layout.item_type_right_layout, new ArrayList<CatListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, CatListBean item) {
                helper.setText(R.id.tv_type_name, item.getName());
            }
        };
        mRlvTypeRight.setAdapter(mRightAdapter);

        mRlvTypeBrand.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBrandAdapter = new TypeRightBottomAdapter(R.layout.item_type_brand_layout, new ArrayList<BrandListBean>());
        mRlvTypeBrand.setAdapter(mBrandAdapter);
    }

    @Override
    public void initListeners() {
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory(mLeftAdapter.getItem(position));
            }
        });
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CatListBean cat = mRightAdapter.getItem(position);
                // Child categories filter on cat_ids and brands on brand_ids, each with a
                // single-element id list.
                gotoSearch(cat.getName(), "cat_ids", cat.getCat_id());
            }
        });
        mBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandListBean brand = mBrandAdapter.getItem(position);
                gotoSearch(brand.getName(), "brand_ids", brand.getBrand_id());
            }
        });
    }

    /**
     * initViews must already have run, since this uses mLeftAdapter; clearing the left list makes
     * the next response count as the top-level one.
     */
    @Override
    public void initData() {
        // 先取一级分类，回来后再取第一项的子分类和品牌
        mLeftAdapter.getData().clear();
        doCategoryQuery(mCatId);
    }

    /**
     * Highlights the tapped category and requests its children and brands. cat_id is a string, so
     * a non-numeric value makes Integer.parseInt throw NumberFormatException before any request is
     * sent.
     */
    private void selectCategory(CatListBean cat) {
        mLeftAdapter.setSelectIndex(cat.getCat_id());
        mLeftAdapter.notifyDataSetChanged();
        doCategoryQuery(Integer.parseInt(cat.getCat_id()));
    }

    /**
     * 按分类（或品牌）进搜索结果，条件与店内分类跳转相同
     */
    private void gotoSearch(String keyword, String field, String id) {
        // For a brand with id "12" the result is keyword = brand name, page "1", filter
        // {brand_ids: ["12"]}, opened with the source "category".
        SearchConditionBean bean = new SearchConditionBean();
        bean.keyword = keyword;
        bean.page = "1";
        Map<String, Object> filter = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(id);
        filter.put(field, ids);
        bean.filter = filter;
        NavUtils.gotoSearchActivity(getActivity(), bean, "category");
    }

    private void doCategoryQuery(int catId) {
        // Every response and failure of both steps comes back through these callbacks to
        // onLoadSuccess and onError.
        mModel.doProductCategoryQuery(getActivity(), catId, new ResponseListener<CategoryTypeResp>() {
            @Override
            protected void onSuccess(CategoryTypeResp data) {
                onLoadSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                onError(error, code);
            }

            // 分类页随首页一起建好，后台加载，不弹加载框
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    @Override
    public void onLoadSuccess(CategoryTypeResp data) {
        hideErrorView();
        // An empty left list means this response answers the top-level query; once it is filled,
        // every later response, cached or not, goes to the right-hand lists.
        if (mLeftAdapter.getData().isEmpty()) {
            // 一级分类
            if (data.cat_list == null || data.cat_list.isEmpty()) {
                // With no top-level categories the left list stays empty, so any later response is
                // again handled as the first step.
                showErrorView(4);
                return;
            }
            mLeftAdapter.addDataFirst(data.cat_list);
            // Selecting item 0 starts the second query, whose response takes the else branch.
            selectCategory(data.cat_list.get(0));
        } else {
            // Null lists become empty ones so the adapters never receive null; the child grid is
            // replaced outright with setNewData.
            mRightAdapter.setNewData(data.cat_list == null ? new ArrayList<CatListBean>() : data.cat_list);
            mBrandAdapter.addDataFirst(data.brand_list == null ? new ArrayList<BrandListBean>() : data.brand_list);
        }
    }

    /**
     * Cached data takes the same path, including the left-list check.
     */
    @Override
    public void onLoadCacheSuccess(CategoryTypeResp data) {
        onLoadSuccess(data);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(getActivity(), errorMsg);
        // Only code -1 also shows error view 3; other failures show just the toast.
        if (code == -1) {
            showErrorView(3);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
