/*
 * Builds the home tab: a title bar that shows the app name with its back button hidden, and the
 * b0_index_list list, backed by a B0_IndexAdapter over a HomeModel.
 */
package com.braneza.taxpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.taxpay.R;
import com.braneza.taxpay.adapter.B0_IndexAdapter;
import com.braneza.taxpay.model.HomeModel;

/**
 * The home tab: the menu cell of B0_IndexAdapter with its pay entries.
 */
public class B0_IndexFragment extends BaseFragment {
    private HomeModel dataModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b0_index, container, false);
        ((TextView) view.findViewById(R.id.top_view_text)).setText(R.string.app_name);
        view.findViewById(R.id.top_view_back).setVisibility(View.GONE);
        // The model is made once per fragment instance, so when the view is rebuilt the new
        // adapter wraps the same HomeModel.
        if (dataModel == null) {
            dataModel = new HomeModel();
        }
        ListView list = (ListView) view.findViewById(R.id.b0_index_list);
        list.setAdapter(new B0_IndexAdapter(getActivity(), dataModel));
        return view;
    }
}
