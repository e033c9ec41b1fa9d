/*
 * Shows the merchants the user has bound as a grid, or an empty view with a bind button, and plays
 * a timed series of text notices above it. onResume resets the lists and asks the presenter for
 * page "1" of the bound list. When that list has items, onLoadMyMerListSuccess fills the grid and
 * requests notice texts. The notice callback runs a sleep loop on the hosting
 * MineMerchantListActivity's executor, and that loop posts SHOW_TOAST and DISMISS_TOAST messages
 * to a Handler that updates the toast TextView. A tap on a grid card goes through BindClicked to
 * bindBtn, which logs an event and opens the modify screen with the merchant as JSON.
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.Carousel;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.business.MineMerFragmentPresenter;
import vip.hqq.shenpi.business.view.MineMerFragmentView;
import vip.hqq.shenpi.ui.activity.BindMerchantAccountActivity;
import vip.hqq.shenpi.ui.activity.MineMerchantListActivity;
import vip.hqq.shenpi.ui.activity.ModifyBindAccountActivity;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.ui.inter.BindClicked;
import vip.hqq.shenpi.utils.CommonUtils;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.widget.ShapeImageView;

public class MineMerFragment extends BaseFragment implements MineMerFragmentView, BindClicked {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.toast_tv)
    TextView toast;
    @BindView(R.id.bind_btn)
    TextView bindTV;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Replaced with a new instance on every non-empty load instead of being notified of changes.
     */
    private Adapter adapter;
    /**
     * Backing list handed to the adapter by reference. onResume creates a new list, and each load
     * clears and refills it.
     */
    private List<BindList.BindMerchant> list;

    private MineMerFragmentPresenter presenter;
    /**
     * Notice texts that the background loop iterates over. onResume swaps in a new list.
     */
    private List<String> toastList;

    /**
     * Last non-null response. A later null response leaves it unchanged, so tcClickBind can still
     * report the earlier count.
     */
    private BindList mBindList;

    @Override
    protected void getData(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_mer_fragment;
    }

    @Override
    public void initViews() {
        // onResume calls this presenter without a null check, so it depends on initViews having
        // run first.
        presenter = new MineMerFragmentPresenter();
        presenter.attachView(this);
        bindTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before navigation. mBindList is still null if the list has
                // not loaded yet.
                tcClickBind(mBindList);
                BindMerchantAccountActivity.gotoBindMerchantAccountActivity(getContext());
            }
        });
    }

    private void tcClickBind(BindList list) {
        JSONObject object = new JSONObject();
        try {
            // Before the list has loaded, or when is_bind_list is null, the event is still sent,
            // just without added_mcht_num.
            if (list != null && list.is_bind_list != null) {
                object.put("added_mcht_num", list.is_bind_list.size());
            }
            TCEventHelper.onEvent(getActivity(),"myEMcht_click_addEMcht",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // New lists on each resume. A grid adapter from an earlier load keeps the old list until
        // the next load replaces the adapter.
        list = new ArrayList<>();
        toastList = new ArrayList<>();
        presenter.requestMerchantListData(getContext(), "1");
    }

    @Override
    public void setHeader() {

    }

    @Override
    public void onError(String msg, int errorType) {
        ToastUtil.showErrorToast(getActivity(), msg);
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
    public void onLoadMyMerListSuccess(BindList bindList) {
        // A null response keeps the previous mBindList but still clears the grid list and shows
        // the empty view.
        if (bindList != null) {
            mBindList = bindList;
        }
        // Clearing first stops repeated load callbacks from adding the same merchants twice.
        list.clear();
        if (bindList != null && bindList.is_bind_list != null && bindList.is_bind_list.size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            for (BindList.BindMerchant bindMerchant : bindList.is_bind_list) {
                list.add(bindMerchant);
            }
            adapter = new Adapter(list, this);
            gridView.setAdapter(adapter);
            // Notice texts are requested only when at least one bound merchant exists.
            presenter.requestToastData(getContext());
        } else {
            titleLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadNoticeListSuccess(Carousel carousel) {
        if (carousel.carousel_text != null && carousel.carousel_text.size() > 0) {
            // The notice loop runs only inside MineMerchantListActivity with a non-null executor.
            // Otherwise the texts are dropped.
            if (getActivity() instanceof MineMerchantListActivity) {
                if (((MineMerchantListActivity) getActivity()).executor != null) {
                    ((MineMerchantListActivity) getActivity()).executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the executor thread. The UI changes go through sendMessage
                            // and the Handler, not directly.
                            toastList.clear();
                            toastList.addAll(carousel.carousel_text);
                            for (String text : toastList) {
                                try {
                                    // For each text the loop waits for CommonUtils.getRandom(2000,
                                    // 5000) ms, shows the text, waits 2000 ms, then hides it.
                                    // Three texts therefore take about 3 × (2–5 s + 2 s), which is
                                    // 12 to 21 seconds.
                                    Thread.sleep(CommonUtils.getRandom(2000, 5000));
                                    sendMessage(SHOW_TOAST, text);
                                    Thread.sleep(2000);
                                    sendMessage(DISMISS_TOAST, "");
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Grid adapter over the fragment's list. Each card click is passed to the BindClicked it was
     * given, which is the fragment.
     */
    public class Adapter extends BaseAdapter {
        private List<BindList.BindMerchant> list;
        private BindClicked bindClicked;

        public Adapter(List<BindList.BindMerchant> list, BindClicked clicked) {
            this.list = list;
            bindClicked = clicked;
        }

        @Override
        public int getCount() {
            // A null list shows zero cells.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder reuse: the three child views are looked up only when a cell is first
            // inflated, then read back from the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(GonaApplication.getContext(), R.layout.item_my_mer_layout, null);
                holder = new ViewHolder();
                holder.icon = convertView.findViewById(R.id.icon);
                holder.name = convertView.findViewById(R.id.name);
                holder.cardView = convertView.findViewById(R.id.card_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final BindList.BindMerchant bindMerchant = list.get(position);
            holder.name.setText(bindMerchant.name);
            // Glide loads the merchant's icon into the recycled image view, so a reused cell gets
            // the current merchant's image.
            Glide.with(GonaApplication.getContext()).load(bindMerchant.icon).into(holder.icon);
            // The listener is set again on every bind so that a recycled cell reports its current
            // merchant, not the one it first showed.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindClicked.bindBtn(bindMerchant);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ShapeImageView icon;
            TextView name;
            CardView cardView;
        }
    }

    /**
     * Logs a tap on a bound merchant, with its name, under the "myEMcht_click_eMcht" event.
     */
    private void tcClickHasBind(BindList.BindMerchant bindMerchant) {
        JSONObject object = new JSONObject();
        try {
            object.put("merchant_name",bindMerchant.name);
            TCEventHelper.onEvent(getActivity(),"myEMcht_click_eMcht",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindBtn(BindList.BindMerchant bindMerchant) {
        tcClickHasBind(bindMerchant);
        // The merchant is passed to the next screen as a fastjson string, not as an object.
        ModifyBindAccountActivity.gotoModifyBindAccountActivity(getContext(), JSON.toJSONString(bindMerchant));

    }

    /**
     * Message codes that the background notice loop sends to the Handler below.
     */
    private static final int SHOW_TOAST = 100;
    private static final int DISMISS_TOAST = 101;
    /**
     * Created during field initialisation, so it handles messages on the looper of the thread that
     * constructed the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_TOAST:
                    String text = (String) msg.obj;
                    // An empty text is ignored, and the toast keeps whatever state it already had.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    // The null check covers messages that arrive after the views have been
                    // unbound.
                    if (toast != null) {
                        toast.setBackgroundResource(R.drawable.toast_shape);

                        toast.setText(text);

                        toast.setVisibility(View.VISIBLE);
                    }
                    break;
                case DISMISS_TOAST:
                    if (toast != null) {
                        // INVISIBLE hides the toast but keeps its layout space, so the grid does
                        // not shift.
                        toast.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    private void sendMessage(int what, String obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Drops show and hide messages that are still queued when the fragment stops.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
