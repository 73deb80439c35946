/*
 * Lets the user pick a loan amount on a slider and shows the costs of that amount before moving on
 * to the contract. onCreate first sends a config request for the daily interest and management fee
 * values, then reads the credit limits from the shared user info and sets up the slider.
 * updateAmounts runs both when the config reply arrives and on each slider change, so the rate
 * fields keep their default 0 until that reply has arrived. The next button passes the amount and
 * handleFeeCents to ContractActivity.
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.ConfigParam;
import cn.brivenix.data.vo.ConfigVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.MoneyDecimal;
import cn.brivenix.view.SliderRuler;

/**
 *  借款第一步页面
 */
public class LoanNextActivity extends BaseActivity {

    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.weight_ruler)
    SliderRuler weightRuler;
    @Bind(R.id.bank_card)
    TextView bankCard;
    @Bind(R.id.arrival_money)
    TextView arrivalMoney;
    @Bind(R.id.loanamount)
    TextView loanamount;
    @Bind(R.id.loannext)
    Button loannext;
    @Bind(R.id.magfee_btn)
    ImageView magfeeBtn;
    @Bind(R.id.mannage_detial)
    RelativeLayout mannageDetial;
    @Bind(R.id.magfee_tv)
    TextView magfeeTv;
    @Bind(R.id.interest_txt)
    TextView interestTxt;
    @Bind(R.id.magfee_txt)
    TextView magfeeTxt;
    @Bind(R.id.interest_tv)
    TextView interestTv;


    /**
     * Set only by the slider listener; it stays 0 until the first slider change, also when the
     * config reply triggers updateAmounts.
     */
    int loanAmount;  //借款金额
    int authedCreditYuan;
    int usedCreditYuan;
    int availableCredit;  //可用额度
    private Drawable highDrawable;
    private Drawable shortDrawable;
    private Drawable highlightDrawable;

    private NetReq netReq = new NetReq(this);
    MoneyDecimal moneyDecimal = new MoneyDecimal();
    private float interest;
    private float magFee;
    private int handleFeeCents;
    private int totalFeeCents;
    private float interestDaily;
    private String bankName;
    private String cardNumber;
    private float magFeeDaily;
    private float totalDeduction;
    float interestDay;
    float magFeeDay;
    float interestRate;
    float magFeeRate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loannext);
        ButterKnife.bind(this);
        TitleEt.setText("我要借款");

        // The reply comes later, so setupSlider in loadCreditInfo runs before any rate is known.
        requestConfig();

        loadCreditInfo();
    }

    /**
     * 获取用户总额度、已用额度、可用额度
     */
    private void loadCreditInfo(){

        // Loaded here because setupSlider, called at the end of this method, passes them to
        // initRuler.
        highDrawable = getResources().getDrawable(R.drawable.gradations_high);
        shortDrawable = getResources().getDrawable(R.drawable.gradations_short);
        highlightDrawable = getResources().getDrawable(R.drawable.gradations_highlight);

        // Integer division truncates: an authedCredit of 250000 gives 25 and a usedCredit of
        // 120000 gives 12, so availableCredit is 13.
        authedCreditYuan = BaseService.getInstance().userInfo.authedCredit / 10000;  //用户总额度
        usedCreditYuan = BaseService.getInstance().userInfo.usedCredit / 10000; //用户已使用的额度

        availableCredit = authedCreditYuan - usedCreditYuan;  //可用额度=总额度-已用额度

        setupSlider();

    }


    private void requestConfig() {

        ConfigParam p = new ConfigParam();
        p.data = new ConfigVo();

        netReq.request(p, new NetReq.NetCall<ConfigParam>() {

            @Override
            public void onSuccess(ConfigParam baseParam) {

                ConfigVo.Body v = baseParam.data.body;
                interestDay = v.interestDay;  //日利率
                magFeeDay = v.magFeeDay;
                        /*                利息（%／天）            */
                interestRate = moneyDecimal.percentToRate(interestDay);
                interestDaily = moneyDecimal.basisPointsToRate(interestDay);
                interestTv.setText("借款利息（" + interestRate +"%／天）");
                        /*                 管理费（%／天）          */
                magFeeRate = moneyDecimal.percentToRate(magFeeDay);
                magFeeDaily = moneyDecimal.basisPointsToRate(magFeeDay);
                magfeeTv.setText("管理费（" + magFeeRate + "%／天）");
                        /*        计息，总费用，放款金额            */
                updateAmounts();
            }
        });
    }

    /**
     * 计息，总费用，放款金额
     */
    final void updateAmounts() {

        interest = loanAmount * interestDaily * 7;
        interest = moneyDecimal.calcInterest(loanAmount, interestRate);
        interestTxt.setText(interest + "元");  // 计息

        magFee = moneyDecimal.calcInterest(loanAmount, magFeeRate);
        magfeeTxt.setText(magFee + "元");  //管理费

        // Worked example: loanAmount 1000 with interest 7.0 and magFee 14.0 gives totalDeduction
        // 21.0; the subtraction is evaluated before the string is joined, so the label shows
        // "979.0元".
        totalDeduction = interest + magFee;
        arrivalMoney.setText(loanAmount - totalDeduction + "元"); //放款金额(元)

        //手续费(分)
        float interestCents = interest * 100;
        float magFeeCents = magFee * 100;
        // Scaling by 100 and the int cast truncate toward zero, so 21.0 becomes 2100 while a float
        // result such as 20.999 would become 2099.
        totalFeeCents = (int) (interestCents + magFeeCents);

        // It is computed from the amount scaled by 100 and the raw day values from the config
        // reply; this is the fee handed to the contract page.
        handleFeeCents = moneyDecimal.calcFee(loanAmount * 100, interestDay, magFeeDay);

        //获取当前绑定的银行卡
        bankName = BaseService.getInstance().userInfo.bankName;
        cardNumber = BaseService.getInstance().userInfo.cardNumber;
        // The card number must have at least four characters; a shorter or null value throws here
        // and stops the update.
        String strsub=cardNumber.substring(cardNumber.length() - 4);
        bankCard.setText(bankName + " （"+ strsub +"）"); //借款到银行卡
    }

    private void setupSlider() {
        // 是否大于1500
        if (availableCredit >= 15) {
            // 此处步长
            weightRuler.initRuler(
                    availableCredit + 2, highDrawable, shortDrawable,
                    highlightDrawable, 50, 9, 2, 15);
        } else {
            weightRuler.initRuler(
                    availableCredit + 2, highDrawable, shortDrawable,
                    highlightDrawable, 50, 9, 2, 1);
        }

        weightRuler.setSliderChangedListener(new SliderRuler.SliderChangedListener() {
            @Override
            public void onSliderChanged(int i) {
                loanamount.setText(i+"元");
                // Each move stores the amount and reruns updateAmounts, which also re-reads the
                // bound bank card.
                loanAmount = i; //借款金额（元）

                updateAmounts();
            }
        });
    }

    @OnClick({R.id.magfee_btn, R.id.loannext, R.id._title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:

                onBackPressed();
                overridePendingTransition(R.anim.donot_move,R.anim.slide_out_from_right);
                break;
            case R.id.magfee_btn: //查看管理费

                Intent it1 = new Intent(this, RateInquiryActivity.class);
                startActivity(it1);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.donot_move);
                break;
            case R.id.loannext:  //下一步：签署委托合同


                Intent it = new Intent(this, ContractActivity.class);
                // Example: an amount of 1000 is sent as 100000; ContractActivity reads both extras
                // with default 0 and forwards them to SignActivity.
                it.putExtra("reqMoney",loanAmount * 100);  //借款金额(分)
                it.putExtra("handleFee",handleFeeCents);  //手续费(分)
                startActivity(it);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.donot_move);

                break;
        }
    }
}
