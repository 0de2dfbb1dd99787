/*
 * Robolectric tests for the library's public utilities and views, run with native graphics so that
 * drawn pixels can be read. The network, zip and email tests call the utilities directly. The view
 * tests build each view through inflate from attribute pairs. They then lay it out and draw it
 * with draw, or measure it, and check pixels, sizes or the values a listener reports.
 */
package com.zalvenex.robustutilslib;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.zalvenex.robustutilslib.utils.EmailSender;
import com.zalvenex.robustutilslib.utils.ZipExtractor;
import com.zalvenex.robustutilslib.view.ClickImageView;
import com.zalvenex.robustutilslib.view.FixRateRelativeLayout;
import com.zalvenex.robustutilslib.view.HoleView;
import com.zalvenex.robustutilslib.view.roundcorner.RoundFrameLayout;
import com.zalvenex.robustutilslib.view.roundcorner.RoundTextView;
import com.zalvenex.timespeaker.view.PullView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The library's public calls; its views are built by the layout inflater from XML attributes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The body arrives on the main thread; a refused connection arrives there as the error. */
    @Test
    public void enqueueFetchesAndCallsBackOnTheMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t", exchange -> {
            // The declared length 2 matches the two bytes written.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("hi".getBytes());
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/t";
        try {
            assertArrayEquals("hi".getBytes(), (byte[]) fetch(url));
        } finally {
            server.stop(0);
        }
        // The server is stopped by now, so the connection is refused and fetch returns the
        // Exception.
        assertTrue(fetch(url) instanceof Exception);
    }

    /** What the callback got, or "off main" when it ran on another thread. */
    private static Object fetch(String url) throws InterruptedException {
        // A one-element array lets the anonymous callback write the result.
        Object[] result = new Object[1];
        HttpUtils.enqueue(new HttpUtils.HttpRequest(url, new HttpUtils.HttpCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] body) {
                result[0] = Looper.myLooper() == Looper.getMainLooper() ? body : "off main";
            }

            @Override
            public void onError(Exception e) {
                result[0] = Looper.myLooper() == Looper.getMainLooper() ? e : "off main";
            }
        }));
        // Polls for up to 500 rounds of 10 ms, about five seconds, idling the main looper each
        // round so a callback posted there runs. If time runs out, null comes back.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    /** Folder entries become folders, and a file's missing folders are made. */
    @Test
    public void unzipExtractsBesideTheZipButNotAboveIt() throws Exception {
        File dir = folder.newFolder("d");
        File zip = new File(dir, "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Each entry's content is its own name, so a file read back shows which entry made it.
            for (String name : new String[]{"../up.txt", "a.txt", "e/", "s/b.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        ZipExtractor.unzip(zip);
        assertEquals("a.txt", new String(Files.readAllBytes(new File(dir, "a.txt").toPath())));
        // ../up.txt would land in the temporary folder's root, above the zip's folder d.
        assertFalse(new File(folder.getRoot(), "up.txt").exists());
        assertTrue(new File(dir, "e").isDirectory());
        assertEquals("s/b.txt", new String(Files.readAllBytes(new File(dir, "s/b.txt").toPath())));
    }

    /** From the application context, which the manifest's target 28 allows only with a new task. */
    @Test
    public void emailFallsBackToTheDefaultStrings() {
        // The second argument is null and the third is empty, and the call still produces the
        // default strings checked below.
        EmailSender.sendEmail("to@mail.example", null, "");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose an email app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello,\n\n", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** attrs: attribute id, value, attribute id, value ... */
    private View inflate(Class<? extends View> type, Object... attrs) throws Exception {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrs.length; i += 2) {
            // Values are strings, as they would be written in XML.
            builder.addAttribute((Integer) attrs[i], (String) attrs[i + 1]);
        }
        // A null prefix makes createView use the full class name as given.
        return LayoutInflater.from(context).createView(context, type.getName(), null, builder.build());
    }

    /** Lays the view out at the given size and returns what it draws. */
    private static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view asks for.
        view.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(height, EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The border's corner arc shows the radius: at 20 px it passes (7, 7), at 30 px (50% of the
     * height, set once shown) (10, 10); the 10 px default passes neither.
     */
    @Test
    public void roundViewsTakeRadiusAndBorderFromAttributes() throws Exception {
        View frame = inflate(RoundFrameLayout.class, R.attr.radius, "20px",
                R.attr.borderWidth, "4px", R.attr.borderColor, "#FFFF0000");
        Bitmap drawn = draw(frame, 100, 60);
        // (50, 1) lies inside the 4 px border along the straight top edge.
        assertEquals(0xFFFF0000, drawn.getPixel(50, 1));
        assertEquals(0xFFFF0000, drawn.getPixel(7, 7));

        View pill = inflate(RoundTextView.class, R.attr.radius, "50%",
                R.attr.borderWidth, "4px", R.attr.borderColor, "#FFFF0000");
        // The view is attached to a running activity and the main looper idled, so the percentage
        // radius, 30 of the 60 px height, is in place before drawing.
        Robolectric.buildActivity(Activity.class).setup().get()
                .setContentView(pill, new ViewGroup.LayoutParams(100, 60));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, draw(pill, 100, 60).getPixel(10, 10));
    }

    /** At radius 0 no mask is kept, so no border; past half the height the border is centred with the mask, off the top edge. */
    @Test
    public void roundBorderFollowsTheRadius() throws Exception {
        RoundFrameLayout frame = (RoundFrameLayout) inflate(RoundFrameLayout.class, R.attr.radius, "20px",
                R.attr.borderWidth, "4px", R.attr.borderColor, "#FFFF0000");
        // The blue background shows wherever the border is not drawn.
        frame.setBackgroundColor(0xFF0000FF);
        assertEquals(0xFFFF0000, draw(frame, 100, 40).getPixel(50, 1));
        frame.setRoundRadius(0);
        // (50, 1) now shows the blue background where the 20 px radius drew red.
        assertEquals(0xFF0000FF, draw(frame, 100, 40).getPixel(50, 1));
        frame.setRoundRadius(30);
        Bitmap drawn = draw(frame, 100, 40);
        // Radius 30 is more than half of the 40 px height, so the top edge shows blue while the
        // left edge at half height, (2, 20), is red.
        assertEquals(0xFF0000FF, drawn.getPixel(50, 1));
        assertEquals(0xFFFF0000, drawn.getPixel(2, 20));
    }

    /** A drag resizes the hole from the radius that the show animation left: 71 + (35 - 40) * 3. */
    @Test
    public void holeDragStartsFromTheShownRadius() throws Exception {
        HoleView hole = (HoleView) inflate(HoleView.class);
        int[] radius = new int[1];
        hole.setOnRadiusSizeChangedListener((r, max) -> radius[0] = r);
        hole.setTouchEnabled(true);
        draw(hole, 100, 100);
        // One second of idling lets the show animation finish, and the listener keeps the last
        // radius it reported.
        hole.showAnimated(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(71, radius[0]);
        // The view's centre is (50, 50). The touch starts 40 px from it at x 90 and moves to 35 px
        // at x 85, so 71 shrinks by 5 × 3 to 56.
        hole.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 90, 50, 0));
        hole.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 85, 50, 0));
        assertEquals(56, radius[0]);
    }

    @Test
    public void pullViewInflatesFromXml() throws Exception {
        // pullGravity is given as the raw value 2; the test only checks that inflation succeeds
        // with it.
        assertTrue(inflate(PullView.class, R.attr.pullGravity, "2") instanceof PullView);
    }

    @Test
    public void clickImageViewTintsItsBackgroundWhilePressed() throws Exception {
        View view = inflate(ClickImageView.class, R.attr.clickColor, "#FF00FF00");
        view.setBackgroundColor(0xFFFFFFFF);
        // While pressed, the pixel at (5, 5) shows the green click colour instead of the white
        // background.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0xFF00FF00, draw(view, 10, 10).getPixel(5, 5));
        // Releasing restores the white background.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(0xFFFFFFFF, draw(view, 10, 10).getPixel(5, 5));
    }

    /** fixRate is width / height; orientation 0 fits the height to the width, 1 the reverse. */
    @Test
    public void fixRateLayoutKeepsItsRatio() throws Exception {
        View wide = inflate(FixRateRelativeLayout.class, R.attr.fixRate, "2");
        // A width of at most 300 with fixRate 2 gives height 300 / 2 = 150.
        wide.measure(makeMeasureSpec(300, AT_MOST), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(150, wide.getMeasuredHeight());

        View tall = inflate(FixRateRelativeLayout.class, R.attr.fixRate, "1.5", R.attr.fixOrientation, "1");
        // With orientation 1 the height bounds the width: 200 × 1.5 = 300.
        tall.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(200, AT_MOST));
        assertEquals(300, tall.getMeasuredWidth());

        // Orientation 2 is neither 0 nor 1, and inflation throws.
        assertThrows(InflateException.class, () -> inflate(FixRateRelativeLayout.class, R.attr.fixOrientation, "2"));
    }
}
