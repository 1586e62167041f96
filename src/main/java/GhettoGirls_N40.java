import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class GhettoGirls_N40 extends MIDlet implements Runnable {
    /**
     * Static, so the screens and the tests read and set it without a reference to the MIDlet.
     */
    static int       state;
    Font             font;
    Display          display;
    GameCanvas       gameCanvas;
    Displayable      menuScreen;
    NameEntry        nameEntry;
    InfoForm         infoForm;
    Profile          profile;
    String           savedName  = "";
    int              screenWidth, screenHeight;
    boolean          running;

    /**
     * Creates the screens on the first call only; a later call is a resume and keeps them.
     */
    public void startApp() {
        if (this.gameCanvas != null)
            return;
        // State 0 is the loading bar; the frame loop moves it on to the intro, state 1.
        state = 0;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.display = Display.getDisplay(this);
        // One canvas paints the menu states and stands in for the game view
        this.gameCanvas = new GameCanvas(this);
        this.gameCanvas.setFullScreenMode(true);
        this.menuScreen = this.gameCanvas;
        this.screenWidth = this.gameCanvas.getWidth();
        this.screenHeight = this.gameCanvas.getHeight();
        // The profile loads savedName, which the name entry starts with
        this.profile = new Profile(this);
        this.nameEntry = new NameEntry(this);
        this.infoForm = new InfoForm(this);
        this.display.setCurrent(this.gameCanvas);
        // Set before the thread starts, or its loop would end at once.
        this.running = true;
        new Thread(this).start();
    }

    /**
     * The frame loop: one tick, and so one repaint, about every 100 ms.
     */
    public void run() {
        while (this.running) {
            this.gameCanvas.tick();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // The loop stops after its current sleep, so within about 100 ms.
        this.running = false;
    }
}
