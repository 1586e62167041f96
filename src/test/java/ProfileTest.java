/*
 * Checks the record store across restarts. start(false) keeps the files, so the second MIDlet
 * loads what the first saved, while start(true) clears them for a first run.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ProfileTest {
    @Test
    public void exitSavesTheTableAndTheNextStartLoadsIt() throws Exception {
        GameCanvas canvas = Phone.startAtIntro();
        String[] names = { "Ann", "Bo", "Cy", "Di", "Ed", "Fay" };
        int[] scores = { 90, 70, 50, 30, 10, 5 };
        canvas.scoreNames = names.clone();
        canvas.scores = scores.clone();
        canvas.maxIndex = 2;
        Phone.midlet.savedName = "Fay";
        GhettoGirls_N40.state = 2;
        // Fire on item 6, Exit, ends the MIDlet, and the next start must load the table, name and
        // maxIndex set here.
        canvas.menuCursor = 6;
        Phone.key(-5);
        // Exit ends the MIDlet, and the event thread with it: this frame is painted here
        canvas.paint(Image.createImage(128, 128).getGraphics());
        GhettoGirls_N40 midlet = Phone.start(false);
        assertArrayEquals(names, midlet.gameCanvas.scoreNames);
        assertArrayEquals(scores, midlet.gameCanvas.scores);
        assertEquals("Fay", midlet.savedName);
        assertEquals(2, midlet.gameCanvas.maxIndex);
    }

    @Test
    public void difficultyOneShowsTheBonusAtStartAndOnPlayAgain() throws Exception {
        Phone.startAtIntro();
        // With difficulty 1 saved, the next start passes state 8888 before the intro and raises
        // unlocks to 1. Play Again then passes 88888 and raises unlocks to 2.
        Phone.midlet.profile.difficulty = 1;
        Phone.midlet.profile.save();
        GhettoGirls_N40 midlet = Phone.start(false);
        Phone.waitFor(8888);
        Phone.waitFor(1);
        assertEquals(1, midlet.profile.unlocks);
        midlet.gameCanvas.menuItems[0] = "Play Again";
        GhettoGirls_N40.state = 2;
        Phone.key(-5);
        assertEquals(88888, GhettoGirls_N40.state);
        Phone.waitFor(20);
        assertEquals(2, midlet.profile.unlocks);
    }

    @Test
    public void aFirstRunStartsWithTheDefaults() throws Exception {
        // With no store, both counters stay 0 and the canvas keeps its own table, named A to F.
        GhettoGirls_N40 midlet = Phone.start(true);
        assertEquals(0, midlet.profile.difficulty);
        assertEquals(0, midlet.profile.unlocks);
        assertArrayEquals(new String[] { "A", "B", "C", "D", "E", "F" }, midlet.gameCanvas.scoreNames);
    }
}
