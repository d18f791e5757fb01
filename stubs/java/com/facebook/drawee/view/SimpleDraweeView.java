// Stand-in for Fresco (native, SoLoader can't load on the JVM): the plain drawee view.
package com.facebook.drawee.view;

import android.content.Context;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class SimpleDraweeView extends DraweeView<GenericDraweeHierarchy> {
    public SimpleDraweeView(Context context) {
        super(context);
    }
}
