/*
 * Shows a two-page merchant screen: page 0 holds a MineMerFragment and page 1 a
 * MineNearbyMerFragment, switched either by tapping the radio tabs or by swiping the ViewPager.
 * initViews wires the tab and page listeners, and initData then builds the fragment list and
 * adapter and opens page 0. The two listeners drive each other, so a tap moves the pager and a
 * swipe re-checks the matching tab, with both paths setting the same selected state and text
 * colours. A single-thread executor lives from initData/onResume until onStop, which shuts it down
 * and sets it to null.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.fragment.MineMerFragment;
import vip.hqq.shenpi.ui.fragment.MineNearbyMerFragment;
import vip.hqq.shenpi.utils.TCEventHelper;

/**
 * 我的商家列表页面
 */

public class MineMerchantListActivity extends BaseActivity{

    @BindView(R.id.mine_mer_toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_mer_list_tab)
    RadioGroup radioGroup;
    @BindView(R.id.my_mer_btn)
    RadioButton myMerBtn;//我的商家
    @BindView(R.id.nearbr_mer_btn)
    RadioButton nearbyBtn;//附近展示
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /*viewpager碎片适配器*/
    private MyPageAdapter adapter;
    /**
     * Created once in initData and kept in fragmentList, whose order fixes the page index of each
     * fragment.
     */
    private MineMerFragment mineMerFragment;
    private MineNearbyMerFragment mineNearbyMerFragment;
    private List<Fragment> fragmentList; //存放fragment

    /**
     * Null from onStop until the next onResume, so any code using it from outside must check for
     * null first.
     */
    public ExecutorService executor;
    /**
     * 绑定入口
     */
    private String mFrom;

    /**
     * The caller's value is stored under the "merchant_from_bind" key, which initViews reads back
     * into mFrom.
     */
    public static void gotoMineMerchantListActivity(Context context, String from){
        Intent intent = new Intent(context, MineMerchantListActivity.class);
        intent.putExtra("merchant_from_bind", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_merchant_list;
    }

    @Override
    public void initViews() {
        // Hides the base class toolbar because the layout provides its own toolbar, whose
        // navigation icon closes the screen.
        getToolbar().setVisibility(View.GONE);
        // Sets the starting look of the first tab by hand, because the check listener below only
        // runs when the checked id changes.
        myMerBtn.setSelected(true);
        mFrom = getIntent().getStringExtra("merchant_from_bind");
        myMerBtn.setTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {

                // Each case sets both buttons and then moves the pager, so tab state and page
                // never drift apart when the user taps a tab.
                switch (checkId){
                    case R.id.my_mer_btn:
                        myMerBtn.setSelected(true);
                        myMerBtn.setTextColor(getResources().getColor(R.color.white));
                        nearbyBtn.setSelected(false);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.nearbr_mer_btn:
                        // Runs each time the nearby tab becomes checked, which includes a swipe to
                        // page 1, because onPageSelected calls radioGroup.check.
                        tcClickNearBy();
                        myMerBtn.setSelected(false);
                        myMerBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        nearbyBtn.setSelected(true);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.white));
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe from page 0 to page 1 calls check(nearbr_mer_btn); RadioGroup then fires
                // onCheckedChanged, which sends the event and calls setCurrentItem(1) again. The
                // pager is already on page 1, so that call does nothing and the two listeners do
                // not loop.
                switch (position){
                    case 0:
                        radioGroup.check(R.id.my_mer_btn);
                        myMerBtn.setSelected(true);
                        myMerBtn.setTextColor(getResources().getColor(R.color.white));
                        nearbyBtn.setSelected(false);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        radioGroup.check(R.id.nearbr_mer_btn);
                        myMerBtn.setSelected(false);
                        myMerBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        nearbyBtn.setSelected(true);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.white));
                        viewPager.setCurrentItem(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends the click event with an empty JSON object as its extra data.
     */
    private void tcClickNearBy() {
        JSONObject jsonObject=new JSONObject();
        TCEventHelper.onEvent(MineMerchantListActivity.this, "myMcht_click_nearbyMcht", jsonObject);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Guards against making a second executor if onResume has already made one.
        if (executor == null){
            executor = Executors.newSingleThreadExecutor();
        }
        fragmentList = new ArrayList<>();
        mineMerFragment = new MineMerFragment();
        mineNearbyMerFragment = new MineNearbyMerFragment();

        // The explicit indexes pin fragment positions to the tab cases: 0 for my merchants and 1
        // for nearby.
        fragmentList.add(0,mineMerFragment);
        fragmentList.add(1,mineNearbyMerFragment);

        //设置适配器
        adapter = new MyPageAdapter(getSupportFragmentManager(),fragmentList,MineMerchantListActivity.this);
        viewPager.setAdapter(adapter);
        // Page 0 matches the tab state set in initViews, so the first screen shows my merchants as
        // selected.
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop 关掉了线程池，回到本页再建，公告才能继续轮播
        if (executor == null){
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // shutdown lets queued tasks finish but accepts no new ones, and setting the field to null
        // tells onResume to create a new executor.
        if (executor != null){
            executor.shutdown();
            executor = null;
        }
    }






    /**
     * Serves the fragments straight from the list it is given, so the page count and order follow
     * that list.
     */
    public static class MyPageAdapter extends FragmentPagerAdapter{

        private List<Fragment> list;
        private Context context;
        public MyPageAdapter(FragmentManager fm , List<Fragment> list , Context context) {
            super(fm);
            this.list = list;
            this.context = context;
            // Commits an empty transaction on the given manager, using the variant that does not
            // throw if the state is already saved.
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position itself as the item id, so FragmentPagerAdapter tags each page's
            // fragment by its index.
            return position;
        }
    }
}
