/*
 * Shows the fixed frag_no_message layout with no logic of its own; MessageFragment uses it as the
 * first tab's page.
 */
package app.day.loucldapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.day.loucldapp.R;

/**
 * 系统通知
 */
public class NoMessageFragment extends Fragment {

    /**
     * The empty public constructor lets the framework recreate this fragment.
     */
    public NoMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater inflate = LayoutInflater.from(getContext());
        return inflate.inflate(R.layout.frag_no_message, container, false);
    }
}
