// Stand-in for Fresco (native, SoLoader can't load on the JVM): an ImageView that shows its controller's image.
package com.facebook.drawee.view;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

public class DraweeView<DH> extends ImageView {
    private DraweeController controller;

    public DraweeView(Context context) {
        super(context);
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.onAttach();
        }
    }

    public DraweeController getController() {
        return controller;
    }
}
