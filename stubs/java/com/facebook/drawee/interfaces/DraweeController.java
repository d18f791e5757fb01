// Stand-in for Fresco (native, SoLoader can't load on the JVM): what a drawee view shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
    void onAttach();
}
