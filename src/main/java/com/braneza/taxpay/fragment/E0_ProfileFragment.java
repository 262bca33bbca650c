package com.braneza.taxpay.fragment;

import com.braneza.BeeFramework.fragment.BaseFragment;

// TODO compile-only placeholder
public class E0_ProfileFragment extends BaseFragment {
}
