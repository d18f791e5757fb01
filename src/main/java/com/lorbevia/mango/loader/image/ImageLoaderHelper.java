package com.lorbevia.mango.loader.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.util.Logger;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Helper class for image loading operations.
 */
public class ImageLoaderHelper {

    static {
        // Runs once when this class is first used, so the shared parser is given the application
        // before any SVGA parse below.
        SVGAParser.shareParser().init(MangoApplication.getInstance());
    }

    /**
     * Load image with placeholder(loading, error).
     *
     * @param context     the context.
     * @param source      the image source.
     * @param placeholder the placeholder.
     * @param error       the error placeholder.
     * @param target      the target of ImageView.
     */
    public static void loadWithPlaceholder(@NonNull Context context, @NonNull Object source, @DrawableRes int placeholder, @DrawableRes int error, ImageView target) {
        // Nothing is requested for a null argument or a destroyed activity; the call returns
        // silently.
        if (!canLoad(context, source, target)) {
            return;
        }

        Glide.with(context)
                .load(source)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(target);
    }

    /**
     * Load with the original image size.
     *
     * @param context the context.
     * @param source  the image source.
     * @param target  the target of ImageView.
     */
    public static void loadOriginal(@NonNull Context context, @NonNull Object source, @NonNull ImageView target) {
        if (!canLoad(context, source, target)) {
            return;
        }

        Glide.with(context)
                .load(source)
                .apply(new RequestOptions().override(Integer.MIN_VALUE))
                .into(target);
    }

    /**
     * Load and crop image in center inside the target ImageView.
     *
     * @param context the context.
     * @param source  the image source.
     * @param width   the width.
     * @param heigth  the height.
     * @param target  the target of ImageView.
     */
    public static void loadCenterCrop(@NonNull Context context, @NonNull Object source, int width, int heigth, @NonNull ImageView target) {
        if (!canLoad(context, source, target)) {
            return;
        }

        Glide.with(context)
                .load(source)
                .apply(new RequestOptions().override(width, heigth).fitCenter().dontAnimate())
                .into(target);
    }

    /**
     * Load and display image on the target.
     *
     * @param context the context.
     * @param source  the image source.
     * @param target  the target of ImageView.
     */
    public static void load(@NonNull Context context, @NonNull Object source, @NonNull ImageView target) {
        if (!canLoad(context, source, target)) {
            return;
        }

        Glide.with(context)
                .load(source)
                .into(target);
    }

