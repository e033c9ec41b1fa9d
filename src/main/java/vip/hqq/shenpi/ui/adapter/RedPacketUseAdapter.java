/*
 * Shows red packets in a two-type list, with type 0 using the usable layout and type 1 the
 * unusable layout. Both types fill the amount, description, detail and end time through
 * normalDesp. Usable rows add a selected or unselected icon from isSelected, and unusable rows can
 * carry a section header. clear, replaceData and addAllData edit the constructor's list in place
 * and then refresh.
 */
package vip.hqq.shenpi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;
import vip.hqq.shenpi.utils.StringUtil;

public class RedPacketUseAdapter extends BaseMultiItemQuickAdapter<RedPacketItemBean, BaseViewHolder> {


    /**
     * This is the list given to the constructor; the three data methods change it directly.
     */
    public List<RedPacketItemBean> data;

    public RedPacketUseAdapter(List<RedPacketItemBean> data) {
        super(data);
        this.data = data;
        addItemType(0, R.layout.item_red_packet_use_layout);
        addItemType(1, R.layout.item_red_packet_useless_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {
        // Other view type values get nothing bound.
        switch (helper.getItemViewType()) {
            case 0:
                handlerUseContent(helper,item);
                break;
            case 1:
                handlerUselessContent(helper,item);
                break;
        }
    }

    private void handlerUselessContent(BaseViewHolder helper, RedPacketItemBean item) {
        normalDesp(helper,item);

        // Only rows flagged isHeader show the header. Its text is headerText when non-empty, else
        // the layout's default text.
        if (item.isHeader){
            helper.setVisible(R.id.tv_header_red_packet_useless,true);
            if (!StringUtil.isEmpty(item.headerText)){
                helper.setText(R.id.tv_header_red_packet_useless,item.headerText);
            }else {
                helper.setText(R.id.tv_header_red_packet_useless, mContext.getString(R.string.red_packet_useless_header));
            }
        }else {
            helper.setVisible(R.id.tv_header_red_packet_useless,false);
        }
    }

    private void handlerUseContent(BaseViewHolder helper, RedPacketItemBean item) {

        normalDesp(helper,item);

        // isSelected chooses the checked or unchecked icon on every bind, so the icon always
        // matches the item's current flag.
        if (item.isSelected){
            ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_red_packet_selected));
        }else {
            ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_red_packet_un_select));
        }
    }

    /**
     * Shared by both row types, so their layouts must each contain these four text view ids.
     */
    private void normalDesp(BaseViewHolder helper,RedPacketItemBean item){
        helper.setText(R.id.tv_price,item.amount);
        helper.setText(R.id.tv_price_tip,item.desc);
        helper.setText(R.id.tv_middle_contain,item.detail);
        helper.setText(R.id.tv_time_content,item.end_time_text);
    }



    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears the list before adding, so the adapter ends up with exactly the given items.
     */
    public void replaceData(List<RedPacketItemBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addAllData(List<RedPacketItemBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
