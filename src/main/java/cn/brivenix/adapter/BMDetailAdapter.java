/*
 * Feeds a ListView with late-fee rows built from a list the adapter holds by reference. getCount
 * guards a null list, so getView and getItem are only asked for positions that exist.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.data.vo.GetLoanDetailVo;
import cn.brivenix.utils.MoneyDecimal;

import java.util.List;

/**
 * Late-fee rows of the loan detail: time and amount in yuan, a reduction (type 2) with a minus
 * sign. A null list shows no rows.
 */
public class BMDetailAdapter extends BaseAdapter {
    private Context context;
    private List<GetLoanDetailVo.Latefees> lateFees;

    public BMDetailAdapter(Context context, List<GetLoanDetailVo.Latefees> lateFees) {
        this.context = context;
        this.lateFees = lateFees;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getView or getItem for a
        // position.
        return lateFees == null ? 0 : lateFees.size();
    }

    @Override
    public Object getItem(int position) {
        return lateFees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; a recycled row has both texts
            // overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_late_fee, parent, false);
        }
        GetLoanDetailVo.Latefees fee = lateFees.get(position);
        ((TextView) convertView.findViewById(R.id.late_fee_time)).setText(fee.createTime);
        ((TextView) convertView.findViewById(R.id.late_fee_money)).setText((fee.type == 2 ? "-" : "")
                + MoneyDecimal.getInstance().formatMoney(fee.money) + "元");
        return convertView;
    }
}
