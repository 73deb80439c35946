/*
 * Shows one loan's details. onCreate binds the views, builds a request from the intent's "loanid"
 * extra and the current customer id, and sends it through NetReq. When the response's info is "0",
 * the JSON is parsed into loanDetail, and fillDetailViews writes the amounts, times and status
 * into the views and builds the late-fee list with a total row appended. The status also decides
 * whether the epaymentOrRenew bar is shown. onViewClicked reads loanDetail and totalLateFee to
 * start the repayment or renewal screens, so both depend on a successful response having arrived
 * first.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.adapter.BMDetailAdapter;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetLoanDetailParam;
import cn.brivenix.data.vo.GetLoanDetailVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.GsonUtils;
import cn.brivenix.utils.MoneyDecimal;

import java.util.List;

/**
 * 借款详情
 */
public class BMdetailActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.money_ic)
    ImageView moneyIc;
    @Bind(R.id.money_sign)
    RelativeLayout moneySign;
    @Bind(R.id.tv_money_sum)
    TextView tvMoneySum;
    @Bind(R.id.borrow_info_Rl)
    RelativeLayout borrowInfoRl;
    @Bind(R.id.tv_fixed_period)
    TextView tvFixedPeriod;
    @Bind(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @Bind(R.id.tv_borrowing_state)
    TextView tvBorrowingState;
    @Bind(R.id.tv_application_time)
    TextView tvApplicationTime;
    @Bind(R.id.tv_lending_time)
    TextView tvLendingTime;
    @Bind(R.id.borrow_info_ll)
    LinearLayout borrowInfoLl;
    @Bind(R.id.line2)
    TextView line2;
    @Bind(R.id.lv_late_fee)
    ListView lvLateFee;//滞纳金 明细列表数据
    @Bind(R.id.tv_immediate_repayment)
    TextView tvImmediateRepayment;
    @Bind(R.id.tv_renew)
    TextView tvRenew;
    @Bind(R.id.no_lisi_data)
    TextView noLisiData;//无滞纳金显示
    @Bind(R.id.tv_late_fee)
    TextView tvLateFee;
    @Bind(R.id.what_sign)
    ImageView whatSign;
    @Bind(R.id.epayment_or_renew)
    LinearLayout epaymentOrRenew;

    /**
     * Picks the branch in requestLoanDetail; only 1 has a case, so any other value sends no
     * request.
     */
    private int loadType = 1;
    /**
     * Null until a successful response is parsed; fillDetailViews and the repayment and renew
     * clicks dereference it.
     */
    GetLoanDetailVo loanDetail = null;

    private BMDetailAdapter lateFeeAdapter;
    /**
     * The object held by lvLateFee, read in fillDetailViews; its height is changed in place rather
     * than replaced.
     */
    private LinearLayout.LayoutParams lateFeeLayoutParams;

    /**
     * Net late fee: type-1 entries add to it and type-2 entries subtract. It also fills the total
     * row and the "latefee" extra sent to the repayment and renew screens.
     */
    private int totalLateFee = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmdetail);

        ButterKnife.bind(this);

        lvLateFee = (ListView) findViewById(R.id.lv_late_fee);


        Intent intent = getIntent();
        // A missing extra yields null, which is put on the request unchanged.
        String loanId = intent.getStringExtra("loanid");

        GetLoanDetailParam getLoanDetailParam = new GetLoanDetailParam();
        getLoanDetailParam.data = new GetLoanDetailVo();
        // Requires BaseService to already hold userInfo; if it is null, this line throws before
        // any request is sent.
        getLoanDetailParam.custId = BaseService.getInstance().userInfo.custId;
        getLoanDetailParam.loanId = loanId;
        requestLoanDetail(getLoanDetailParam, loadType);
        // Empty placeholder adapter; fillDetailViews replaces it with one built over the late-fee
        // list.
        lateFeeAdapter = new BMDetailAdapter(this, null);
    }

    /**
     * Only type 1 is handled: p is cast to GetLoanDetailParam, so any other param class would
     * throw, and the views are updated only from inside the callback.
     */
    private void requestLoanDetail(BaseParam p, int type) {
        NetReq requester = new NetReq(this);
        switch (type) {
            case 1:
                GetLoanDetailParam param = (GetLoanDetailParam) p;
                requester.getLoanDetail(param, new NetReq.HttpsCallbackListener() {
                    @Override
                    public void netReqOk(String data, int what, String info) {
                        // An info of "0" marks success; any other info is shown as a toast and the
                        // views keep their layout contents. info must not be null here.
                        if (info.equals("0")) {
                            loanDetail = GsonUtils.json2Bean(data, GetLoanDetailVo.class);
                            fillDetailViews();
                        } else {
                            Toast.makeText(BMdetailActivity.this, "" + info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Must run after loanDetail is set. Amounts go through MoneyDecimal.formatMoney; the service
     * charge gets a 元 suffix, the requested sum does not.
     */
    final void fillDetailViews() {
        lateFeeLayoutParams = (LinearLayout.LayoutParams) lvLateFee.getLayoutParams();
        tvServiceCharge.setText(MoneyDecimal.getInstance().formatMoney(loanDetail.body.handleFee) + "元");
        // Requires at least 16 characters: a "yyyy-MM-dd HH:mm:ss" value is cut to "yyyy-MM-dd
        // HH:mm"; shorter strings throw StringIndexOutOfBoundsException.
        tvApplicationTime.setText(loanDetail.body.reqTime.substring(0, 16));
        // Eleven characters keep "yyyy-MM-dd " including the trailing space, so the two dates are
        // joined by 至; each time needs at least 11 characters.
        tvLendingTime.setText(loanDetail.body.startTime.substring(0, 11) + "至" + loanDetail.body.endTime.substring(0, 11));
        tvMoneySum.setText(MoneyDecimal.getInstance().formatMoney(loanDetail.body.reqMoney));

        setBorrowingState(loanDetail.body.loanStatus, loanDetail.body.lateFlag, tvBorrowingState);

        List<GetLoanDetailVo.Latefees> lateFees = loanDetail.body.latefees;
        // A null or empty list hides the list view and shows noLisiData instead.
        if (lateFees != null && lateFees.size() > 0) {
            GetLoanDetailVo.Latefees lastLate = new GetLoanDetailVo.Latefees();
            // Entries whose type is neither 1 nor 2 are ignored. Example: type 1/30, type 1/20,
            // type 2/10 gives 30 + 20 - 10 = 40.
            for (int i = 0; i < loanDetail.body.latefees.size(); i++) {
                GetLoanDetailVo.Latefees late = loanDetail.body.latefees.get(i);
                 if (late.type == 1) {
                    totalLateFee += late.money;
                } else if(late.type == 2) {
                    totalLateFee -= late.money;
                }
            }
            // The total is appended to the very list held in the response, as a type-1 row
            // labelled 总额, so it shows as the last row and the list grows by one.
            lastLate.type = 1;
            lastLate.createTime = "总额";
            lastLate.money = totalLateFee;
            lateFees.add(lastLate);

            // Runs after the append, so the height is scaled by entries plus one: a 40 px height
            // with 3 fees becomes 40 × 4 = 160 px.
            lateFeeLayoutParams.height = lateFeeLayoutParams.height * loanDetail.body.latefees.size();
            lateFeeAdapter = new BMDetailAdapter(this, lateFees);
            lvLateFee.setAdapter(lateFeeAdapter);
            lateFeeAdapter.notifyDataSetChanged();
        } else {
            lvLateFee.setVisibility(View.GONE);
            noLisiData.setVisibility(View.VISIBLE);
        }
        // Focusable-in-touch-mode is needed for requestFocus to take effect while the screen is in
        // touch mode.
        tvApplicationTime.setFocusable(true);
        tvApplicationTime.setFocusableInTouchMode(true);
        tvApplicationTime.requestFocus();
    }


    /**
     * 判断还款状态
     *
     * @param loanStatus
     * @param tvBorrowingState
     */
    private void setBorrowingState(int loanStatus, int lateFlag, TextView tvBorrowingState) {
        // For statuses 3 and 6 the late flag decides which one is shown: lateFlag 0 gives 3 (已放款),
        // 1 gives 6 (已逾期), and any other flag keeps the incoming status. Example: loanStatus 3
        // with lateFlag 1 is shown as 已逾期.
        if (loanStatus == 3 || loanStatus == 6) {
            if (lateFlag == 0) {
                loanStatus = 3;
            } else if (lateFlag == 1) {
                loanStatus = 6;
            }
        }
        // Only 3 and 6 make epaymentOrRenew visible; 2 and 4 share the same text and colour; an
        // unmatched status leaves the view as laid out.
        switch (loanStatus) {
            case 0:
                tvBorrowingState.setText("申请中");
                tvBorrowingState.setTextColor(getResources().getColor(R.color.success_authentication_state));
                break;
            case 1:
                tvBorrowingState.setText("申请失败");
                tvBorrowingState.setTextColor(getResources().getColor(R.color.cccccc));
                break;
            case 2:
                tvBorrowingState.setText("放款中");//放款中
                tvBorrowingState.setTextColor(getResources().getColor(R.color.green247b53));
                break;
            case 3:
                tvBorrowingState.setText("已放款");
                tvBorrowingState.setTextColor(getResources().getColor(R.color.success_authentication));
                epaymentOrRenew.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvBorrowingState.setText("放款中");
                tvBorrowingState.setTextColor(getResources().getColor(R.color.green247b53));
                break;
            case 5:
                tvBorrowingState.setText("正常结束");
                tvBorrowingState.setTextColor(getResources().getColor(R.color.fed953));
                break;
            case 6:
                tvBorrowingState.setText("已逾期");
                tvBorrowingState.setTextColor(getResources().getColor(R.color.e7372d));
                epaymentOrRenew.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only back, what_sign, tv_immediate_repayment and tv_renew have cases; clicks on the other
     * listed ids pass through the switch without effect.
     */
    @OnClick({R.id.back, R.id.tv_money_sum, R.id.tv_fixed_period, R.id.tv_service_charge, R.id.tv_borrowing_state, R.id.tv_application_time, R.id.tv_lending_time, R.id.no_lisi_data, R.id.epayment_or_renew, R.id.what_sign, R.id.tv_immediate_repayment, R.id.tv_renew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.what_sign://利率说明页面
                Intent rateIntent = new Intent(BMdetailActivity.this, RateInquiryActivity.class);
                startActivity(rateIntent);
                break;
            case R.id.tv_immediate_repayment:
                // The repayment and renew branches read loanDetail, so a successful response must
                // have arrived; loanId is sent as a String, while totalLateFee goes as an int
                // extra.
                Intent intent = new Intent(this, RepaymentActivity.class);
                intent.putExtra("borrowmoney", loanDetail.body.reqMoney);
                intent.putExtra("handlefee", loanDetail.body.handleFee);
                intent.putExtra("orderno", loanDetail.body.orderNo);
                intent.putExtra("loanid", loanDetail.body.loanId + "");
                intent.putExtra("latefee", totalLateFee);
                startActivity(intent);
                break;
            case R.id.tv_renew:
                Intent renewIntent = new Intent(this, RenewActivity.class);
                renewIntent.putExtra("handlefee", loanDetail.body.handleFee);
                renewIntent.putExtra("reqmoney", loanDetail.body.reqMoney);
                renewIntent.putExtra("latefee", totalLateFee);
                renewIntent.putExtra("orderno", loanDetail.body.orderNo);
                renewIntent.putExtra("loanid", loanDetail.body.loanId + "");
                startActivity(renewIntent);
                break;
        }
    }
}
