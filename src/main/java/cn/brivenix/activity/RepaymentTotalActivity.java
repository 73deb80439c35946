/*
 * Loads the current customer's loans that still await repayment and shows a summary plus a list of
 * them. onCreate binds the views and sends the request with the customer id. On a status 200 reply
 * it hands the body to bindLoanInfo, which fills the four summary labels and switches between the
 * loan list and the empty-state panel. Any other status leaves the layout as inflated.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.adapter.RepaymentTotalAdapter;
import cn.brivenix.data.param.GetNeedPayLoansParam;
import cn.brivenix.data.vo.GetNeedPayLoansVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;

public class RepaymentTotalActivity extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.borrow_money)
    TextView borrowMoney;
    @Bind(R.id.repay_date)
    TextView repayDate;
    @Bind(R.id.borrow_num)
    TextView borrowNum;
    @Bind(R.id.delay_num)
    TextView delayNum;
    @Bind(R.id.lv_repay)
    ListView lvRepay;
    @Bind(R.id.no_loan)
    ImageView noLoan;
    @Bind(R.id.no_loan_rl)
    RelativeLayout noLoanRl;

    private int sumMoney;
    private String recentPayDay;
    private int payBackNum;
    private int overDueNumber;
    private RepaymentTotalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_total);
        ButterKnife.bind(this);

        NetReq netReq = new NetReq(this);
        GetNeedPayLoansParam param = new GetNeedPayLoansParam();
        param.data = new GetNeedPayLoansVo();
        param.custId = BaseService.getInstance().userInfo.custId;
        netReq.request(param, new NetReq.Callback<GetNeedPayLoansVo>() {
            @Override
            protected void _onResponse(GetNeedPayLoansVo response) {
                if (response.status == 200) {
                    GetNeedPayLoansVo.Body body = response.data;
                    bindLoanInfo(body);
                }
            }
        });


    }

    public void bindLoanInfo(GetNeedPayLoansVo.Body body) {


        // 绑定数据
        sumMoney = body.sumMoney;//总应还金额
        recentPayDay = body.recentPayDay;//最近还款日
        payBackNum = body.payBackNum;//待还款笔数
        overDueNumber = body.overDueNumber;//待还款逾期笔数

        borrowMoney.setText(MoneyDecimal.getInstance().formatMoney(sumMoney));//总应还金额

        // Strings longer than ten characters show characters 5 through 9, so a value shaped like
        // YYYY-MM-DD hh:mm shows as MM-DD. Null shows "-", and strings of ten characters or fewer,
        // empty included, show unchanged.
        if (recentPayDay != null && recentPayDay.length() > 10) {
            repayDate.setText(recentPayDay.substring(5, 10));
        } else if (recentPayDay == null) {
            repayDate.setText("-");
        } else {
            repayDate.setText(recentPayDay);
        }

        borrowNum.setText(payBackNum + "");//待还款笔数
        delayNum.setText(overDueNumber + "");//待还逾期款笔数


        // A non-empty loans list shows the list and hides the no-loan panel; an empty one does the
        // reverse.
        if (body.loans.size() > 0) {
            lvRepay.setVisibility(View.VISIBLE);
            noLoanRl.setVisibility(View.GONE);
        } else {
            lvRepay.setVisibility(View.GONE);
            noLoanRl.setVisibility(View.VISIBLE);
        }
        // Each call builds a new adapter over body.loans, replacing any earlier one.
        adapter = new RepaymentTotalAdapter(this, body.loans);
        lvRepay.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.no_loan_rl})
    public void onViewClicked(View view) {
        // Only back is handled; a click on no_loan_rl matches no case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
