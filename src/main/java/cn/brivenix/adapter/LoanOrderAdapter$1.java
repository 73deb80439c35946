package cn.brivenix.adapter;

import android.content.Intent;
import android.view.View;

import cn.brivenix.activity.BMdetailActivity;

/**
 * Row click handler of the loan order list: opens the loan's detail screen.
 */
class LoanOrderAdapter$1 implements View.OnClickListener {
    final LoanOrderAdapter adapter;
    final int position;

    LoanOrderAdapter$1(LoanOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BMdetailActivity.class);
        intent.putExtra("loanid", adapter.items.get(position).loanId);
        adapter.context.startActivity(intent);
    }
}
