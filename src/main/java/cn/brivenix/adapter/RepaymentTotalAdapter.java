/*
 * Feeds a ListView with rows built from a loan list the adapter holds by reference. Each bound row
 * gets a fresh click listener that starts BMdetailActivity with that loan's loanId under the
 * "loanid" extra.
 */
package cn.brivenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.activity.BMdetailActivity;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.utils.MoneyDecimal;

import java.util.List;

/**
 * Loans still to repay: amount, due day and whether it is overdue; a row opens the loan's detail.
 */
public class RepaymentTotalAdapter extends BaseAdapter {
    private Context context;
    private List<LoanOrderVo.Load> loans;

    public RepaymentTotalAdapter(Context context, List<LoanOrderVo.Load> loans) {
        this.context = context;
        this.loans = loans;
    }

    @Override
    public int getCount() {
        // The list must not be null; unlike BMDetailAdapter there is no empty fallback.
        return loans.size();
    }

    @Override
    public Object getItem(int position) {
        return loans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repay, parent, false);
        }
        final LoanOrderVo.Load loan = loans.get(position);
        ((TextView) convertView.findViewById(R.id.repay_money)).setText(MoneyDecimal.getInstance().formatMoney(loan.reqMoney) + "元");
        ((TextView) convertView.findViewById(R.id.repay_end_time)).setText(loan.endTime.substring(0, 10));
        ((TextView) convertView.findViewById(R.id.repay_state)).setText(loan.lateFlag == 1 ? "已逾期" : "待还款");
        // Replaced on every bind because rows are recycled; the listener captures this position's
        // loan, not the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BMdetailActivity.class);
                // BMdetailActivity receives the loan through the "loanid" extra, so both sides
                // must use the same key.
                intent.putExtra("loanid", loan.loanId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
