package com.braneza.taxpay.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.taxpay.R;
import com.braneza.taxpay.activity.A0_SigninActivity;

/**
 * The ll_me tab: the signed-in user's name, or a sign-in entry (result 1), and the self-service
 * charges entry (result 2), on which TabsFragment shows C0_ShoppingCartFragment.
 */
public class E0_ProfileFragment extends BaseFragment implements View.OnClickListener {
    private TextView user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e0_profile, container, false);
        ((TextView) view.findViewById(R.id.top_view_text)).setText("我的");
        view.findViewById(R.id.top_view_back).setVisibility(View.GONE);
        user = (TextView) view.findViewById(R.id.profile_user);
        view.findViewById(R.id.profile_charge).setOnClickListener(this);
        return view;
    }

    // Read on every return, so the name shows once A0_SigninActivity has stored it.
    @Override
    public void onResume() {
        super.onResume();
        String username = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("username", "");
        user.setText(username.equals("") ? "登录" : username);
        user.setOnClickListener(username.equals("") ? this : null);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), A0_SigninActivity.class);
        getActivity().startActivityForResult(intent, v.getId() == R.id.profile_user ? 1 : 2);
        getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
    }
}
