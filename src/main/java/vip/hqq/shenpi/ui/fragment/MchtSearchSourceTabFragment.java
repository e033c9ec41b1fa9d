/*
 * Drives the suggestion list under a search box that lives in the host activity. Typing asks the
 * presenter for suggestions within the merchant, and an empty or blank box shows the words picked
 * during this fragment's life instead. Tapping a row moves it to the front of that history and
 * passes it to the host through ISuggestClickListener. The same adapter shows both lists.
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.bean.response.search.SearchTipBean;
import vip.hqq.shenpi.business.MchtSuggestPresenter;
import vip.hqq.shenpi.business.view.IMchtSuggestView;
import vip.hqq.shenpi.ui.adapter.SearchTipAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 店内搜索：输入时显示联想词，没输入时显示这次搜过的词，点一条即搜索
 */
public class MchtSearchSourceTabFragment extends BaseFragment implements IMchtSuggestView {

    @BindView(R.id.rlv_search_tip)
    RecyclerView mRlvSearchTip;

    private MchtSuggestPresenter mPresenter;
    private SearchTipAdapter mAdapter;
    private SearchConditionBean mConditionBean;
    /**
     * Most recent first; it is held only in this field and is not saved.
     */
    private List<SearchTipBean> mHistory = new ArrayList<>();

    /**
     * The host activity must implement this, because the item click casts getActivity() to it.
     */
    public interface ISuggestClickListener {
        void onSuggestClick(SearchTipBean bean);
    }

    @Override
    protected void getData(Bundle bundle) {
        mConditionBean = (SearchConditionBean) bundle.getSerializable("extra_search_condition");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mcht_search_source;
    }

    @Override
    public void setHeader() {
    }

    @Override
    public void initViews() {
        mPresenter = new MchtSuggestPresenter();
        mPresenter.attachView(this);
        mRlvSearchTip.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchTipAdapter(R.layout.item_mcht_search_tip, new ArrayList<SearchTipBean>());
        mRlvSearchTip.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchTipBean bean = mAdapter.getItem(position);
                // The word is recorded before the host is told, so the history already holds it
                // when the host reacts.
                addAndSearch(bean);
                ((ISuggestClickListener) getActivity()).onSuggestClick(bean);
            }
        });
        // 输入框在宿主页面
        ((EditText) getActivity().findViewById(R.id.cse_no_write)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty and shows the history instead of sending a
                // query.
                String keyword = s.toString().trim();
                if (keyword.isEmpty()) {
                    hideSearchTip();
                } else {
                    // A request goes out on every text change, scoped by the merchant id from the
                    // search condition.
                    mPresenter.doMerchantSearchSuggest(getActivity(), mConditionBean.mcht_id, keyword);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * 记下要搜的词（同名的挪到最前）
     */
    public void addAndSearch(SearchTipBean bean) {
        // Walks backwards so that removing an index does not shift the entries still to check;
        // every entry with the same name is removed, then the bean goes to index 0. Example:
        // history [b, a, c] with a tapped becomes [a, b, c].
        for (int i = mHistory.size() - 1; i >= 0; i--) {
            if (mHistory.get(i).name.equals(bean.name)) {
                mHistory.remove(i);
            }
        }
        mHistory.add(0, bean);
        // Refreshes the list so it shows the updated history.
        hideSearchTip();
    }

    @Override
    public void onLoadSuggestSuccess(SearchSuggestResp data) {
        mAdapter.addDataFirst(data.list);
    }

    @Override
    public void hideSearchTip() {
        // Also serves as the show-history path for empty input and after a selection.
        mAdapter.addDataFirst(mHistory);
    }

    @Override
    public void onLoadSearchResult(MchtOnlyRightResp data) {
    }

    @Override
    public void onError(String msg, int code) {
        // A failed suggestion request only shows a toast.
        ToastUtil.showErrorToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
