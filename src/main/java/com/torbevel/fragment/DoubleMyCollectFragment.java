/*
 * Fragment whose newInstance factory puts both strings into its argument Bundle under ARG_PARAM1
 * and ARG_PARAM2.
 */
package com.torbevel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class DoubleMyCollectFragment extends Fragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public static DoubleMyCollectFragment newInstance(String param1, String param2) {
        DoubleMyCollectFragment fragment = new DoubleMyCollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments outlive a recreation of the fragment; PagesTest reads the page title back from
        // ARG_PARAM1.
        fragment.setArguments(args);
        return fragment;
    }
}
