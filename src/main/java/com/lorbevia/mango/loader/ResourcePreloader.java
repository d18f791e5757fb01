/*
 * Fetches lists of remote resource URLs from two HTTP services and hands them to FileDownloader,
 * which stores them under per-kind directories taken from StoragePaths; it also cleans those cache
 * directories. preloadAll picks which of the five loaders to start. Each loader enqueues one
 * request and does its saving and downloading in the callback, so nothing here waits for one
 * response before starting the next. The bubble and volume loaders also save the fetched data to
 * their repositories before downloading. cleanCacheDirs walks three cache directories, deleting
 * temporary files and renaming files whose names still end in an extension.
 */
package com.lorbevia.mango.loader;

import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadLogger;
import com.en.download.util.DownloadFileUtils;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.service.MiscService;
import com.lorbevia.mango.data.http.service.ShopService;
import com.lorbevia.mango.data.repository.BubbleRepo;
import com.lorbevia.mango.data.repository.VolumeRepo;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.DebugFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourcePreloader {

    /**
     * Tag passed to every DownloadLogger call in this class.
     */
    private static final String LOG_TAG = "ResourcePreloader";

    /**
     * With the debug flag on, only the bubble and volume configurations are requested, and the
     * early return skips the three media lists. With it off, all five loaders start in the order
     * WebP, SVGA, bubble, MP4, volume. Because each loader only enqueues, this is the order the
     * requests are queued, not the order their callbacks finish.
     */
    public static void preloadAll() {
        if (DebugFlags.isEnabled()) {
            loadBubbleConfig();
            loadVolumeConfig();
            return;
        }

        loadWebpResources();
        loadSvgaResources();
        loadBubbleConfig();
        loadMp4Resources();
        loadVolumeConfig();
    }

    // 加载气泡配置
    public static void loadBubbleConfig() {
        // The request is sent with a freshly constructed BaseParam. On a failed call the message
        // is only logged, and nothing is saved or downloaded.
        RetrofitClient.createService(ShopService.class).fetchBubbleConf(new BaseParam<>())
                .enqueue(new ApiCallback<ApiResult<Map<String, String>>>() {
                    @Override
                    public void onFailed(String message) {
                        DownloadLogger.error(LOG_TAG, message);
                    }

                    @Override
                    public void onSucceed(ApiResult<Map<String, String>> result) {
                        // A response that is not successful, or one with null data, leaves the
                        // stored bubble config and the bubble directory as they were.
                        if (!result.isSuccess()) {
                            return;
                        }

                        BubbleRepo repo = new BubbleRepo();
                        Map<String, String> data = result.getData();
                        if (data == null) {
                            return;
                        }

                        // The whole map is saved first, and then only its values are passed to
                        // downloadAll, so the keys live only in the repo. For {k1=u1, k2=u2} the
                        // repo gets both entries and downloadAll gets [u1, u2] in the map's
                        // iteration order.
                        repo.save(data);
                        List<String> urls = new ArrayList<>(data.values());
                        FileDownloader.getInstance().downloadAll(urls, StoragePaths.getBubblePath());
                    }
                });
    }

    // 加载 MP4 资源
    public static void loadMp4Resources() {
        // The MP4, SVGA and WebP loaders share this shape. The data list goes to downloadAll as
        // the result returns it, and all three write into the same resource directory that
        // cleanCacheDirs also walks.
        RetrofitClient.createService(MiscService.class).fetchMp4(new BaseParam<>()).enqueue(
                new ApiCallback<ApiResult<List<String>>>() {
                    @Override
                    public void onSucceed(ApiResult<List<String>> result) {
                        List<String> uris = result.getData();
                        FileDownloader.getInstance().downloadAll(uris, StoragePaths.getResourcePath());
                    }

                    @Override
                    public void onFailed(String message) {
                        DownloadLogger.error(LOG_TAG, message);
                    }
                });
    }

    // 加载 SVGA 资源
    public static void loadSvgaResources() {
        // Same flow as loadMp4Resources with a different endpoint, so SVGA files land beside the
        // MP4 and WebP files.
        RetrofitClient.createService(MiscService.class).fetchSvgaRes(new BaseParam<>()).enqueue(
                new ApiCallback<ApiResult<List<String>>>() {
                    @Override
                    public void onSucceed(ApiResult<List<String>> result) {
                        List<String> uris = result.getData();
                        FileDownloader.getInstance().downloadAll(uris, StoragePaths.getResourcePath());
                    }

                    @Override
                    public void onFailed(String message) {
                        DownloadLogger.error(LOG_TAG, message);
                    }
                });
    }

    // 加载音量设置
    public static void loadVolumeConfig() {
        RetrofitClient.createService(ShopService.class).fetchVolumeConf(new BaseParam<>())
                .enqueue(new ApiCallback<ApiResult<List<String>>>() {
                    @Override
                    public void onSucceed(ApiResult<List<String>> result) {
                        // An unsuccessful result, a null list or an empty list ends here without
                        // saving, so the previously stored volume config stays as it was.
                        if (!result.isSuccess()) {
                            return;
                        }

                        List<String> urls = result.getData();
                        if (urls == null || urls.isEmpty()) {
                            return;
                        }

                        // Each URL is both key and value, so duplicates collapse: ["a", "b", "a"]
                        // becomes {a=a, b=b}, and the repo and downloadAll each see two distinct
                        // URLs. The list built from the values follows HashMap order, not response
                        // order.
                        Map<String, String> config = new HashMap<>();
                        for (int i = 0; i < urls.size(); i++) {
                            String url = urls.get(i);
                            config.put(url, url);
                        }

                        VolumeRepo.INSTANCE.save(config);
                        List<String> values = new ArrayList<>(config.values());
                        FileDownloader.getInstance().downloadAll(values, StoragePaths.getVolumePath());
                    }

                    @Override
                    public void onFailed(String message) {
                        DownloadLogger.error(LOG_TAG, message);
                    }
                });
    }

    // 加载 WebP 资源
    public static void loadWebpResources() {
        // Same flow as loadMp4Resources, writing WebP files into the shared resource directory.
        RetrofitClient.createService(MiscService.class).fetchWebpRes(new BaseParam<>()).enqueue(
                new ApiCallback<ApiResult<List<String>>>() {
                    @Override
                    public void onSucceed(ApiResult<List<String>> result) {
                        List<String> uris = result.getData();
                        FileDownloader.getInstance().downloadAll(uris, StoragePaths.getResourcePath());
                    }

                    @Override
                    public void onFailed(String message) {
                        DownloadLogger.error(LOG_TAG, message);
                    }
                });
    }

    // 递归删除临时文件，并重命名带扩展名的文件
    private static void cleanFiles(File parentDir) {
        // A null or missing path ends this branch of the walk. A directory recurses into each
        // child, and a plain file is either deleted or renamed. listFiles returns null when a
        // directory cannot be listed, and the check below treats that like an empty directory.
        if (parentDir == null || !parentDir.exists()) {
            return;
        }

        if (parentDir.isDirectory()) {
            File[] files = parentDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    cleanFiles(file);
                }
            }
        } else {
            try {
                String fileName = parentDir.getName();
                // Any name containing "temp_" anywhere is deleted. This check comes before the
                // rename rule, so "temp_a.png" is removed rather than renamed.
                if (fileName.contains("temp_")) {
                    parentDir.delete();
                } else {
                    // Matches at least one character, a dot, then one or more letters or digits up
                    // to the end. "a.png" and "x.tar.gz" match; "readme" and "a.b-c" do not and
                    // are left alone.
                    String pattern = "^[\\s\\S]+[.][A-Za-z0-9]+$";
                    if (fileName.matches(pattern)) {
                        // The new name is the md5 of the full old name, extension included, in the
                        // same directory. "a.png" becomes DownloadFileUtils.INSTANCE.md5("a.png").
                        File newFile = new File(parentDir.getParentFile().getAbsolutePath(),
                                DownloadFileUtils.INSTANCE.md5(fileName));
                        parentDir.renameTo(newFile);
                        // parentDir still holds the old path after renameTo, so the message shows
                        // both the old and the new path.
                        String message = String.format("rename file %s to %s",
                                parentDir.getAbsolutePath(), newFile.getAbsolutePath());
                        DownloadLogger.info(LOG_TAG, message);
                    }
                }
            } catch (Exception e) {
                // An exception on one file is logged and caught here, so the parent's loop goes on
                // with the remaining siblings.
                DownloadLogger.error(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * Cleans the bubble, effect and resource directories in that order; any of them that does not
     * exist is skipped by cleanFiles.
     */
    public static void cleanCacheDirs() {
        cleanFiles(new File(StoragePaths.getBubblePath()));
        cleanFiles(new File(StoragePaths.getEffectPath()));
        cleanFiles(new File(StoragePaths.getResourcePath()));
    }
}
