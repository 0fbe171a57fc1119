package com.norvabex.sspsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.norvabex.sspsdk.component.imageview2.QYImageView2;
import com.norvabex.sspsdk.internal.ProgressCallbackImpl;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QYImageView2Test {

    private static List<Integer> waitForStates(List<Integer> states, int count) throws InterruptedException {
        for (int i = 0; i < 250 && states.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return states;
    }

    @Test
    public void loadsAnImageUrlAndReportsShownOrMissing() throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/gone.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            final List<Integer> states = new ArrayList<>();
            QYImageView2 view = new QYImageView2(RuntimeEnvironment.getApplication());
            view.setCallback(new ProgressCallbackImpl() {
                @Override
                public void onProgress(int state) {
                    states.add(state);
                }
            });

            view.loadImage(base + "/ad.png");
            assertEquals(1, (int) waitForStates(states, 1).get(0));
            assertNotNull(view.getDrawable());
            assertEquals(2.0f, view.getAspectRatio(), 0.01f);

            view.loadImage(base + "/gone.png");
            assertEquals(0, (int) waitForStates(states, 2).get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void dropsAnImageDecodedAfterTheViewMovedOn() throws Exception {
        final byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.gif", exchange -> {
            exchange.sendResponseHeaders(200, gif.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(gif);
            }
        });
        server.start();
        try {
            QYImageView2 view = new QYImageView2(RuntimeEnvironment.getApplication());
            view.loadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/ad.gif");
            // The decoded image waits on the main thread while the view is given no image instead.
            for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(20);
            }
            view.loadImage("");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(view.getDrawable());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void decodesALargeImageFileAtMost1080Wide() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final List<Integer> states = new ArrayList<>();
        QYImageView2 view = new QYImageView2(RuntimeEnvironment.getApplication());
        view.setCallback(new ProgressCallbackImpl() {
            @Override
            public void onProgress(int state) {
                states.add(state);
            }
        });
        view.loadImageFile(file.getPath());
        assertEquals(1, (int) waitForStates(states, 1).get(0));
        // Sampled by 4, the smallest power of two that brings 2400 within 1080.
        assertEquals(600, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
