/*
 * Shows feedback categories in a grid, lets the user pick one and type a message, and submits both
 * through FeedBackModel. initData fetches the category list and onDoFeedType refills the grid. A
 * tap on a category records its id and highlights it, and the submit button checks the text before
 * calling saveSuggest. A successful save toasts and closes the screen, while a failure only shows
 * the server message and leaves the form as typed.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.FeedBackType;
import vip.hqq.shenpi.bean.SaveSuggestBean;
import vip.hqq.shenpi.bridge.model.FeedBackModel;
import vip.hqq.shenpi.business.view.FeedbackView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.ui.adapter.FeedbackAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 意见反馈：选择反馈类型，填写内容后提交
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView, FeedbackAdapter.ItemClicked, View.OnClickListener {

    @BindView(R.id.gv_feedback_type)
    GridView mGvFeedbackType;
    @BindView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.tv_feedback_submit)
    TextView mTvFeedbackSubmit;
    private FeedBackModel mModel = new FeedBackModel();
    private FeedbackAdapter mAdapter;
    /**
     * Category list handed to the adapter in initViews; onDoFeedType clears and refills this same
     * instance instead of assigning a new list.
     */
    private List<FeedBackType.FeedType> mTypes = new ArrayList<>();
    /**
     * Id of the chosen category; it keeps this initial value, and is submitted with it, when no
     * category was tapped.
     */
    private String mTypeId = "";

    public static void gotoFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_feedback_layout;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.feedback_title);
        // The adapter must exist before onDoFeedType or onItemClicked runs, since both call it
        // directly.
        mAdapter = new FeedbackAdapter(this, mTypes, this);
        mGvFeedbackType.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mTvFeedbackSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mModel.doFeedBackTypeList(this, new ResponseListener<FeedBackType>() {
            @Override
            protected void onSuccess(FeedBackType data) {
                onDoFeedType(data);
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
    public void onDoFeedType(FeedBackType bean) {
        mTypes.clear();
        // A missing list leaves the grid empty instead of keeping the categories from an earlier
        // load.
        if (bean.list != null) {
            mTypes.addAll(bean.list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(FeedBackType.FeedType bean, int position) {
        // Only the last tapped category counts; selecting another overwrites the id and moves the
        // highlight.
        mTypeId = bean.id;
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so no view id check is done.
        // The text is trimmed, so surrounding spaces are never sent.
        String content = mEtFeedbackContent.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToastCenter(this, getString(R.string.feedback_content_empty));
            return;
        }
        // The chosen category id and the trimmed text go to the server, and the result is routed
        // to doSubmitOK or doSubmitError.
        mModel.saveSuggest(this, mTypeId, content, new ResponseListener<SaveSuggestBean>() {
            @Override
            protected void onSuccess(SaveSuggestBean data) {
                doSubmitOK(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                doSubmitError(msg, code);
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
    public void doSubmitOK(SaveSuggestBean result) {
        ToastUtil.showToast(this, R.string.feedback_submit_success);
        // The form closes only after a confirmed save, so after a failed one the typed text stays
        // for another try.
        finish();
    }

    @Override
    public void doSubmitError(String responseString, int code) {
        ToastUtil.showErrorToast(this, responseString);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
