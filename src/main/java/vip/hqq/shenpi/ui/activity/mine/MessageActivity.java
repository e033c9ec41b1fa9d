package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.response.message.MessageRespBean;
import vip.hqq.shenpi.bean.response.message.MsgBean;
import vip.hqq.shenpi.business.MessagePresenter;
import vip.hqq.shenpi.business.view.IMessageCenterView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.MessageAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;

/**
 * @explain：消息中心界面
 */
public class MessageActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, IMessageCenterView {

    @BindView(R.id.rlv_message)
    RecyclerView mRlvMessage;
    private MessageAdapter mAdapter;
    private MessageRespBean mBean;
    private MessagePresenter mPresenter;

    /**
     * @param context
     */
    public static void gotoMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        setTitleText(getString(R.string.message_center_title));
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvMessage.setLayoutManager(manager);
        mAdapter = new MessageAdapter(R.layout.item_message_parent, new ArrayList<>());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRlvMessage);
        mRlvMessage.setHasFixedSize(true);
        mRlvMessage.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        showLoading();
        // Page numbers are sent as strings, and numbering starts at "1".
        doNet("1");
    }

    private void doNet(String page) {
        mPresenter.doMessageCenterList(this, page);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_message_layout;
    }


    @Override
    public void onLoadMoreRequested() {
        // With no response yet, or none carrying pagination, the request does nothing.
        if (mBean != null) {
            if (mBean.pagination != null) {
                int page = StringUtil.stringToInt(mBean.pagination.page);
                int size = StringUtil.stringToInt(mBean.pagination.size);
                int total = StringUtil.stringToInt(mBean.pagination.total);
                // With page 2, size 10 and total 20, 20 >= 20 ends loading; with total 25 the next
                // request is for page "3", because page + 1 is added before the string
                // concatenation.
                if (page * size >= total) {
                    mAdapter.loadMoreEnd();
                } else {
                    doNet(page + 1 + "");
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadSuccess(MessageRespBean data) {
        // The latest response is kept because its pagination decides the next page number in
        // onLoadMoreRequested.
        mBean = data;
        hideLoading();
        if (data.pagination.list != null && data.pagination.list.size() > 0) {
            // Page 1 replaces the list, so a reload does not duplicate entries; later pages
            // append.
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(data.pagination.list);
            } else {
                mAdapter.addData(data.pagination.list);
            }
            // A short page, such as 7 items when size is 10, means there are no more pages.
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else if (StringUtil.stringToInt(data.pagination.page) == 1) {
            showEmptyView();
        } else {
            mAdapter.loadMoreFail();
        }
        // Runs after every successful load, even an empty one, and broadcasts an unread count of
        // "0".
        clearMessage();
    }
    //清除消息数量，更新统计UI，代表消息已查看阅读
    private void clearMessage() {
        MsgBean msgBean = new MsgBean();
        msgBean.unread_count = "0";
        EventObj eventObj = new EventObj<>(Event.MESSAGE_DATA, msgBean);
        EventBusUtil.sendEvent(eventObj);

    }

    private void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_message_empty));
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        SuperTextView refreshTV = emptyView.findViewById(R.id.stv_refresh);
        // The shared empty layout has a refresh button, which this screen hides.
        refreshTV.setVisibility(View.GONE);
        textView.setText(getString(R.string.message_center_empty));
        mAdapter.setEmptyView(emptyView);
    }

}
