/*
 * Binds another merchant account, or changes an existing binding, for a merchant passed in as a
 * JSON string. initViews attaches the presenter and turns the bind button on or off as the two
 * fields change. initData parses the merchant, shows its icon and name, and asks the presenter for
 * any saved binding. If the presenter calls back through onGetBindinfoSuccess, the fields are
 * filled in and the button label changes, and onClick reads that label to decide between updating
 * the bound id and creating a new binding. A successful save opens the success page and closes
 * this one.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.BindOtherMer;
import vip.hqq.shenpi.bean.BindOtherMerBean;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.business.BindOtherMerPresent;
import vip.hqq.shenpi.business.view.BindotherMerchantView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.widget.ShapeImageView;

/**
 * 修改绑定账/密码
 */

public class ModifyBindAccountActivity extends BaseActivity implements View.OnClickListener,BindotherMerchantView{
    @BindView(R.id.mer_img)
    ShapeImageView imge;
    @BindView(R.id.mer_name)
    TextView name;
    @BindView(R.id.input_account)
    EditText nameET;
    @BindView(R.id.account_password)
    EditText passwordET;
    @BindView(R.id.bind_btn)
    TextView bindTV;

    /**
     * Parsed from the intent in initData, and its boundId, name and id all go into the save
     * request.
     */
    private BindList.BindMerchant merchant;

    private BindOtherMerPresent bindOtherMerPresent;


    public static void gotoModifyBindAccountActivity(Context context, String merchant){
        Intent intent = new Intent(context, ModifyBindAccountActivity.class);
        intent.putExtra("bind_mer_string", merchant);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bind_account;
    }

    @Override
    public void initViews() {
        setTitleText("绑定账号");
        bindOtherMerPresent = new BindOtherMerPresent();
        bindOtherMerPresent.attachView(this);
        bindTV.setOnClickListener(this);
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The account needs more than two non-space characters and the password at least
                // one. For example, "ab" with any password keeps the button off, while "abc" with
                // "1" turns it on.
                if (s.toString().trim().length()>2 && !TextUtils.isEmpty(passwordET.getText().toString().trim())){
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                }else {
                    bindTV.setSelected(false);
                    bindTV.setClickable(false);
                }
            }
        });


        passwordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same rule as the account watcher, so whichever field changes last, the
                // button reflects both fields.
                if (s.toString().trim().length()>0 && nameET.getText().toString().trim().length()>2){
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                }else {
                    bindTV.setSelected(false);
                    bindTV.setClickable(false);
                }
            }
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("bind_mer_string")){
            // Uses fastjson to turn the extra back into a BindMerchant, and the field names in the
            // JSON must match that class.
            merchant = JSONObject.parseObject(intent.getStringExtra("bind_mer_string"), BindList.BindMerchant.class);
            Glide.with(this).load(merchant.icon).into(imge);
            name.setText(merchant.name);
            // Concatenating with "" sends boundId to the presenter as a string.
            bindOtherMerPresent.getbindinfo(this, "" +merchant.boundId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bind_btn:
                // Checks again that neither field is blank, because the text watchers only run
                // once the user has typed.
                if (!TextUtils.isEmpty(nameET.getText().toString().trim()) && !TextUtils.isEmpty(passwordET.getText().toString().trim())){
                    BindOtherMer otherMer = new BindOtherMer();
                    // The label matches only after onGetBindinfoSuccess has set it, so an existing
                    // binding keeps its boundId, and any other label sends -1 to mark a new
                    // binding.
                    if (bindTV.getText().equals("修改账号/密码")){
                        otherMer.id = merchant.boundId;
                    }else {
                        //新增绑定
                        otherMer.id = -1;
                    }
                    otherMer.name = merchant.name;
                    otherMer.username = nameET.getText().toString().trim();
                    otherMer.password = passwordET.getText().toString().trim();
                    otherMer.isBound = 1;
                    otherMer.type = 0;
                    // businessId carries the merchant's own id, while id above carries the
                    // binding's id.
                    otherMer.businessId = merchant.id;
                    bindOtherMerPresent.saveBond(this,otherMer);
                }

                break;
        }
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

    @Override
    public void onBindSuccess(BindOtherMerBean bindOtherMerBean) {
        LogUtil.e("devuser", "绑定成功的信息：" + bindOtherMerBean.success_info.username);
        // The success page gets its message from a string resource, and finish removes this form
        // from the back stack.
        BindAccountSuccessActivity.gotoBindAccountSuccessActivity(ModifyBindAccountActivity.this,getResources().getString(R.string.bind_account_ok));
        finish();
    }

    @Override
    public void onRegisterSuccess(BindOtherMerBean bindOtherMerBean) {

    }

    @Override
    public void onGetBindinfoSuccess(BindOtherMer otherMer) {
        nameET.setText(otherMer.username);
        passwordET.setText(otherMer.password);
        // 已有绑定信息：按钮改为修改，onClick 据此带上 boundId
        bindTV.setText("修改账号/密码");
    }
}
