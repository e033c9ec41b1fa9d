/*
 * Lists the stores the user invited, page by page, using the adapter's load-more footer. doNet
 * fetches one page and, only on success, stores its number and passes the data to getFriendList,
 * which replaces the list for page 1 and appends for later pages. Reaching the end of the list
 * calls onLoadMoreRequested for the next page, and loading stops once the item count reaches the
 * server total.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.InviteFriends;
import vip.hqq.shenpi.bridge.model.IInviteFriendModel;
import vip.hqq.shenpi.business.view.IInviteFriendView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.ui.adapter.IInviteFriendAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;

/**
 * 我邀请的门店：分页列表，显示认证状态和红包状态
 */
public class IInviteFriendListActivity extends BaseActivity implements IInviteFriendView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rlv_invite_friend)
    RecyclerView mRlvInviteFriend;
    private IInviteFriendModel mModel = new IInviteFriendModel();
    private IInviteFriendAdapter mAdapter;
    /**
     * Number of the last page that loaded successfully; a failed request leaves it unchanged, so
     * the next load-more asks for the same page again.
     */
    private int mPage = 1;

    public static void gotoIInviteFriendListActivity(Context context) {
        Intent intent = new Intent(context, IInviteFriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_invite_friend_list_layout;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.invite_friend_title);
        mRlvInviteFriend.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IInviteFriendAdapter(this, R.layout.item_invite_friend_layout, new ArrayList<InviteFriends.InviteFriend>());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRlvInviteFriend);
        mRlvInviteFriend.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Page numbers start at 1 and are sent to the model as strings.
        doNet(1);
    }

    @Override
    protected void noNetRefresh() {
        // A retry from the no-network view restarts from the first page.
        doNet(1);
    }

    private void doNet(final int page) {
        mModel.getFriendList(page + "", new ResponseListener<InviteFriends>() {
            @Override
            protected void onSuccess(InviteFriends data) {
                mPage = page;
                getFriendList(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                onError(msg, code);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    @Override
    public void getFriendList(InviteFriends bean) {
        // Page 1 replaces everything, so a refresh drops earlier pages; an empty first page shows
        // error view 4.
        if (mPage == 1) {
            mAdapter.setNewData(bean.list);
            if (bean.list == null || bean.list.isEmpty()) {
                showErrorView(4);
            }
        } else if (bean.list != null) {
            mAdapter.addData(bean.list);
        }
        // 已加载条数到达总数即不再翻页
        if (mAdapter.getData().size() >= StringUtil.stringToInt(bean.total)) {
            // Example with ten items per page: for total "25", after page 3 the count is 25, so
            // loadMoreEnd stops further requests; for total "30" loadMoreComplete keeps the footer
            // ready for page 4.
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        doNet(mPage + 1);
    }

    @Override
    public void onError(String errorMsg, int code) {
        // Error view 3 appears only when nothing is shown; if page 2 fails while page 1 items are
        // listed, mPage is still 1 but the data is non-empty, so the footer's fail state is used
        // instead.
        if (mPage == 1 && mAdapter.getData().isEmpty()) {
            showErrorView(3);
        } else {
            mAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
