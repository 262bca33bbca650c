/*
 * Hosts a bottom bar with three clickable tab areas and swaps the matching fragment into
 * R.id.fragment_container. initView binds the bar's views, gives all three areas one shared
 * listener and shows the home tab. A tap resets every label to grey and every icon to its plain
 * drawable, then highlights the tapped tab green and swaps in its fragment. The home fragment is
 * created once and reused, while the category and profile fragments are created fresh on each tap.
 * onActivityResult can instead add the profile or shopping-cart fragment on top for request codes
 * 1 and 2.
 */
package com.braneza.taxpay.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.taxpay.R;

import java.util.ArrayList;
import java.util.List;

public class TabsFragment extends Fragment {
    /**
     * homeFragment is created on first selection and reused; searchFragment and profileFragment
     * are replaced by new instances on every selection; shoppingCartFragment is created only in
     * onActivityResult.
     */
    B0_IndexFragment homeFragment;
    D0_CategoryFragment searchFragment;
    E0_ProfileFragment profileFragment;
    C0_ShoppingCartFragment shoppingCartFragment;
    private static TextView shopping_cart_num;
    private static TextView shopping_cart_wait_num;
    private static LinearLayout shopping_cart_num_bg;
    private static LinearLayout shopping_cart_wait_num_bg;

    private LinearLayout mChatLinearLayout;
    private LinearLayout mFindLinearLayout;
    private LinearLayout mMeLinearLayout;
    private LinearLayout mmChatLinearLayout;
    private LinearLayout mmFindLinearLayout;
    private LinearLayout mmMeLinearLayout;
    private TextView mChatTextView;
    private TextView mFindTextView;
    private TextView mMeTextView;
    private ImageView mChatImageView;
    private ImageView mFindImageView;
    private ImageView mMeImageView;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with the container for layout parameters but not attached (false), because the
        // fragment manager attaches the returned view itself.
        View mainView = inflater.inflate(R.layout.toolbar, container, false);

        // initView also commits the default "tab_one" transaction, so the home fragment is
        // requested as soon as the view is built.
        initView(mainView);

