// Stand-in for SVGAPlayer's Glide plugin (not served): requests that load an SVGAVideoEntity.
package com.opensource.svgaplayer.glideplugin;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class SVGAGlideEx {
    private SVGAGlideEx() {
    }

    @NonNull
    public static RequestBuilder<SVGAVideoEntity> asSVGA(@NonNull RequestManager requestManager) {
        return asSVGA(requestManager.as(SVGAVideoEntity.class));
    }

    /** Decoding is registered by CompatSVGAModule for the SVGAVideoEntity resource class, so the request needs no further option. */
    @NonNull
    public static RequestBuilder<SVGAVideoEntity> asSVGA(@NonNull RequestBuilder<SVGAVideoEntity> requestBuilder) {
        return requestBuilder;
    }
}
