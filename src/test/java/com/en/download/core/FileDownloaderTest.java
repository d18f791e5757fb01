package com.en.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.en.download.DownloadListener2;
import com.en.download.event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A download from a local HTTP server: cut halfway, then resumed with a Range request into the app's files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloaderTest {

    private final byte[] content = new byte[200_000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final List<DownloadEvent> progress = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    @Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        if (event.getState() == DownloadEvent.DOWNLOADING) {
            progress.add(event);
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Test
    public void downloadLandsInAppFilesWithProgressAndResumesAfterACut() throws Exception {
        new Random(7).nextBytes(content);
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(this::serve);
        serving.setDaemon(true);
        serving.start();
        EventBus.getDefault().register(this);
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/res/gift.svga";
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads");

        Result cut = download(url, dir);
        assertNotNull("the cut transfer fails", cut.error);
        assertFalse(progress.isEmpty());

        progress.clear();
        // The downloader drops the url's entry only after its failure callback returns; until
        // then a new request for the same url is ignored.
        Thread.sleep(500);
        Result resumed = download(url, dir);
        assertTrue("resumed with a Range request", ranges.get(1).matches("bytes=[1-9][0-9]*-"));
        assertNotNull(resumed.path);
        File file = new File(resumed.path);
        assertEquals(dir, file.getParentFile());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        DownloadEvent last = progress.get(progress.size() - 1);
        assertEquals(content.length, last.getTotalLength());
        assertEquals(content.length, last.getProgressLength());
        assertTrue(progress.get(0).getProgressLength() > 0);
    }

    /** Serves the file; a request without Range gets half of it, then the connection is closed. */
    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String range = "";
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("range:")) {
                        range = line.substring(6).trim();
                    }
                }
                ranges.add(range);
                OutputStream out = socket.getOutputStream();
                int start = range.isEmpty() ? 0 : Integer.parseInt(range.replace("bytes=", "").replace("-", ""));
                String status = range.isEmpty() ? "200 OK" : "206 Partial Content";
                out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + (content.length - start)
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                int end = range.isEmpty() ? content.length / 2 : content.length;
                out.write(content, start, end - start);
                out.flush();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static final class Result {
        String path;
        String error;
    }

    private Result download(String url, File dir) throws InterruptedException {
        Result result = new Result();
        CountDownLatch done = new CountDownLatch(1);
        FileDownloader.getInstance().downloadWithListener(url, dir.getAbsolutePath(), new DownloadListener2() {
            @Override
            public void onDownloadSuccess(String url, Uri uri, String filePath) {
                result.path = filePath;
                done.countDown();
            }

            @Override
            public void onDownloadFailure(String url, String errorMsg) {
                result.error = String.valueOf(errorMsg);
                done.countDown();
            }

            @Override
            public void onDownloadStart(String url, long startLen, long totalLen) {
            }
        });
        assertTrue("download finished", done.await(20, TimeUnit.SECONDS));
        return result;
    }
}