        shared = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();
        return mainView;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);

        // Retaining the instance keeps this fragment and its fields, such as homeFragment, across
        // configuration changes of the host activity.
        this.setRetainInstance(true);
    }

    ImageView tab_one;
    ImageView tab_two;
    ImageView tab_three;
    ImageView tab_four;

    private void initView(View mainView) {
        mChatTextView = (TextView) mainView.findViewById(R.id.tv_chat);
        mFindTextView = (TextView) mainView.findViewById(R.id.tv_find);
        mMeTextView = (TextView) mainView.findViewById(R.id.tv_me);
        mChatImageView = (ImageView) mainView.findViewById(R.id.iv_chat);
        mFindImageView = (ImageView) mainView.findViewById(R.id.iv_find);
        mMeImageView = (ImageView) mainView.findViewById(R.id.iv_me);

        List<Fragment> list = new ArrayList<>();
        list.add(new B0_IndexFragment());
        list.add(new C0_ShoppingCartFragment());
        list.add(new D0_CategoryFragment());
        list.add(new D0_CategoryFragment());

        mChatLinearLayout = (LinearLayout) mainView.findViewById(R.id.ll_chat);
        mFindLinearLayout = (LinearLayout) mainView.findViewById(R.id.ll_find);
        mMeLinearLayout = (LinearLayout) mainView.findViewById(R.id.ll_me);

        mmChatLinearLayout = (LinearLayout) mainView.findViewById(R.id.ll_chat_small);
        mmFindLinearLayout = (LinearLayout) mainView.findViewById(R.id.ll_find_small);
        mmMeLinearLayout = (LinearLayout) mainView.findViewById(R.id.ll_me_small);

        // A single listener serves all three tab areas and tells them apart by view id.
        BottomLayoutListener listener = new BottomLayoutListener();
        mChatLinearLayout.setOnClickListener(listener);
        mFindLinearLayout.setOnClickListener(listener);
        mMeLinearLayout.setOnClickListener(listener);

        // 设置默认选择项
        OnTabSelected("tab_one");
    }

    //重置文本的颜色
    private void resetTextViewColor(){
        mChatTextView.setTextColor(Color.parseColor("#A6A6A6"));
        mFindTextView.setTextColor(Color.parseColor("#A6A6A6"));
        mMeTextView.setTextColor(Color.parseColor("#A6A6A6"));
    }

    //重置图片的提示
    private void resetImageViewSrc(){
        mChatImageView.setImageResource(R.drawable.chat1);
        mFindImageView.setImageResource(R.drawable.find1);
        mMeImageView.setImageResource(R.drawable.me1);
    }

    /**
     * 根据选择的tab初始化fragment
     *
     * @param tabName
     */
    private void OnTabSelected(String tabName) {
        // Tab names are compared with ==, which matches only because callers pass string literals
        // and Java interns equal literals; a name built at runtime would match no branch, and
        // nothing would be shown.
        if (tabName == "tab_one") {
            if (homeFragment == null) {
                homeFragment = new B0_IndexFragment();
            }

            // replace removes whatever is in fragment_container and adds the home fragment under
            // tag "tab_one"; commit only schedules the change, and committing after the activity
            // has saved its state throws IllegalStateException.
            FragmentManager mfm = getFragmentManager();
            FragmentTransaction localFragmentTransaction = mfm.beginTransaction();
            localFragmentTransaction.replace(R.id.fragment_container, homeFragment, "tab_one");
            localFragmentTransaction.commit();
        }
        if (tabName == "tab_three") {
            // A fresh instance is made on each tap, so its onCreateView runs again and it fetches
            // its list data anew.
            searchFragment = new D0_CategoryFragment();

            FragmentManager mfm = getFragmentManager();
            FragmentTransaction localFragmentTransaction = mfm.beginTransaction();
            // The category fragment is registered under the tag "tab_two", not "tab_three", so any
            // lookup by tag must use "tab_two".
            localFragmentTransaction.replace(R.id.fragment_container, searchFragment, "tab_two");
            localFragmentTransaction.commit();
        }
        if (tabName == "tab_four") {
            // A new profile fragment is created on every tap rather than reused.
            profileFragment = new E0_ProfileFragment();

            FragmentManager mfm = getFragmentManager();
            FragmentTransaction localFragmentTransaction = mfm.beginTransaction();
            localFragmentTransaction.replace(R.id.fragment_container, profileFragment, "tab_four");
            localFragmentTransaction.commit();
        }
    }

    /**
     * 底部layout的点击事件处理class
     *
     */
    class BottomLayoutListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // All tabs are reset first, so only the tapped tab remains highlighted after the
            // switch below.
            resetTextViewColor();
            resetImageViewSrc();
            switch (v.getId()) {
                case R.id.ll_chat:
                    mChatTextView.setTextColor(Color.parseColor("#008000"));
                    mChatImageView.setImageResource(R.drawable.chat);
                    OnTabSelected("tab_one"); // 对应上面的tab_one
                    break;
                case R.id.ll_find:
                    mFindTextView.setTextColor(Color.parseColor("#008000"));
                    mFindImageView.setImageResource(R.drawable.find);
                    OnTabSelected("tab_three"); // 对应上面的tab_three
                    break;
                case R.id.ll_me:
                    mMeTextView.setTextColor(Color.parseColor("#008000"));
                    mMeImageView.setImageResource(R.drawable.me);
                    OnTabSelected("tab_four"); // 对应上面的tab_four
                default:
                    break;
            }
        }
    }

    /**
     * 在onactivityresult里面处理所有跳转回来的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 shows the profile fragment and 2 shows the shopping cart fragment. A null
        // data Intent, a fragment that is already added, or any other code changes nothing.
        if (requestCode == 1) {
            // add places the fragment on top of whatever already fills the container instead of
            // replacing it; the isAdded check stops the same instance from being added twice.
            if (data != null && (profileFragment == null || !profileFragment.isAdded())) {
                if (profileFragment == null) {
                    profileFragment = new E0_ProfileFragment();
                }
                FragmentManager mfm = getFragmentManager();
                FragmentTransaction localFragmentTransaction = mfm.beginTransaction();
                localFragmentTransaction.add(R.id.fragment_container, profileFragment);
                localFragmentTransaction.commit();
            }
        } else if (requestCode == 2) {
            // Same guard as request code 1: the shopping-cart fragment is created if needed and
            // added only when it is not already attached.
            if (data != null && (shoppingCartFragment == null || !shoppingCartFragment.isAdded())) {
                if (shoppingCartFragment == null) {
                    shoppingCartFragment = new C0_ShoppingCartFragment();
                }
                FragmentManager mfm = getFragmentManager();
                FragmentTransaction localFragmentTransaction = mfm.beginTransaction();
                localFragmentTransaction.add(R.id.fragment_container, shoppingCartFragment);
                localFragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
