/*
 * Home tab that shows the user's credit totals, an unread notice badge and an advertising
 * carousel, and routes taps to login or to the loan, order, repayment and notice screens.
 * onCreateView binds the views and starts the carousel request. onStart redraws the totals from
 * the user cached in BaseService. onResume fetches the user again with the token kept in
 * SharedPreferences, stores the result in BaseService and in those preferences, then reloads the
 * carousel and the totals. The loan button repeats that fetch before checkLoanAccess decides which
 * screen to open, so BaseService.userInfo and surplusCredit are state shared by all these paths.
 */
package cn.brivenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.activity.AuthenticationActivity;
import cn.brivenix.activity.LoanNextActivity;
import cn.brivenix.activity.LoanOrderActivity;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MyLoanActivity;
import cn.brivenix.activity.RepaymentTotalActivity;
import cn.brivenix.activity.SystemNotifyActivity;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.bean.SystemNotify;
import cn.brivenix.bean.SystemNotifyDao;
import cn.brivenix.data.param.ActivityImgsParam;
import cn.brivenix.data.param.GetCustInfoByTokenParam;
import cn.brivenix.data.vo.ImageVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.InitService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.utils.UrlSkip;
import cn.brivenix.utils.ViewFactory;
import cn.brivenix.viewpager.CycleViewPager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.system_notify_sign)
    ImageView systemNotifySign;
    @Bind(R.id.position_tv)
    TextView positionTv;
    @Bind(R.id.position_txt)
    TextView positionTxt;
    @Bind(R.id.borrowing_limit)
    TextView borrowingLimit;
    @Bind(R.id.borrowing_txt)
    TextView borrowingTxt;
    @Bind(R.id.borrow_limit_rl)
    LinearLayout borrowLimitRl;
    @Bind(R.id.surplus_limit)
    TextView surplusLimit;
    @Bind(R.id.surplus_txt)
    TextView surplusTxt;
    @Bind(R.id.surplus_limit_rl)
    LinearLayout surplusLimitRl;
    @Bind(R.id.loan_btn)
    TextView loanBtn;
    @Bind(R.id.loan_order_rl)
    RelativeLayout loanOrderRl;
    @Bind(R.id.repayment_rl)
    RelativeLayout repaymentRl;
    @Bind(R.id.phone_image)
    ImageView phoneImage;
    @Bind(R.id.review_image)
    ImageView reviewImage;
    //轮播图控件
    CycleViewPager cycleViewPager;
    //轮播图图片集合容器
    private List<ImageView> imageViews = new ArrayList<>();


    //活动图片 显示使用
    ArrayList<ImageVo.Image> adImages;
    /**
     * Kept so onCreateView can return the same inflated tree that ButterKnife bound.
     */
    private View rootView;
    @Bind(R.id.system_notify_number)
    TextView systemNotifyNumber;
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Whole-unit credit values taken from the cached user by integer division by 100.
     * surplusCredit is also read by checkLoanAccess and keeps any negative value.
     */
    private int totalCredit;
    private int usedCredit;
    private int surplusCredit;
    private ActivityImgsParam activityImgsParam;
    /**
     * The DAO, query and result list are rebuilt on each refreshHomeData call and are not reused
     * elsewhere.
     */
    private SystemNotifyDao systemNotifyDao;
    private Query<SystemNotify> systemNotifyQuery;
    private List<SystemNotify> systemNotifies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no parent passed, the layout root's own layout parameters are not applied against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_home, null);

        // Binding here fills the view fields that refreshHomeData, in onStart, and the click
        // handler write to.
        ButterKnife.bind(this, rootView);
        initCycleViewPager();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the tab starts and uses only the cached user; no request is made here.
        refreshHomeData();
    }

    public void refreshHomeData() {
        // Without a cached user nothing is touched, so the labels and badge keep whatever they
        // showed before.
        if (BaseService.getInstance().userInfo != null) {
            DaoSession daoSession = InitService.getInstance(getActivity()).getDaoSession();
            systemNotifyDao = daoSession.getSystemNotifyDao();
            String phone = BaseService.getInstance().userInfo.phoneNo;
            // Selects rows where (Type is "1" OR Phone is this user's phone) AND Isread is "1";
            // greenDAO adds whereOr and where as ANDed conditions.
            systemNotifyQuery = systemNotifyDao.queryBuilder().whereOr(SystemNotifyDao.Properties.Type.eq("1"), SystemNotifyDao.Properties.Phone.eq(phone))
                    .where(SystemNotifyDao.Properties.Isread.eq("1")).build();
            systemNotifies = systemNotifyQuery.list();
            // The badge is only ever shown here; it is hidden when the notice icon is tapped.
            if (systemNotifies.size() > 0) {
                systemNotifyNumber.setVisibility(View.VISIBLE);
            }
            // Truncates the stored amount: authedCredit 500050 gives 5000. With total 3000 and
            // used 3500 the surplus is -500, which the label shows as "0".
            totalCredit = BaseService.getInstance().userInfo.authedCredit / 100;
            usedCredit = BaseService.getInstance().userInfo.usedCredit / 100;
            surplusCredit = totalCredit - usedCredit;
            positionTxt.setText(Integer.toString(totalCredit));   /*显示总额度*/
            borrowingTxt.setText(Integer.toString(usedCredit));       /*显示已借款额度*/
            if (surplusCredit < 0) {
                surplusTxt.setText("0");
            } else {
                surplusTxt.setText(Integer.toString(surplusCredit));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * 初始化图片轮播对象
     */
    final void initCycleViewPager() {
        // The carousel is a child fragment looked up by id, so the layout must declare it.
        cycleViewPager = (CycleViewPager) getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);

        // Runs on every initCycleViewPager call: once from onCreateView and again after each
        // successful user refresh.
        initImageLoader();//初始化图片加载器
        loadAdImages();//加载广告图片到集合中

    }


    /**
     * 加载广告图片到集合中
     */
    private void loadAdImages() {
        // The list is emptied before the request; refreshBanner fills it again when the images
        // arrive.
        imageViews.clear();
        activityImgsParam = new ActivityImgsParam();
        // A fresh, empty ImageVo goes in data; the callback reads the parsed reply from the data
        // of the parameter it receives.
        activityImgsParam.data = new ImageVo();


        NetReq req = new NetReq(getActivity());
        // Only onSuccess is handled here, so a failed request leaves the carousel as it was.
        req.request(activityImgsParam, new NetReq.NetCall<ActivityImgsParam>() {
            @Override
            public void onSuccess(final ActivityImgsParam imgsParam) {

                // A response with null data or no images, or one that arrives after this tab has
                // left its screen, leaves the carousel unchanged.
                if (imgsParam.data != null && imgsParam.data.Body != null && !imgsParam.data.Body.isEmpty() && isAdded()) {

                    adImages = imgsParam.data.Body;
                    refreshBanner();
                    //将第一个轮播图片加载在最后 ，最后一个加载在第一个，实现无缝轮播
                    //这样第一张的时候，轮播到第一张，再滚动就会滚到最后一张，这样就成为了无缝轮播
                }

            }
        });
    }

    /**
     * Pads the list so it loops: with images A, B, C the views become C, A, B, C, A, which is size
     * + 2. adImages holds at least one entry here.
     */
    final void refreshBanner() {

        // Cleared first so a repeated call starts from an empty list and does not stack a second
        // set of views.
        imageViews.clear();
        // With a single image A the list becomes A, A, A (size 3), and auto-scroll is then turned
        // off below.
        imageViews.add(ViewFactory.getImageView(getContext(), adImages.get(adImages.size() - 1).coverImg));
        for (int i = 0; i < adImages.size(); i++) {
            imageViews.add(ViewFactory.getImageView(getContext(), adImages.get(i).coverImg));
        }
        imageViews.add(ViewFactory.getImageView(getContext(), adImages.get(0).coverImg));

        cycleViewPager.setCycle(true);

        // The pager receives both the padded views and the unpadded adImages; the click position
        // it reports is used as an index into adImages.
        cycleViewPager.setData(imageViews, adImages, cycleListener);

        if (adImages.size() > 1) {
            cycleViewPager.setAutoScroll(true);
        } else {
            cycleViewPager.setAutoScroll(false);
        }
        // Interval in milliseconds, so the pager advances every five seconds when auto-scroll is
        // on.
        cycleViewPager.setInterval(5000);
        cycleViewPager.start();

    }

    private CycleViewPager.ImageCycleViewListener cycleListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {
            // The tapped entry's url_address is handed to UrlSkip together with the host activity.
            UrlSkip.newIntent(getActivity()).skipUrl(adImages.get(position).url_address, getActivity());
        }

    };

    private void initImageLoader() {
        // Shows icon_stub while an image loads and the advertisement drawable when the URI is
        // empty or loading fails; results are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_stub) // resource or drawable
                .showImageForEmptyUri(R.drawable.advertisement) // resource or drawable
                .showImageOnFail(R.drawable.advertisement) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // LIFO makes the most recently requested image load first; Md5FileNameGenerator names the
        // disk cache files; denyCacheImageMultipleSizesInMemory keeps one size per URI in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only the local view list is emptied; the pager is neither stopped nor given new data
        // here.
        imageViews.clear();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; the network callbacks check isAdded before
        // they write to the views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onStart, so the cached totals are drawn first and drawn again once
        // this fetch succeeds.
        refreshUserInfo();
    }

    @OnClick({R.id.system_notify_sign, R.id.loan_btn, R.id.loan_order_rl, R.id.repayment_rl})
    public void onViewClicked(View view) {
        // Each case first checks for a cached user; without one it opens LoginActivity with the
        // same slide-in transition.
        switch (view.getId()) {
            case R.id.system_notify_sign:
                if (BaseService.getInstance().userInfo != null) {
                    // Hides the badge before opening the notice list; refreshHomeData shows it
                    // again if matching rows still exist.
                    systemNotifyNumber.setVisibility(View.GONE);
                    Intent intent = new Intent(getContext(), SystemNotifyActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.loan_btn:
                if (BaseService.getInstance().userInfo != null) {
                    // Loan access is judged on freshly fetched user data, not the cached copy. If
                    // the stored token is empty, this tap does nothing.
                    fetchUserInfoForLoan();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.loan_order_rl:
                if (BaseService.getInstance().userInfo != null) {
                    Intent intent = new Intent(getContext(), LoanOrderActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.repayment_rl:
                if (BaseService.getInstance().userInfo != null) {
                    Intent intent = new Intent(getContext(), RepaymentTotalActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
        }
    }

    private void refreshUserInfo() {
        // The token lives in the private preferences file "token" under the key "token"; an empty
        // string means none is stored, and no request is made.
        SharedPreferences sp = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        if (!"".equals(token)) {
            GetCustInfoByTokenParam gcbp = new GetCustInfoByTokenParam();
            // The stored token is placed in BaseService before the request is sent.
            BaseService.getInstance().token = token;
            gcbp.data = new LoginByPhoneVo();
            NetReq net = new NetReq(getActivity());
            net.request(gcbp, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                @Override
                public void onSuccess(GetCustInfoByTokenParam params) {
                    // params.data is read without a null check. A null body, or a reply that
                    // arrives after this tab has left its screen, leaves the cached user and the
                    // stored token unchanged.
                    if (params.data.body != null && isAdded()) {
                        LoginByPhoneVo.Body lbBody = params.data.body;
                        BaseService.getInstance().userInfo = lbBody;
                        // The cached user and token are replaced by the server's reply, and that
                        // token is written back to preferences; apply saves asynchronously.
                        BaseService.getInstance().token = lbBody.token;

                        SharedPreferences sp = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("token", lbBody.token);
                        editor.apply();
                        // Rebuilds the carousel, which sends a new image request, and redraws the
                        // totals from the user just stored.
                        initCycleViewPager();
                        refreshHomeData();
                    }
                }
            });
        }

    }

    private void fetchUserInfoForLoan() {
        SharedPreferences sp = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        if (!"".equals(token)) {
            GetCustInfoByTokenParam gcbp = new GetCustInfoByTokenParam();
            BaseService.getInstance().token = token;
            gcbp.data = new LoginByPhoneVo();
            NetReq net = new NetReq(getActivity());
            net.request(gcbp, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                @Override
                public void onSuccess(GetCustInfoByTokenParam params) {
                    if (params.data.body != null && isAdded()) {
                        LoginByPhoneVo.Body lbBody = params.data.body;
                        BaseService.getInstance().userInfo = lbBody;
                        BaseService.getInstance().token = lbBody.token;
                        SharedPreferences sp = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("token", lbBody.token);
                        editor.apply();

                        // refreshHomeData must run before checkLoanAccess, because it recomputes
                        // surplusCredit from the newly fetched user.
                        refreshHomeData();
                        checkLoanAccess();

                    }
                }
            });
        }
    }

    /**
     * Requires all four status fields to equal 2; otherwise the auth popup is shown. If they pass
     * but surplusCredit is 0 or less (for example total 5000 and used 5000), a toast is shown.
     * Otherwise hasElinkman == 1 opens LoanNextActivity and any other value opens MyLoanActivity.
     */
    final void checkLoanAccess() {
        if (BaseService.getInstance().userInfo.certificationStatus == 2 && BaseService.getInstance().userInfo.cardBindStatus == 2 && BaseService.getInstance().userInfo.mobileStatus == 2 && BaseService.getInstance().userInfo.zfbStatus == 2) {
            if (surplusCredit > 0) {
                if (BaseService.getInstance().userInfo.hasElinkman == 1) {
                    Intent intent = new Intent(getContext(), LoanNextActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Intent intent = new Intent(getContext(), MyLoanActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
            } else {
                Toast.makeText(getActivity(), "您的信用额度已全部用完", Toast.LENGTH_SHORT).show();
            }
        } else {
            showAuthPopup();
        }
    }

    /**
     * Shows the authentication prompt centred on screen. The wait button only closes it; the other
     * button opens AuthenticationActivity and then closes it.
     */
    public void showAuthPopup() {
        View need = View.inflate(getActivity(), R.layout.item_authentication, null);
        TextView tvWait = (TextView) need.findViewById(R.id.tv_wait);
        TextView tvAuth = (TextView) need.findViewById(R.id.tv_authentication_now);

        final PopupWindow pop = showPopupWindow(need, Gravity.CENTER);

        tvWait.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tvAuth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                startActivity(intent);
                pop.dismiss();

            }
        });
    }

}
