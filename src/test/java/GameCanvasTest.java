/*
 * Drives the canvas through the emulator as a player would. Each test starts at the intro or main
 * menu. It presses keys on the event thread and sets the state or fields directly to reach a
 * screen. It then checks the state number or compares painted frames with each other, not with
 * fixed images.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class GameCanvasTest {
    /**
     * Starts at the main menu with the cursor on the given item.
     */
    private static GameCanvas menu(int cursor) throws InterruptedException {
        GameCanvas canvas = Phone.startAtIntro();
        // Fire (-5) on the intro opens the main menu, state 2, as StartTest checks; the cursor is
        // then set directly rather than keyed.
        Phone.key(-5);
        canvas.menuCursor = cursor;
        return canvas;
    }

    @Test
    public void menuCursorWrapsAndTheListScrollsPastTheFourthRow() throws Exception {
        GameCanvas canvas = menu(0);
        // From item 0 of seven, -1 wraps to index 6 and -2 wraps back to 0; keys 2 and 8 move the
        // same way.
        Phone.key(-1);
        assertEquals(6, canvas.menuCursor);
        Phone.key(-2);
        assertEquals(0, canvas.menuCursor);
        Phone.key(Canvas.KEY_NUM2);
        assertEquals(6, canvas.menuCursor);
        Phone.key(Canvas.KEY_NUM8);
        assertEquals(0, canvas.menuCursor);
        // Index 4 lies past the fourth visible row, so the next frame is the scrolled one.
        canvas.menuCursor = 4;
        int[] scrolled = Phone.frame();
        // Scrolled by one, the list looks as it would unscrolled if it began at the second item
        canvas.menuItems = Arrays.copyOfRange(canvas.menuItems, 1, 8);
        canvas.menuCursor = 3;
        assertArrayEquals(Phone.frame(), scrolled);
    }

    @Test
    public void storyPagesAndOnlyItsLastPageStartsTheGame() throws Exception {
        GameCanvas canvas = menu(0);
        // Fire on item 0 opens the story, state 20. Four presses of -2 from page 1 leave page 3,
        // and fire before that last page keeps viewMode 0.
        Phone.key(-5);
        assertEquals(20, GhettoGirls_N40.state);
        Phone.key(-1);
        Phone.frame();
        assertEquals(1, canvas.page);
        Phone.key(-5);
        assertEquals(0, canvas.viewMode);
        for (int k = 0; k < 4; ++k) {
            Phone.key(-2);
            Phone.frame();
        }
        assertEquals(3, canvas.page);
        // maxIndex is set so the test can see fire on the last page reset it to 0 as viewMode
        // becomes 2.
        canvas.maxIndex = 5;
        Phone.key(-5);
        assertEquals(2, canvas.viewMode);
        assertEquals(0, canvas.maxIndex);
    }

    @Test
    public void instructionsAndAboutArePagedAndFireReturnsToTheMenu() throws Exception {
        GameCanvas canvas = menu(1);
        // item takes 1 and then 5. Each opens state 20 + item, -2 turns to page 2 with a different
        // picture, and fire returns to the menu.
        for (int item = 1; item <= 5; item += 4) {
            canvas.menuCursor = item;
            Phone.key(-5);
            assertEquals(20 + item, GhettoGirls_N40.state);
            int[] first = Phone.frame();
            Phone.key(-2);
            assertFalse(Arrays.equals(first, Phone.frame()));
            assertEquals(2, canvas.page);
            Phone.key(-5);
            assertEquals(2, GhettoGirls_N40.state);
        }
    }

    @Test
    public void fireOnTheThirdItemTogglesTheSound() throws Exception {
        GameCanvas canvas = menu(2);
        // Each fire flips the label of item 2, and the state stays at the menu.
        Phone.key(-5);
        assertEquals("Sound Off", canvas.menuItems[2]);
        Phone.key(-5);
        assertEquals("Sound On", canvas.menuItems[2]);
        assertEquals(2, GhettoGirls_N40.state);
    }

    @Test
    public void topScoreListsTheFiveListedScoresNotTheSixthSlot() throws Exception {
        GameCanvas canvas = menu(3);
        Phone.key(-5);
        assertEquals(23, GhettoGirls_N40.state);
        // Slot 5 is not drawn. Changing it leaves the frame equal, while changing index 4 alters
        // it.
        int[] table = Phone.frame();
        canvas.scoreNames[5] = "Zed";
        canvas.scores[5] = 99;
        assertArrayEquals(table, Phone.frame());
        canvas.scoreNames[4] = "Zed";
        canvas.scores[4] = 99;
        assertFalse(Arrays.equals(table, Phone.frame()));
        Phone.key(-5);
        assertEquals(2, GhettoGirls_N40.state);
    }

    @Test
    public void pauseMenuLeadsWhereEachItemSays() throws Exception {
        GameCanvas canvas = Phone.startAtIntro();
        // State 15 paints the pause menu and moves to 100. With four wrapping items, 4 - item
        // presses of -1 from item 0 land on item: four presses come round to 0, and one reaches 3.
        int[] pauseStates = { 999, 20, 2, 26 };
        for (int item = 0; item < 4; ++item) {
            GhettoGirls_N40.state = 15;
            Phone.frame();
            assertEquals(100, GhettoGirls_N40.state);
            assertEquals("Continue", canvas.menuItems[0]);
            for (int k = 0; k < 4 - item; ++k)
                Phone.key(-1);
            Phone.key(-5);
            assertEquals(pauseStates[item], GhettoGirls_N40.state);
        }
        // Back at state 2 with the cursor on item 0, fire also gives 999 and viewMode 2, and the
        // frame has over 1000 white pixels.
        GhettoGirls_N40.state = 2;
        canvas.menuCursor = 0;
        Phone.key(-5);
        assertEquals(999, GhettoGirls_N40.state);
        assertEquals(2, canvas.viewMode);
        assertTrue(Phone.count(Phone.frame(), 0xffffff) > 1000);
    }

    @Test
    public void endScreensLeadToTheSubmitPromptWithTheScore() throws Exception {
        GameCanvas canvas = Phone.startAtIntro();
        // One frame of state 17 leads to 9 with Play Again first. Key 5 goes to 99, fire goes to
        // the submit prompt 13, and its frame keeps page 70 as the score. Key 5 at state 10 also
        // reaches 13, and * at state 11 opens the name entry.
        GhettoGirls_N40.state = 17;
        Phone.frame();
        assertEquals(9, GhettoGirls_N40.state);
        assertEquals("Play Again", canvas.menuItems[0]);
        canvas.page = 70;
        Phone.key(Canvas.KEY_NUM5);
        assertEquals(99, GhettoGirls_N40.state);
        Phone.key(-5);
        assertEquals(13, GhettoGirls_N40.state);
        Phone.frame();
        assertEquals(70, canvas.page);
        GhettoGirls_N40.state = 10;
        Phone.key(Canvas.KEY_NUM5);
        assertEquals(13, GhettoGirls_N40.state);
        GhettoGirls_N40.state = 11;
        Phone.key(Canvas.KEY_STAR);
        Phone.waitForScreen(Phone.midlet.nameEntry);
    }

    @Test
    public void slotCursorWrapsAtTheRecordsMaxIndex() throws Exception {
        GameCanvas canvas = Phone.startAtIntro();
        // The record follows Profile.save's format, ending in the saved name and maxIndex, here
        // Ann and 2. In state 3, -1 from 0 gives 2, and three presses of 8 go 1, 2, 0.
        canvas.loadScores("A@0/B*0~C^0(D)0!E#0%F&0$Ann2");
        GhettoGirls_N40.state = 3;
        Phone.key(-1);
        assertEquals(2, canvas.slotCursor);
        Phone.key(-2);
        assertEquals(0, canvas.slotCursor);
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM8);
        assertEquals(0, canvas.slotCursor);
    }
}
