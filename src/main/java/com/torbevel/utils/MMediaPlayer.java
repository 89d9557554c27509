/*
 * MediaPlayer subclass that adds nothing and acts exactly as MediaPlayer does.
 */
package com.torbevel.utils;

import android.media.MediaPlayer;

public class MMediaPlayer extends MediaPlayer {
}
