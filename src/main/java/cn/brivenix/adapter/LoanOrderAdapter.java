/*
 * Shows loan orders as rows with the requested amount, the apply and repayment dates and a status
 * badge, and opens a loan's detail screen when a row is tapped. The adapter keeps the list it is
 * given rather than a copy, so replaceData and addData change the caller's list too. Each data
 * change redraws every row. Binding reads a row's entry by position, and the click handler reads
 * it again by that same position when the row is tapped.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.utils.MoneyDecimal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoanOrderAdapter extends RecyclerView.Adapter {
    List<LoanOrderVo.Load> items;
    Context context;
    /**
     * These are shared across rows and cleared before each bind, so a date that does not parse
     * shows empty.
     */
    private String applyDate;
    private String repaymentDate;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindViewHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder((ViewGroup)parent,viewType);
    }

    public LoanOrderAdapter(Context context,List<LoanOrderVo.Load> dataList){
        this.items = dataList;
        this.context=context;
    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        //加载Item的布局参数
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loanlist_item_layout, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(ViewHolder holder, final int position){
        //显示申请金额
        holder.loanLimit.setText(MoneyDecimal.getInstance().formatMoney(items.get(position).reqMoney) + "元");
        //显示申请时间和还款时间
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        applyDate = repaymentDate = null;
        try {
            // parse(String) reads only from the start of the text, so anything after the day, such
            // as a time, is dropped when the date is formatted back. If reqTime fails, endTime is
            // never tried; if only endTime fails, the apply date still shows.
            Date date1=sdf.parse(items.get(position).reqTime);
            applyDate = sdf.format(date1);
            Date date2=sdf.parse(items.get(position).endTime);
            repaymentDate = sdf.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.applyDate.setText(applyDate);
        holder.repaymentDate.setText(repaymentDate);
        //显示标签
        int loanStatus = items.get(position).loanStatus;
        // Statuses 2 and 4 share a badge, and 3 and 6 pick theirs by lateFlag. A status outside
        // 0–6, or a lateFlag other than 0 or 1, sets nothing here, so the recycled row keeps its
        // previous badge.
        switch (loanStatus){
            case 0:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_two);
                break;
            case 1:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_three);
                break;
            case 2:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_six);
                break;
            case 3:
            case 6:
                if (items.get(position).lateFlag == 0){
                    holder.loanLabel.setBackgroundResource(R.drawable.ic_one);
                }else if (items.get(position).lateFlag == 1){
                    holder.loanLabel.setBackgroundResource(R.drawable.ic_five);
                }
                break;
            case 4:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_six);
                break;
            case 5:
                holder.loanLabel.setBackgroundResource(R.drawable.ic_four);
                break;

        }

        //点击事件
        holder.loanItem.setOnClickListener(new LoanItemClick(this, position));
    }


    /**
     * Shows list in place of the current rows.
     */
    public void replaceData(List<LoanOrderVo.Load> list) {
        addData(list, true);
    }

    /**
     * A first page replaces the rows, a later page is appended to them.
     */
    public void addData(List<LoanOrderVo.Load> list, boolean firstPage) {
        // When list is this adapter's own items list, clearing first leaves nothing to add back,
        // so the rows end up empty.
        if (firstPage) items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView loanLimit,applyDate,repaymentDate;
        public ImageView loanLabel;
        public RelativeLayout loanItem;
        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused for every position the holder is
            // bound to.
            loanLimit = (TextView) itemView.findViewById(R.id.loan_limit);
            applyDate = (TextView) itemView.findViewById(R.id.apply_datetxt);
            repaymentDate = (TextView) itemView.findViewById(R.id.repayment_datetxt);
            loanLabel = (ImageView) itemView.findViewById(R.id.loan_label);
            loanItem = (RelativeLayout) itemView.findViewById(R.id.loan_item);
        }
    }

    /**
     * Row click handler of the loan order list: opens the loan's detail screen.
     */
    static class LoanItemClick implements View.OnClickListener {
        /**
         * Holds the adapter rather than the row, so onClick reaches its context and its current
         * items.
         */
        final LoanOrderAdapter adapter;
        final int position;

        LoanItemClick(LoanOrderAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(adapter.context, BMdetailActivity.class);
            // The position was captured at bind time, and the entry is read from the items list as
            // it is at click time. The detail screen gets the loan id under the key "loanid".
            intent.putExtra("loanid", adapter.items.get(position).loanId);
            adapter.context.startActivity(intent);
        }
    }
}
