/*
 * Declares a single method, getShuju, that takes no arguments and returns nothing.
 */
package com.torbevel.wlinterface;

public interface Srechable {
    void getShuju();
}
