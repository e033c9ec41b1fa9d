/*
 * Runs the product search screen: initViews creates the presenter and the tip and hot-word
 * adapters, initListeners wires every way of starting a search, and initData asks for hot words
 * and then either searches at once or opens the keyboard. Typing a query, the IME search key, the
 * search button, a tip row and a hot word all end in searchKeyword or showResult, which hides the
 * input panels and swaps a fresh SearchResultTabFragment into fl_search_content. The presenter
 * reports back through showSearchHot and showSearchTip. initListeners needs initViews to have run
 * first, because it registers a listener on mTipAdapter.
 */
package vip.hqq.shenpi.ui.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.search.FilterItemBean;
import vip.hqq.shenpi.bean.response.search.SearchHotResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.bean.response.search.SearchTipBean;
import vip.hqq.shenpi.business.SearchPresenter;
import vip.hqq.shenpi.business.view.ISearchView;
import vip.hqq.shenpi.ui.adapter.SearchTipAdapter;
import vip.hqq.shenpi.ui.adapter.SearchTipStringAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.fragment.SearchResultTabFragment;
import vip.hqq.shenpi.utils.AppKeyBoardMgr;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.view.ClearSearchEditText;
import vip.hqq.shenpi.widget.NoScrollGridView;

/**
 * 商品搜索：输入时显示热词和联想词，搜索后在 fl_search_content 里显示 SearchResultTabFragment
 */
public class SearchActivity extends BaseActivity implements ISearchView {

    @BindView(R.id.iv_search_back)
    ImageView mIvSearchBack;
    @BindView(R.id.cse_search)
    ClearSearchEditText mCseSearch;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSelectIcon;
    @BindView(R.id.tv_search_button)
    TextView mTvSearchButton;
    @BindView(R.id.fl_search_source)
    View mFlSearchSource;
    @BindView(R.id.ll_search_hot)
    LinearLayout mLlSearchHot;
    @BindView(R.id.gv_search_hot)
    NoScrollGridView mGvSearchHot;
    @BindView(R.id.rlv_search_tip)
    RecyclerView mRlvSearchTip;

    private SearchPresenter mPresenter;
    private SearchTipAdapter mTipAdapter;
    private SearchTipStringAdapter mHotAdapter;
    /**
     * Backs the hot-word grid: it is the list handed to mHotAdapter, so a grid click position
     * indexes straight into it.
     */
    private List<FilterItemBean> mHotList = new ArrayList<>();
    /**
     * Origin tag from the launching intent, sent with each search event; null when the caller
     * passed none.
     */
    private String mFrom;