    /**
     * Load and display blurred image on the target.
     *
     * @param context     the context.
     * @param source      the image source.
     * @param sample      the blur sampling.
     * @param radius      the blur radius.
     * @param placeholder the placeholder.
     * @param error       the error placeholder.
     * @param target      the target of ImageView.
     */
    public static void loadBlurred(@NonNull Context context, @NonNull Object source, int sample, int radius, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView target) {
        if (!canLoad(context, source, target)) {
            return;
        }

        // The signature takes sample before radius, but the blur transformation receives radius
        // first.
        Glide.with(context)
                .load(source)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<>(
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new jp.wasabeef.glide.transformations.BlurTransformation(radius, sample))
                        )
                        .placeholder(placeholder)
                        .error(error))
                .into(target);
    }

    /**
     * Load and display round image on the target.
     *
     * @param context     the context.
     * @param source      the image source.
     * @param placeholder the placeholder.
     * @param error       the error placeholder.
     * @param target      the target of ImageView.
     */
    public static void loadCircle(@NonNull Context context, @NonNull Object source, @DrawableRes int placeholder, @DrawableRes int error, ImageView target) {
        if (!canLoad(context, source, target)) {
            return;
        }

        Glide.with(context)
                .load(source)
                .apply(new RequestOptions()
                        .transform(new CircleBorderTransform())
                        .placeholder(placeholder)
                        .error(error)
                        .dontAnimate())
                .into(target);
    }

    /**
     * Load and display rounded-conner image on the target ImageView.
     *
     * @param context     the context.
     * @param source      the image source.
     * @param radius      the conner radius.
     * @param position    the conner position.
     * @param placeholder the placeholder.
     * @param error       the error placeholder.
     * @param target      the target of ImageView.
     */
    public static void loadRounded(@NonNull Context context, @NonNull Object source, int radius, CornerPosition position, @DrawableRes int placeholder, @DrawableRes int error, @NonNull ImageView target) {
        if (!canLoad(context, source, target)) {
            return;
        }

        Glide.with(context)
                .load(source)
                .apply(new RequestOptions()
                        .transform(new RoundedCornersTransform(radius, position))
                        .placeholder(placeholder)
                        .error(error))
                .into(target);
    }

    /**
     * Load SVGA animation from assets.
     *
     * @param source    the source name.
     * @param imageView the image view.
     * @param options   the options.
     */
    public static void loadSvga(String source, SVGAImageView imageView, SVGADynamicEntity options) {
        // Tagging the view with its source before parsing lets the completion tell whether a newer
        // call has since retargeted the same view.
        imageView.setLoadingTag(source);
        SVGAParser.shareParser().decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // A result is applied only if the view is still attached and still tagged with
                // this source; a stale or detached result is dropped without any error.
                if (null != imageView && imageView.isAttachedToWindow() && Objects.equals(imageView.getLoadingTag(), source)) {
                    imageView.setVisibility(View.VISIBLE);
                    // A null options argument is replaced with an empty SVGADynamicEntity.
                    SVGADrawable drawable = new SVGADrawable(videoItem, options != null ? options : new SVGADynamicEntity());
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A failure is only logged, and the view keeps whatever it showed before.
                Logger.logError("ImageLoader", "loadSvgaFromAssets " + source + " error");
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });
    }

    /**
     * Load SVGA animation with parse completion.
     *
     * @param source             the source name.
     * @param parseCompletionCb  the parse completion.
     */
    public static void loadSvgaWithCallback(String source, SVGAParser.ParseCompletion parseCompletionCb) {
        // No loading tag is set here, so the caller's completion must decide itself whether its
        // result is still wanted.
        SVGAParser.shareParser().decodeFromAssets(source, parseCompletionCb, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });
    }

    /**
     * Load SVGA from url.
     *
     * @param url                       the source url.
     * @param imageView                 the image view.
     * @param svgaCallback              the callback on SVGA loaded.
     * @param svgaLoadFailedCallback    the callback on SVGA loaded failed.
     */
    public static void loadSvgaFromUrl(URL url, SVGAImageView imageView, SvgaCallback svgaCallback, ErrorCallback svgaLoadFailedCallback) {
        // The tag is the url's string form, and the completion compares against that same string.
        imageView.setLoadingTag(url.toString());
        SVGAParser.shareParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // This method never sets the view's drawable; a matching result goes to
                // svgaCallback, which has to apply it.
                if (null != imageView && Objects.equals(imageView.getLoadingTag(), url.toString())) {
                    if (svgaCallback!= null) {
                        svgaCallback.onSvgaLoaded(videoItem);
                    }
                } else {
                    // A result for a view since tagged with another url is reported through the
                    // error callback, the same way as a parse failure.
                    if (svgaLoadFailedCallback != null) {
                        svgaLoadFailedCallback.onError();
                    }
                }
            }

            @Override
            public void onError() {
                if (svgaLoadFailedCallback!= null) {
                    svgaLoadFailedCallback.onError();
                }
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {
            }
        });
    }

    /**
     * Check whether ImageLoader can load image for the source with target ImageView.
     *
     * @param context     the context.
     * @param source      the image source.
     * @param target      the target of ImageView.
     * @return if the ImageLoader can load or not.
     */
    private static boolean canLoad(@NonNull Context context, @NonNull Object source, @NonNull ImageView target) {
        // The parameters are annotated non-null but are still checked; any null returns false
        // without logging. source is an Object and is not checked for emptiness.
        if (source == null || null == target || null == context) {
            return false;
        }

        if (context instanceof FragmentActivity) {
            return !isActivityDestroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else {
            return true;
        }
    }

    /**
     * Check if the activity is destroyed.
     *
     * @param activity the activity.
     * @return if the activity is destroyed or not.
     */
    private static boolean isActivityDestroyed(@NonNull Activity activity) {
        // Unlike the check in ImageLoader, this one does not log.
        return activity.isDestroyed();
    }

    /**
     * Interface for SVGA error callback
     */
    public interface ErrorCallback {
        /**
         * Invoked both when parsing fails and when a loaded result has been superseded by a newer
         * url on the same view.
         */
        void onError();
    }

    public interface SvgaCallback{
        void onSvgaLoaded(@NotNull SVGAVideoEntity videoItem);
    }
}
