/*
 * Serves a 3 by 2 PNG from a local HTTP server and checks ImageDownloader on a served path and on
 * a path the server has no handler for. download() starts one request and blocks through waitFor
 * until the callback has run on the main looper.
 */
package com.synedor.document.officereader.banner;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Looper;

import com.selravan.docsreader.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

public class ImageDownloaderTest extends AppTestCase {
    private HttpServer server;
    private String base;

    @Before
    public void serveAnIcon() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free port, which base reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, so /missing.png gets the server's 404.
        server.createContext("/icon.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Bitmap download(String url) throws InterruptedException {
        // One-element arrays let the callback write its results from inside the lambda.
        Bitmap[] result = new Bitmap[1];
        boolean[] called = {false};
        new ImageDownloader(RuntimeEnvironment.getApplication(), url, bitmap -> {
            // If the callback runs off the main looper, called stays false and the wait does not
            // end.
            called[0] = Looper.myLooper() == Looper.getMainLooper();
            result[0] = bitmap;
        }).execute();
        waitFor("the download", () -> called[0]);
        return result[0];
    }

    @Test
    public void downloadsTheImageAndHandsItOnTheMainThread() throws Exception {
        Bitmap bitmap = download(base + "/icon.png");
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }

    @Test
    public void failedDownloadHandsNull() throws Exception {
        assertNull(download(base + "/missing.png"));
    }
}
