/*
 * Declares a single callback through which implementers receive a boolean isPlaying flag.
 */
package com.torbevel.wlinterface;

public interface BoFangable {
    void bb(boolean isPlaying);
}
