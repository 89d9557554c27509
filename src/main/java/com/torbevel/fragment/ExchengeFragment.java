/*
 * Empty fragment; newInstance returns a fresh instance on every call.
 */
package com.torbevel.fragment;

import android.support.v4.app.Fragment;

public class ExchengeFragment extends Fragment {

    public static ExchengeFragment newInstance() {
        return new ExchengeFragment();
    }
}
