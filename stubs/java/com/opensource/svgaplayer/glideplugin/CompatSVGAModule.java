// Stand-in for SVGAPlayer's Glide plugin (not served): registers the decoder that turns a loaded stream into an SVGAVideoEntity.
package com.opensource.svgaplayer.glideplugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.io.InputStream;

public class CompatSVGAModule {
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(InputStream.class, SVGAVideoEntity.class, new ResourceDecoder<InputStream, SVGAVideoEntity>() {
            @Override
            public boolean handles(@NonNull InputStream source, @NonNull Options options) {
                return true;
            }

            @Override
            public Resource<SVGAVideoEntity> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
                byte[] buffer = new byte[8192];
                while (source.read(buffer) != -1) {
                    // read as the parser does; the content is not decoded (no renderer)
                }
                SVGAVideoEntity entity = new SVGAVideoEntity(0, 0, 20, 20);
                return new SimpleResource<>(entity);
            }
        });
    }
}
