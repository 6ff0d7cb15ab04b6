/*
 * Shows the fixed frag_no_yaoyue layout with no logic of its own; MessageFragment uses it as the
 * second tab's page.
 */
package app.day.loucldapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.day.loucldapp.R;

/**
 * 暂无邀约
 */
public class NoYapYueFragment extends Fragment {

    /**
     * The empty public constructor lets the framework recreate this fragment.
     */
    public NoYapYueFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater inflate = LayoutInflater.from(getContext());
        return inflate.inflate(R.layout.frag_no_yaoyue, container, false);
    }
}
