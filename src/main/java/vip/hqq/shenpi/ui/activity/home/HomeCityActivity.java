/*
 * Lets the user pick a city zone and returns that choice to the calling activity. A
 * HomeCityPresenter fetches the region zones. onLoadCitySuccess turns each zone into a City with
 * an index letter, sorts the cities and shows them in a ListView tied to a SectionBar. Picking an
 * entry, from the ListView or from the RecyclerView adapter, stores the zone id and name through
 * SPUtils. The activity then finishes with RESULT_OK and a HomeCityItemBean under
 * "extra_home_city_select". A missing or empty list shows the error view instead.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.City;
import vip.hqq.shenpi.bean.response.home.HomeCityItemBean;
import vip.hqq.shenpi.bean.response.home.HomeCityResp;
import vip.hqq.shenpi.business.HomeCityPresenter;
import vip.hqq.shenpi.business.view.IHomeCityView;
import vip.hqq.shenpi.ui.adapter.HomeCityAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.CommonUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.widget.cityList.CitySelectorAdapter;
import vip.hqq.shenpi.widget.cityList.SectionBar;

public class HomeCityActivity extends BaseActivity implements IHomeCityView{

    @BindView(R.id.rlv_city)
    RecyclerView mRlvCity;

    @BindView(R.id.lvCity)
    ListView lvCity;
    @BindView(R.id.sbCity)
    SectionBar sbCity;

    private HomeCityPresenter presenter;
    private HomeCityAdapter mCityAdapter;

    /**
     * Takes an Activity because the choice comes back through onActivityResult with the given
     * requestCode.
     */
    public static void gotoHomeCityActivity(Activity context,int requestCode){

        Intent intent=new Intent(context,HomeCityActivity.class);

        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_home_city_layout;
    }

    @Override
    protected void noNetRefresh() {
        // A retry after a no-network state repeats the same region request as initData.
        presenter.doCommonRegionZones(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.home_city_title));
        presenter = new HomeCityPresenter();
        presenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRlvCity.setLayoutManager(manager);
        // The RecyclerView adapter starts with an empty list; the click handler below reads its
        // items by position.
        mCityAdapter = new HomeCityAdapter(R.layout.item_home_city_layout,new ArrayList<HomeCityItemBean>());
        mRlvCity.setAdapter(mCityAdapter);
    }

    @Override
    public void initListeners() {

        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCityItemBean mItemBean = mCityAdapter.getItem(position);

                // The zone is saved to SPUtils before setResult, so the stored zone and the
                // returned extra always match.
                SPUtils.saveZoonId(HomeCityActivity.this,mItemBean.zone_id);
                SPUtils.saveZoonName(HomeCityActivity.this,mItemBean.zone_name);

                Intent intent = new Intent();
                intent.putExtra("extra_home_city_select",mItemBean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        presenter.doCommonRegionZones(this);
    }

    @Override
    public void onError(String errorMsg, int code) {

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
    public void onLoadCitySuccess(HomeCityResp resp) {
        // Only a non-null, non-empty list is shown; anything else goes to showEmptyView.
        if(resp.list != null && resp.list.size()>0){

            List<City> citys = new ArrayList<City>();

            for(HomeCityItemBean homeCityItemBean:resp.list){
                City city = new City();
                // zone_id is parsed as an int for each comparison, so a non-numeric id throws
                // NumberFormatException. These four ids get a fixed index letter; every other zone
                // takes the first character of its converted name.
                if(Integer.parseInt(homeCityItemBean.zone_id)==430100)
                {
                    city.setId("c");
                }
                else if(Integer.parseInt(homeCityItemBean.zone_id)==350200)//厦门
                {
                    city.setId("x");
                }
                else if(Integer.parseInt(homeCityItemBean.zone_id)==500100)//重庆
                {
                    city.setId("c");
                }
                else if(Integer.parseInt(homeCityItemBean.zone_id)==220100)//长春
                {
                    city.setId("c");
                }
                else {
                    // substring(0,1) throws if the conversion returns an empty string. A converted
                    // value of "abc", for example, gives the index "a".
                    city.setId(CommonUtils.converterToFirstSpell(homeCityItemBean.zone_name).substring(0,1));
                }
                city.setName(homeCityItemBean.zone_name);
                city.setZone_id(homeCityItemBean.zone_id);
                citys.add(city);
                //按照字母表进行排序（A-Z）
                Collections.sort(citys);
                // The adapter and the list bindings are rebuilt on every pass of the loop. After
                // the last pass, the ListView shows the full sorted list.
                final CitySelectorAdapter adapter = new CitySelectorAdapter(this, citys);
                lvCity.setAdapter(adapter);

                // Gives the SectionBar the list it works against.
                sbCity.setListView(lvCity);

                lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list holds City objects, so a HomeCityItemBean is rebuilt from the
                        // zone id and name. This returns the same extra type as the RecyclerView
                        // path.
                        HomeCityItemBean mItemBean = new HomeCityItemBean();
                        City city = (City) adapter.getItem(position);
                        mItemBean.zone_id = city.getZone_id();
                        mItemBean.zone_name = city.getName();

                        SPUtils.saveZoonId(HomeCityActivity.this,mItemBean.zone_id);
                        SPUtils.saveZoonName(HomeCityActivity.this,mItemBean.zone_name);

                        Intent intent = new Intent();
                        intent.putExtra("extra_home_city_select",mItemBean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });

            }

        }else{
            showEmptyView();
        }
    }


    /**
     * Delegates to BaseActivity.showErrorView with code 4, which is used here for an empty zone
     * list.
     */
    private void showEmptyView(){
        showErrorView(4);
    }
}
