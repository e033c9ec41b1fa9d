/*
 * Opens the shopping cart as its own screen. gotoShopCartActivity puts the chosen tab into the
 * launch intent. initViews hides the toolbar, reads the tab back under the same extra key, and
 * adds a ShoppingCartFragment into the frame container. The fragment receives that tab plus a
 * fixed cart-type value of 1.
 */
package vip.hqq.shenpi.ui.activity.shopcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.fragment.ShoppingCartFragment;

/**
 * 购物车
 *
 */
public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.fl_contain)
    FrameLayout mFlContain;
    private String mTab;//选择的tab

    /**
     * 进入购物车页面
     * @param context
     * @param tab 选择的tab
     */
    public static void gotoShopCartActivity(Context context,String tab){
        Intent intent = new Intent(context,ShopCartActivity.class);
        // The extra key must match the one read in initViews, or mTab comes back null.
        intent.putExtra("extra_shop_cart_select_type",tab);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        mTab = getIntent().getStringExtra("extra_shop_cart_select_type");
        addFragment();
    }

    private void addFragment() {
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_shop_cart_type",1);
        // A null tab, when the launcher passed none, is forwarded to the fragment unchanged.
        bundle.putString("extra_shop_cart_select_type",mTab);//选择的哪一个
        shoppingCartFragment.setArguments(bundle);
        // The fragment is added rather than replaced, so each call to addFragment stacks another
        // fragment in the container; initViews calls it once.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contain,shoppingCartFragment).commit();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_shop_cart_layout;
    }
}
