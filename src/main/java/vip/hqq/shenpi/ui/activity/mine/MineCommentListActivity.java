/*
 * Shows the user's reviews as a list loaded ten at a time, with pull-to-refresh, load-more paging
 * and a banner counting unreviewed orders. mPage holds the current page: onResume and refresh
 * reset it to "1", onLoadMoreRequested raises it, and onError lowers it again after a failed later
 * page. doCommentOK replaces the list for page 1 and appends for later pages. It marks the end of
 * the list when a page comes back short, and records the item count that onLoadMoreRequested
 * compares with the server total.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.MineCommentBean;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.business.MineCommentPresenter;
import vip.hqq.shenpi.business.view.CommentView;
import vip.hqq.shenpi.ui.adapter.MineCommentAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

public class MineCommentListActivity extends BaseActivity implements CommentView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rlv_contain)
    RecyclerView recyclerView;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    @BindView(R.id.not_comment_num)
    TextView mNotCommentNum;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.goto_comment)
    SuperTextView comment;
    private MineCommentPresenter presenter;
    private MineCommentAdapter adapter;
    /**
     * Page number kept as a decimal string; "1" is what tells doCommentOK to replace rather than
     * append.
     */
    private String mPage = "1";
    /**
     * Server total of reviews; onLoadMoreRequested compares it with mCurrentSize, the adapter's
     * item count after the last successful page.
     */
    private int mTotal;
    private int mCurrentSize;


    public static void gotoMineCommentListActivity(Context context) {
        Intent intent = new Intent(context, MineCommentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comment_list;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.mine_comment);
        // Created here because initViews runs before onResume, whose doNet call needs it.
        presenter = new MineCommentPresenter();
        presenter.attachView(this);

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list filtered with "uncomment".
                NavUtils.gotoMineOrderListActivity2(MineCommentListActivity.this, "uncomment");
            }
        });
    }

    @Override
    public void initListeners() {

        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                doNet("1");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is replaced with fresh data each time the
        // screen comes back.
        mPage = "1";
        doNet("1");
    }

    private void doNet(String page) {
        // The page size is fixed at "10".
        presenter.doMineCommentList(this, page, "10", SPUtils.getUserUid(this));
    }

    @Override
    public void initData() {
        adapter = new MineCommentAdapter(R.layout.comment_list_item, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Load-more is tied to this RecyclerView and calls back into onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // A failed later page rolls mPage back so the next load-more asks for it again: if page 3
        // fails, mPage becomes "2" and the retry requests "3".
        if (!"1".equals(mPage) && adapter != null) {
            mPage = (StringUtil.stringToInt(mPage) - 1) + "";
            adapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void doCommentOK(MineCommentBean data) {
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);

        // uncomment_total and total must be numeric strings, because Integer.parseInt throws on
        // null or non-numeric text.
        if (Integer.parseInt(data.uncomment_total) > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            mNotCommentNum.setText("你有" + data.uncomment_total + "个订单还没评价哦~");
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        mTotal = Integer.parseInt(data.total);
        if (data.list != null && data.list.size() > 0) {
            if (mPage.equals("1")) {
                adapter.setNewData(data.list);
            } else {
                adapter.addData(data.list);
            }
            // A page shorter than the requested size is the last one: with size "10", 7 items call
            // loadMoreEnd, while 10 items call loadMoreComplete and allow another request.
            if (data.list.size() < StringUtil.stringToInt(data.size)) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Counts every item loaded so far, not just this page.
            mCurrentSize = adapter.getData().size();
        } else {
            // An empty first page turns off pull-to-refresh until the next response or error
            // re-enables it.
            if (mPage.equals("1")) {
                mMsrfl.setEnabled(false);
                adapter.setNewData(null);
                showEmptyView();
            } else {
                // An empty later page is reported as the end of the list.
                adapter.loadMoreEnd();
            }
        }
    }

    private void showEmptyView() {
        // Each empty page 1 inflates a new empty view and replaces the previous one.
        View view = View.inflate(this, R.layout.mine_comment_empty_view, null);
        TextView gotoBuy = view.findViewById(R.id.goto_buy_tv);
        gotoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and opens the home page on tab 1 without forcing it to
                // refresh.
                finish();
                GoHomeBean bean = new GoHomeBean();
                bean.tab = 1;
                bean.needRefresh = false;
                LocalUtil.goToHomePage(MineCommentListActivity.this, bean);
            }
        });
        adapter.setEmptyView(view);
    }

    @Override
    public void onLoadMoreRequested() {
        // With mTotal 23 and 23 items already loaded, the list ends without another request.
        if (mCurrentSize >= mTotal) {
            adapter.loadMoreEnd();
        } else {
            int i = StringUtil.stringToInt(mPage);
            mPage = (i + 1) + "";
            doNet(mPage);
        }
    }

}