    /**
     * condition 为空时只打开输入；否则直接按条件搜索
     */
    public static void gotoSearchActivity(Context context, SearchConditionBean condition, String from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("extra_search_condition", condition);
        intent.putExtra("extra_from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_goods_layout;
    }

    @Override
    public void initViews() {
        // The screen uses its own back icon and search field instead of the shared toolbar.
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        // Attaching this activity as the view lets the presenter call showSearchHot, showSearchTip
        // and hideSearchTip back.
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        mRlvSearchTip.setLayoutManager(new LinearLayoutManager(this));
        mTipAdapter = new SearchTipAdapter(R.layout.item_search_tip_layout, new ArrayList<SearchTipBean>());
        mRlvSearchTip.setAdapter(mTipAdapter);
        mHotAdapter = new SearchTipStringAdapter(this, 4);
        mGvSearchHot.setAdapter(mHotAdapter);
    }

    @Override
    public void initListeners() {
        mIvSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKeyBoardMgr.hideKeybord(mCseSearch);
                finish();
            }
        });
        mTvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text; blank input is dropped in searchKeyword, so pressing the button on
                // an empty field does nothing.
                searchKeyword(mCseSearch.getText().toString().trim());
            }
        });
        mCseSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword(mCseSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        mCseSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus brings back the hot-word and tip panel and hides the select icon;
                // losing focus changes nothing here, and showResult restores both.
                if (hasFocus) {
                    mFlSearchSource.setVisibility(View.VISIBLE);
                    mIvSelectIcon.setVisibility(View.GONE);
                }
            }
        });
        mCseSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 只有用户输入时才取联想词
                if (!mCseSearch.hasFocus()) {
                    return;
                }
                // Whitespace-only text hides the tip list without a request; otherwise the trimmed
                // text is sent, so " milk " goes out as "milk".
                if (StringUtil.isEmpty(s.toString().trim())) {
                    hideSearchTip();
                } else {
                    mPresenter.doProductSearchSuggest(SearchActivity.this, s.toString().trim());
                }
            }
        });
        mTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchKeyword(mTipAdapter.getItem(position).name);
            }
        });
        mGvSearchHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches mHotList because the adapter was filled from that same list
                // in showSearchHot.
                searchKeyword(mHotList.get(position).name);
            }
        });
    }

    @Override
    public void initData() {
        mFrom = getIntent().getStringExtra("extra_from");
        // Hot words are requested on every open, even when a passed-in condition is searched
        // straight away.
        mPresenter.doProductSearchHot(this);
        SearchConditionBean condition = (SearchConditionBean) getIntent().getSerializableExtra("extra_search_condition");
        if (condition != null) {
            showResult(condition);
        } else {
            // Requesting focus also fires the focus listener, which shows the input panel before
            // the keyboard opens.
            mCseSearch.requestFocus();
            AppKeyBoardMgr.openKeybord(mCseSearch, this);
        }
    }

    private void searchKeyword(String keyword) {
        // Empty keywords are ignored, so the current result page stays in place.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        // Builds a fresh condition carrying only the keyword and page "1"; other fields keep the
        // bean's defaults rather than carrying over from an earlier search.
        SearchConditionBean condition = new SearchConditionBean();
        condition.keyword = keyword;
        condition.page = "1";
        showResult(condition);
    }

    /**
     * 每次搜索换一个结果页，筛选按钮由结果页控制
     */
    private void showResult(SearchConditionBean condition) {
        // Focus is cleared before setText so the text watcher ignores the new text and no
        // suggestion request is made.
        AppKeyBoardMgr.hideKeybord(mCseSearch);
        mCseSearch.clearFocus();
        // Echoes the searched keyword into the field, including for conditions passed in through
        // the intent.
        mCseSearch.setText(condition.keyword);
        hideSearchTip();
        mFlSearchSource.setVisibility(View.GONE);
        mIvSelectIcon.setVisibility(View.VISIBLE);
        SearchResultTabFragment fragment = new SearchResultTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_search_condition", condition);
        fragment.setArguments(bundle);
        // replace removes the previous result fragment, so only one result page lives in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_content, fragment).commit();
        tcEvent(condition.keyword);
    }

    private void tcEvent(String keyword) {
        // Sends a "search" event with the keyword and origin; if building the JSON fails, the
        // event is skipped and only the stack trace is printed.
        try {
            JSONObject json = new JSONObject();
            json.put("search_key", keyword);
            // org.json removes the key when the value is null, so a missing origin simply leaves
            // "from" out.
            json.put("from", mFrom);
            TCEventHelper.onEvent(this, "search", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearchHot(SearchHotResp data) {
        // Rebuilds mHotList from scratch so the grid and the click lookup stay in step; each word
        // starts unselected with selected "0".
        mHotList.clear();
        for (String hot : data.hot) {
            FilterItemBean item = new FilterItemBean();
            item.name = hot;
            item.selected = "0";
            mHotList.add(item);
        }
        mHotAdapter.replaceAll(mHotList);
        mLlSearchHot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchTip(SearchSuggestResp data) {
        // Puts the suggestion rows into the tip adapter and shows the list that an empty field or
        // a search hides.
        mTipAdapter.addDataFirst(data.list);
        mRlvSearchTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchTip() {
        mRlvSearchTip.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchHot() {
        mLlSearchHot.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errorMsg, int code) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
