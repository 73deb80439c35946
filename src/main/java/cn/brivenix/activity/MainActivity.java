/*
 * Hosts the main screen, which has a bottom bar of three tabs. The home and my tabs swap
 * HomeFragment and MyFragment inside R.id.main_container by hiding and showing them in one
 * transaction. The hk tab opens RepaymentTotalActivity when BaseService holds a user and
 * LoginActivity otherwise. onStart attempts a token login whenever BaseService reports no login,
 * and onWindowFocusChanged raises an expired-authentication popup from the user's status fields.
 * onDestroy stores false under "isUpdate".
 */
package cn.brivenix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.fragment.HomeFragment;
import cn.brivenix.fragment.MyFragment;
import cn.brivenix.services.BaseService;
import cn.brivenix.utils.LoginByTokenUtils;

public class MainActivity extends BaseActivity {


    @Bind(R.id.rl_home_fragment)
    RelativeLayout rlHomeFragment;
    @Bind(R.id.rl_my_fragment)
    RelativeLayout rlMyFragment;
    @Bind(R.id.rl_hk_fragment)
    RelativeLayout rlHkFragment;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.iv_my)
    ImageView ivMy;
    @Bind(R.id.tv_my)
    TextView tvMy;
    @Bind(R.id.iv_hk)
    ImageView ivHk;
    @Bind(R.id.tv_hk)
    TextView tvHk;

    //管理Fragment的对象
    private int currentTabId = R.id.rl_home_fragment;
    /**
     * Each stays null until showFragment first adds it or onCreate finds it by tag after a
     * restore; showFragment and hideCurrentFragments both test for null.
     */
    private HomeFragment homeFragment;
    private MyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        rlHomeFragment.setSelected(true);
        // Fragments restored from saved state are taken back, not added a second time. Home shows
        // before any tab is clicked; it matches the initial currentTabId.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("my");
        showFragment(R.id.rl_home_fragment);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each return to this screen retries the token login until isLogin
        // becomes true.
        if (!BaseService.getInstance().isLogin) {
            LoginByTokenUtils utils = new LoginByTokenUtils();
            utils.loginByToken(this);
        }
    }

    /**
     * The popup fills the screen and takes focus, and outside touches do not dismiss it, so only
     * the close icon calls dismiss. sign is a drawable resource ID for the logo. The go-to button
     * opens AuthenticationActivity without dismissing the popup.
     */
    public void showAuthenticationPopup(String title, String content, int sign) {
        View view = View.inflate(MainActivity.this, R.layout.authentication_overdue, null);
        TextView tvOverdueTitle = (TextView) view.findViewById(R.id.tv_overdue_title);
        TextView tvOverdueContent = (TextView) view.findViewById(R.id.tv_overdue_content);
        TextView tvGotoAuthentication = (TextView) view.findViewById(R.id.tv_goto_authentication);
        ImageView ivCloseOval = (ImageView) view.findViewById(R.id.iv_close_oval);
        ImageView ivOverdueLogoTv = (ImageView) view.findViewById(R.id.iv_overdue_logo);
        ivOverdueLogoTv.setImageResource(sign);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        tvOverdueTitle.setText(title);
        tvOverdueContent.setText(content);
        tvGotoAuthentication.setOnClickListener(new GotoAuthenticationClick(this));
        ivCloseOval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

    }


    @OnClick({R.id.rl_home_fragment, R.id.rl_my_fragment, R.id.rl_hk_fragment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_fragment:
                // A click on the tab already shown does nothing. Otherwise the fragment, the icon
                // and label state and currentTabId are updated in that order.
                if (view.getId() != currentTabId) {
                    showFragment(view.getId());
                    updateTabState(view.getId());
                    currentTabId = view.getId();
                }

                break;
            case R.id.rl_my_fragment:
                if (view.getId() != currentTabId) {
                    showFragment(view.getId());
                    updateTabState(view.getId());
                    currentTabId = view.getId();
                }
                break;
            case R.id.rl_hk_fragment:
                // A non-null userInfo stands for a signed-in user here; LoginHandler sets it and
                // ModifyPasswordCall clears it. This tab never changes currentTabId or the shown
                // fragment.
                if(BaseService.getInstance().userInfo!=null){
                    Intent intent = new Intent(getApplicationContext(), RepaymentTotalActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after the popup closes or after another activity returns, so this runs
        // repeatedly; clearing oldStatus before each popup makes the prompt one-time. Example:
        // with oldStatus 1, zfbStatus 0 and mobileStatus 0, only the Alipay popup shows, because
        // the first block sets oldStatus to 0 and the second test then fails.
        if (hasFocus) {
            if (BaseService.getInstance().userInfo != null) {
                if (BaseService.getInstance().userInfo.oldStatus == 1 && BaseService.getInstance().userInfo.zfbStatus == 0) {
                    BaseService.getInstance().userInfo.oldStatus = 0;
                    showAuthenticationPopup("支付宝认证已过期", "支付宝认证两个月认证一次，认证完成后才可进行借款操作", R.drawable.ic_alipay_popup);
                }
                if (BaseService.getInstance().userInfo.oldStatus == 1 && BaseService.getInstance().userInfo.mobileStatus == 0) {
                    BaseService.getInstance().userInfo.oldStatus = 0;
                    showAuthenticationPopup("运营商认证已过期", "运营商认证两个月认证一次，认证完成后才可进行借款操作", R.drawable.ic_phone_popup);
                }
            }
        }
    }

    /**
     * Hides every existing fragment, then either adds the requested one with the tag that onCreate
     * searches for or shows the existing instance, all in one transaction. An ID other than the
     * two tabs commits with both fragments hidden.
     */
    private void showFragment(int id) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideCurrentFragments(fragmentTransaction);
        if (id == R.id.rl_home_fragment) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                fragmentTransaction.add(R.id.main_container, homeFragment, "home");
            } else {
                fragmentTransaction.show(homeFragment);
            }
        } else if (id == R.id.rl_my_fragment) {
            if (myFragment == null) {
                myFragment = new MyFragment();
                fragmentTransaction.add(R.id.main_container, myFragment, "my");
            } else {
                fragmentTransaction.show(myFragment);
            }
        }
        // commit schedules the transaction rather than running it immediately.
        fragmentTransaction.commit();
    }

    private void hideCurrentFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }

    /**
     * Clears all four icon and label views, then marks the pair for id. The hk ID would leave all
     * of them cleared, though onViewClicked never passes it here.
     */
    private void updateTabState(int id) {
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivMy.setSelected(false);
        tvMy.setSelected(false);
        switch (id) {
            case R.id.rl_home_fragment:
                ivHome.setSelected(true);
                tvHome.setSelected(true);
                break;
            case R.id.rl_my_fragment:
                ivMy.setSelected(true);
                tvMy.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences sp;
        // Each destruction resets the "isUpdate" flag in its own preferences file to false.
        sp = getSharedPreferences("isUpdate", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isUpdate", false);
        editor.apply();
    }

    /**
     * A static listener that holds the activity through an explicit field; each click starts
     * AuthenticationActivity.
     */
    static class GotoAuthenticationClick implements View.OnClickListener {
        final MainActivity activity;
        GotoAuthenticationClick(MainActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, AuthenticationActivity.class);
            activity.startActivity(intent);
        }
    }
}
