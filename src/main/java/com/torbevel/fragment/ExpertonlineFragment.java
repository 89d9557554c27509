/*
 * Empty fragment whose newInstance factory returns a new instance on every call.
 */
package com.torbevel.fragment;

import android.support.v4.app.Fragment;

public class ExpertonlineFragment extends Fragment {

    public static ExpertonlineFragment newInstance() {
        return new ExpertonlineFragment();
    }
}
