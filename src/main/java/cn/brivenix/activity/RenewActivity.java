package cn.brivenix.activity;

import android.os.Bundle;

/**
 * Renewal: RepaymentActivity's screen, channels and payment path, showing the renewal fee
 * (handlefee plus latefee) and paying it with type "1".
 */
public class RenewActivity extends RepaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // RepaymentActivity shows and totals "borrowmoney" plus "latefee"; for a renewal the first
        // part is the service fee.
        getIntent().putExtra("borrowmoney", getIntent().getIntExtra("handlefee", 0));
        repayType = "1";
        super.onCreate(savedInstanceState);
    }
}
