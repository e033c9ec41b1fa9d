/*
 * Supplies rows for a vertical banner view. Each row shows a model's title, and tapping the row
 * shows a short toast with that model's url.
 */
package vip.hqq.shenpi.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.Model01;
import vip.hqq.shenpi.view.verticalbanner.BaseBannerAdapter;
import vip.hqq.shenpi.view.verticalbanner.VerticalBannerView;

public class SampleAdapter01 extends BaseBannerAdapter<Model01> {

    private List<Model01> mDatas;

    public SampleAdapter01(List<Model01> datas) {
        super(datas);

    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The layout is inflated without a parent, so layout parameters declared on the item root
        // are not applied against the banner view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_01, null);
    }

    @Override
    public void setItem(final View view, final Model01 data) {
        TextView tv = view.findViewById(R.id.tv_01);
        tv.setText(data.title);
        // The listener is set again on every setItem call, so a reused view always toasts the url
        // of the model it last showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(view.getContext(), data.url, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
