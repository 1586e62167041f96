import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet as the emulator does, in the test's JVM, and paints its frames into an Image.
 * The record store is kept in files under user.home, which the build points at target/home.
 */
final class Phone {
    /**
     * The main menu's background; StartTest expects more than 5000 of these pixels.
     */
    static final int        PINK = 0xff667b;
    static GhettoGirls_N40  midlet;

    /**
     * Starts the MIDlet with its frame loop running; a new phone has no record store yet.
     */
    static GhettoGirls_N40 start(boolean newPhone) throws InterruptedException {
        if (midlet != null) {
            // Stops the earlier frame loop; the 200 ms wait outlasts its 100 ms sleep.
            midlet.destroyApp(true);
            Thread.sleep(200);
        }
        if (newPhone)
            delete(new File(System.getProperty("user.home"), ".microemulator"));
        // File RMS keeps records across a restart with newPhone false. 128x128 matches frame().
        // The system class loader makes GhettoGirls_N40.state the same static field the tests
        // read.
        Headless.main(new String[] { "--rms", "file", "--resizableDevice", "128", "128", "--appclassloader", "system", "GhettoGirls_N40" });
        return midlet = (GhettoGirls_N40) MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Starts a new phone, lets the loading bar run to the intro, then ends the frame loop so
     * that the test paints every frame.
     */
    static GameCanvas startAtIntro() throws InterruptedException {
        start(true);
        waitFor(1);
        // With the loop stopped, no tick changes state behind the test.
        midlet.destroyApp(true);
        Thread.sleep(200);
        // Waits until events already queued have run.
        serially(() -> { });
        return midlet.gameCanvas;
    }

    static void waitFor(int state) throws InterruptedException {
        // Waits up to 100 x 50 ms, 5 s, before failing.
        for (int k = 0; k < 100 && GhettoGirls_N40.state != state; ++k)
            Thread.sleep(50);
        assertEquals(state, GhettoGirls_N40.state);
    }

    static void waitForScreen(Displayable screen) throws InterruptedException {
        for (int k = 0; k < 100 && midlet.display.getCurrent() != screen; ++k)
            Thread.sleep(50);
        assertSame(screen, midlet.display.getCurrent());
    }

    /**
     * Runs the action on the emulator's event thread, as it runs keys and paints, and waits
     * until it and what it queued are done.
     */
    static void serially(final Runnable action) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(() -> {
            action.run();
            // Queued after anything the action queued, so the latch opens only after that has run
            // too.
            midlet.display.callSerially(done::countDown);
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    static void key(int code) throws InterruptedException {
        serially(() -> midlet.gameCanvas.keyPressed(code));
    }

    static int[] frame() throws InterruptedException {
        Image image = Image.createImage(128, 128);
        // Paints into an offscreen image, not the display.
        serially(() -> midlet.gameCanvas.paint(image.getGraphics()));
        int[] rgb = new int[128 * 128];
        image.getRGB(rgb, 0, 128, 0, 0, 128, 128);
        for (int k = 0; k < rgb.length; ++k)
            rgb[k] &= 0xffffff;
        return rgb;
    }

    static int count(int[] frame, int color) {
        int n = 0;
        for (int k = 0; k < frame.length; ++k)
            if (frame[k] == color)
                ++n;
        return n;
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] files = file.listFiles();
        for (int k = 0; files != null && k < files.length; ++k)
            delete(files[k]);
        file.delete();
    }
}
