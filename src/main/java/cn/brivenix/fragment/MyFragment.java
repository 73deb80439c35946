/*
 * Shows the My tab and sends its taps on to other screens. refresh reads the shared BaseService
 * user on every resume and each time the tab is shown again, and onClick reads it again at tap
 * time. Login state is therefore judged by userInfo being non-null, not by isLogin.
 */
package cn.brivenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivenix.R;
import cn.brivenix.activity.AuthenticationActivity;
import cn.brivenix.activity.LoginActivity;
import cn.brivenix.activity.MySetActivity;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;

/**
 * "My" tab: the logged-in phone number (or a login entry), the authentication centre and the
 * settings. Without a logged-in user every entry opens LoginActivity.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private TextView myPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        myPhone = (TextView) rootView.findViewById(R.id.my_phone);
        myPhone.setOnClickListener(this);
        rootView.findViewById(R.id.my_authentication).setOnClickListener(this);
        rootView.findViewById(R.id.my_set).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refresh();
    }

    private void refresh() {
        LoginByPhoneVo.Body user = BaseService.getInstance().userInfo;
        myPhone.setText(user != null ? user.phoneNo : "登录/注册");
    }

    @Override
    public void onClick(View v) {
        // When logged out, every entry leads to login. When logged in, my_set opens the settings
        // and any other entry, my_authentication, opens the authentication centre.
        Class<?> target = LoginActivity.class;
        if (BaseService.getInstance().userInfo != null) {
            // The phone number itself opens nothing once logged in.
            if (v.getId() == R.id.my_phone) return;
            target = v.getId() == R.id.my_set ? MySetActivity.class : AuthenticationActivity.class;
        }
        startActivity(new Intent(getContext(), target));
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
    }
}
