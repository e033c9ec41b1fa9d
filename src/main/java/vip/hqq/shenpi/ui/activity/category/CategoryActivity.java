/*
 * Shows the category screen by placing one TypeListFragment, with cat_id -1 as its argument, into
 * the fl_category container under a title; the activity has no listeners or data loading of its
 * own.
 */
package vip.hqq.shenpi.ui.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.fragment.TypeListFragment;

/**
 * 分类页：与首页分类比价 tab 内容相同
 */
public class CategoryActivity extends BaseActivity {

    public static void gotoCategoryActivity(Context context) {
        context.startActivity(new Intent(context, CategoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_layout;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.category_title);
        // Adds the fragment only when the container is empty, so when the activity is recreated
        // and the fragment manager restores the old fragment, a second copy is not stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_category) == null) {
            TypeListFragment fragment = new TypeListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cat_id", -1);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_category, fragment).commit();
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }
}
