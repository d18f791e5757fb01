/*
 * Tests the downloader singleton against a raw HTTP/1.1 server that this class runs on a loopback
 * socket, on a daemon thread. serve(answer) fills content with seeded random bytes, opens the
 * socket on a free port and picks how the server replies; every request's Range header is recorded
 * in ranges, in arrival order. download wraps one downloadWithListener call in a latch, so a test
 * blocks until success or failure, for up to 20 s, and then reads what the listener got.
 * DOWNLOADING events from the default EventBus collect in progress while the test is registered.
 * tearDown unregisters and closes the socket, which ends the serving thread.
 */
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
import com.en.download.util.DownloadFileUtils;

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
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A download from a local HTTP server: cut halfway, then resumed with a Range request into the app's files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloaderTest {

    /**
     * Filled by serve from Random(7), so every test gets the same 200 000 bytes; the saved file is
     * compared against it byte for byte.
     */
    private final byte[] content = new byte[200_000];
    /**
     * One entry per request, "" when it had no Range header, so index 0 is the first request. The
     * serving thread adds entries while the test thread reads them.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Only DOWNLOADING events are kept. The list is cleared between the cut and the resumed
     * transfer, so the final checks see only the second run.
     */
    private final List<DownloadEvent> progress = new CopyOnWriteArrayList<>();
    /**
     * Stays null in a test that never calls serve, hence the null check in tearDown.
     */
    private ServerSocket server;
    /** "cut" cuts a request without Range halfway, "whole" sends the whole file with 200 whatever the Range, "missing" answers 404. */
    private volatile String answer = "cut";

    /**
     * Events arrive only while the test is registered, and only the first test registers.
     */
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
                // Closing the socket makes the blocked accept in serve() throw, which returns from
                // the serving thread.
                server.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Test
    public void downloadLandsInAppFilesWithProgressAndResumesAfterACut() throws Exception {
        // In cut mode the first request has no Range, so it is cut halfway.
        String url = serve("cut") + "/res/gift.svga";
        EventBus.getDefault().register(this);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads");

        // The server promised 200 000 bytes but sends 100 000 and closes, so the transfer must end
        // in the failure callback.
        Result cut = download(url, dir);
        assertNotNull("the cut transfer fails", cut.error);
        // Some progress must have been reported before the cut.
        assertFalse(progress.isEmpty());

        progress.clear();
        // The downloader drops the url's entry only after its failure callback returns; until
        // then a new request for the same url is ignored.
        Thread.sleep(500);
        // The second request should ask only for what is missing, starting from the partial file
        // the first run left.
        Result resumed = download(url, dir);
        // The pattern needs an open range with a non-zero start, such as "bytes=100000-" if the
        // whole first half was kept.
        assertTrue("resumed with a Range request", ranges.get(1).matches("bytes=[1-9][0-9]*-"));
        assertNotNull(resumed.path);
        File file = new File(resumed.path);
        // The file is saved directly in the given directory, not in a subfolder.
        assertEquals(dir, file.getParentFile());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        DownloadEvent last = progress.get(progress.size() - 1);
        // For a 206 reply with Content-Length 200000 - start, the reported total is still the full
        // 200 000, so the totals include the bytes already on disk.
        assertEquals(content.length, last.getTotalLength());
        assertEquals(content.length, last.getProgressLength());
        // Progress starts above zero, because it counts the part already downloaded.
        assertTrue(progress.get(0).getProgressLength() > 0);
    }

    @Test
    public void resumeFromAServerThatIgnoresRangeKeepsOnlyTheWholeFile() throws Exception {
        // The "whole" server ignores Range and always answers 200 with all the bytes.
        String url = serve("whole") + "/res/whole.svga";
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads");
        // The directory is created here, so this assertion holds only while nothing has made the
        // folder earlier in this test.
        assertTrue(dir.mkdirs());
        // Seeds the name the downloader resolves for this url with the first 1000 bytes, so the
        // download starts as a resume from 1000.
        Files.write(new File(dir, DownloadFileUtils.INSTANCE.resolveFileName(url, true)).toPath(), Arrays.copyOf(content, 1000));
        Result resumed = download(url, dir);
        // The request asks for bytes=1000-, but the reply is a full 200. The content check then
        // requires exactly the 200 000 served bytes, not 1000 plus 200 000 appended.
        assertEquals("bytes=1000-", ranges.get(0));
        assertArrayEquals(content, Files.readAllBytes(new File(resumed.path).toPath()));
    }

    @Test
    public void anErrorStatusFailsAndSavesNoFile() throws Exception {
        String url = serve("missing") + "/res/missing.svga";
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads");
        // A 404 reply must end in the failure callback.
        Result result = download(url, dir);
        assertNotNull(result.error);
        // No file may exist under the resolved name after the error.
        assertFalse(new File(dir, DownloadFileUtils.INSTANCE.resolveFileName(url, false)).exists());
    }

    private String serve(String answer) throws IOException {
        this.answer = answer;
        // content is all zeros until this line runs.
        new Random(7).nextBytes(content);
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(this::serve);
        serving.setDaemon(true);
        serving.start();
        // The base url has no trailing slash; callers append a path that starts with "/".
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Serves the file as answer says, then closes the connection. */
    private void serve() {
        // Handles one connection at a time. try-with-resources closes each socket after its reply,
        // which matches the Connection: close header.
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                // ISO-8859-1 maps each byte to one char, so reading the headers never fails on
                // their bytes.
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String range = "";
                // Reads header lines up to the blank line; any request body is ignored.
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    // The header name is matched in any case. substring(6) drops the "range:"
                    // prefix.
                    if (line.toLowerCase().startsWith("range:")) {
                        range = line.substring(6).trim();
                    }
                }
                ranges.add(range);
                OutputStream out = socket.getOutputStream();
                if (answer.equals("missing")) {
                    // Content-Length 9 is the length of "not found".
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 9\r\nConnection: close\r\n\r\nnot found".getBytes(StandardCharsets.ISO_8859_1));
                    // continue still goes through the try-with-resources close of the socket.
                    continue;
                }
                boolean whole = range.isEmpty() || answer.equals("whole");
                // An open range such as "bytes=1000-" becomes "1000-", then "1000", so start is
                // 1000.
                int start = whole ? 0 : Integer.parseInt(range.replace("bytes=", "").replace("-", ""));
                String status = whole ? "200 OK" : "206 Partial Content";
                // Content-Length promises the rest from start, for example 200000 - 1000 = 199000
                // on a resume.
                out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + (content.length - start)
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                // Only a request without Range in cut mode is cut, at 100 000 bytes, so the resume
                // in cut mode gets the whole rest.
                int end = range.isEmpty() && answer.equals("cut") ? content.length / 2 : content.length;
                out.write(content, start, end - start);
                out.flush();
            } catch (IOException e) {
                // Any IOException, from the closed server or from a client dropping mid-reply,
                // ends the serving thread for good.
                return;
            }
        }
    }

    /**
     * The listener sets these fields on its own thread. They are read only after the latch await,
     * whose countDown makes the writes visible.
     */
    private static final class Result {
        String path;
        String error;
    }

    /**
     * Waits up to 20 s; on a timeout it fails the test instead of returning an empty Result.
     */
    private Result download(String url, File dir) throws InterruptedException {
        Result result = new Result();
        CountDownLatch done = new CountDownLatch(1);
        // getInstance returns one shared downloader for every call in this class.
        FileDownloader.getInstance().downloadWithListener(url, dir.getAbsolutePath(), new DownloadListener2() {
            @Override
            public void onDownloadSuccess(String url, Uri uri, String filePath) {
                result.path = filePath;
                done.countDown();
            }

            @Override
            public void onDownloadFailure(String url, String errorMsg) {
                // String.valueOf turns a null message into "null", so every failure still leaves
                // error non-null.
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
