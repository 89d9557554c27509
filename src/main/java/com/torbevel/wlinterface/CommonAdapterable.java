/*
 * Declares one factory method that builds a CommonAdapter of T from a List and a Context.
 */
package com.torbevel.wlinterface;

import android.content.Context;

import com.torbevel.adapter.CommonAdapter;

import java.util.List;

public interface CommonAdapterable<T> {
    CommonAdapter<T>  getCommonDate(List<T> list, Context context);
}
