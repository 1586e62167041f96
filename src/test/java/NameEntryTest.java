/*
 * Ends a game at a chosen score and drives the submit prompt and the name entry. The tests check
 * where OK ranks the score, that Back leaves the table alone, and where the scorecard keys lead.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import org.junit.Test;

public class NameEntryTest {
    /**
     * Ends a game with the given score as the game view does, and paints the submit prompt.
     */
    private static GameCanvas gameOver(int score) throws InterruptedException {
        GameCanvas canvas = Phone.startAtIntro();
        // Scores 50 to 10, with 0 in slot 5, keep the ranking easy to trace; state 16 moves to the
        // prompt, 13, after one frame.
        canvas.scores = new int[] { 50, 40, 30, 20, 10, 0 };
        canvas.page = score;
        GhettoGirls_N40.state = 16;
        Phone.frame();
        assertEquals(13, GhettoGirls_N40.state);
        Phone.frame();
        return canvas;
    }

    @Test
    public void noWithATopFiveScoreEntersTheNameElseReturnsToTheMenu() throws Exception {
        GameCanvas canvas = gameOver(35);
        // With 35, # opens the name entry. OK puts Zed at index 2 since 35 >= 30, C and D move
        // down, E drops out, and slot 5 keeps the copy.
        Phone.key(Canvas.KEY_POUND);
        Phone.waitForScreen(Phone.midlet.nameEntry);
        NameEntry entry = Phone.midlet.nameEntry;
        entry.setString("Zed");
        Phone.serially(() -> entry.commandAction(entry.okCommand, entry));
        assertArrayEquals(new String[] { "A", "B", "Zed", "C", "D", "Zed" }, canvas.scoreNames);
        assertArrayEquals(new int[] { 50, 40, 35, 30, 20, 35 }, canvas.scores);
        assertEquals("Zed", Phone.midlet.savedName);
        assertEquals(2, GhettoGirls_N40.state);
        Phone.waitForScreen(canvas);
        // 19 is below every listed score, so # returns to the menu and leaves the table as it is,
        // with D still last.
        canvas.page = 19;
        GhettoGirls_N40.state = 13;
        Phone.key(Canvas.KEY_POUND);
        assertEquals(2, GhettoGirls_N40.state);
        assertEquals("D", canvas.scoreNames[4]);
    }

    @Test
    public void yesEntersTheNameAndBackKeepsTheTable() throws Exception {
        GameCanvas canvas = gameOver(35);
        Phone.key(Canvas.KEY_STAR);
        Phone.waitForScreen(Phone.midlet.nameEntry);
        NameEntry entry = Phone.midlet.nameEntry;
        // Back is run on the event thread, as the emulator delivers commands.
        Phone.serially(() -> entry.commandAction(entry.backCommand, entry));
        assertArrayEquals(new int[] { 50, 40, 30, 20, 10, 0 }, canvas.scores);
        assertEquals(2, GhettoGirls_N40.state);
        Phone.waitForScreen(canvas);
    }

    @Test
    public void scorecardHashReturnsToTheMenuAndContinueOpensTheInfoForm() throws Exception {
        GameCanvas canvas = Phone.startAtIntro();
        GhettoGirls_N40.state = 2;
        canvas.menuCursor = 4;
        // Item 4 opens the scorecard, state 24. # leaves it, fire reopens it, and * moves to state
        // 12 with the info form in mode 1.
        Phone.key(-5);
        assertEquals(24, GhettoGirls_N40.state);
        Phone.key(Canvas.KEY_POUND);
        assertEquals(2, GhettoGirls_N40.state);
        Phone.key(-5);
        Phone.key(Canvas.KEY_STAR);
        assertEquals(12, GhettoGirls_N40.state);
        assertEquals(1, Phone.midlet.infoForm.mode);
        Phone.waitForScreen(Phone.midlet.infoForm);
        InfoForm form = Phone.midlet.infoForm;
        Phone.serially(() -> form.commandAction(new Command("Back", Command.BACK, 1), form));
        assertEquals(2, GhettoGirls_N40.state);
        Phone.waitForScreen(canvas);
    }
}
