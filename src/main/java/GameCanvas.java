/*
 * Draws every screen of the menu and story flow and turns key presses into moves between those
 * screens, all keyed by the shared static GhettoGirls_N40.state. keyPressed and onFire change the
 * state, the cursors and page. The next paint reads them and draws the matching screen. Some paint
 * cases also advance the state themselves, swap images or switch the midlet's current Displayable.
 * tick advances the frame counter and requests a repaint, so the timed screens (states 0, 8888 and
 * 88888) step their progress once per paint. Paged text is drawn by drawPagedText, which clamps
 * page, and loadScores fills the score table and maxIndex from one delimited string.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas {
    GhettoGirls_N40  midlet;
    /**
     * Upper bound for slotCursor in both directions. It is read from the last character of the
     * score string in loadScores and set to 0 when the story screen hands off in onFire.
     */
    int              maxIndex;
    /**
     * Number of pages of the last text drawn by drawPagedText, recomputed on every paged paint.
     */
    int              pageCount;
    /**
     * All five are loaded in the constructor. releaseImages drops every one except footerImage,
     * and reloadImages restores only menuImage and buttonImage, so introImage and loadingImage
     * come back only if reassigned (state 17 sets introImage).
     */
    Image            loadingImage, introImage, buttonImage, footerImage, menuImage;
    /**
     * Cycles 0 to 100 in tick; onFire resets it to 0.
     */
    public int       frame;
    /**
     * Current page of the paged text screens, clamped to 1..pageCount on each paged paint; states
     * 13 and 99 read it as the score.
     */
    public int       page;
    /**
     * Progress bar width for the timed screens, raised by 5 per paint; a byte is enough because it
     * is reset on reaching 100.
     */
    byte             progress;
    /**
     * inputLocked gates cursor moves and the 5/-5 fire keys but not STAR, POUND or page stepping;
     * hasSave switches menu item 0 to resume a paused game and skips the story screen.
     */
    boolean          inputLocked, confirmOpen, hasSave;
    String[]         scoreNames = { "A", "B", "C", "D", "E", "F" };
    /**
     * Six entries: indices 0..4 are listed on the Top Score screen, and index 5 holds the score
     * just played or the one read by loadScores.
     */
    int[]            scores     = { 0, 0, 0, 0, 0, 0 };
    /**
     * Entry 0 is rewritten between "Start Game", "Play Again" and "Continue", and entry 2 toggles
     * between the two sound labels; onFire compares these exact strings, so renaming them changes
     * its branching.
     */
    String[]         menuItems  = { "Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Zestplay", "Exit" };
    String[]         slots      = { "1", "2", "3" };
    String[]         pauseItems = { "Continue", "New Game", "Main Menu", "Exit" };
    /**
     * Lines of the current text screen, rebuilt on each paint of that screen.
     */
    String[]         textLines;
    int              menuCursor;
    int              pauseCursor;
    /**
     * Set to 0 or 2 here; state 23 draws the score table only when it is 0.
     */
    int              viewMode;
    int              slotCursor;

    /**
     * All five loads share one try, so if one fails, it and every image after it stay null, and
     * the printed stack trace is the only sign.
     */
    public GameCanvas(GhettoGirls_N40 midlet) {
        this.midlet = midlet;
        try {
            menuImage = Image.createImage("/menu.png");
            introImage = Image.createImage("/intro.png");
            loadingImage = Image.createImage("/loading.png");
            this.footerImage = Image.createImage("/p.png");
            this.buttonImage = Image.createImage("/btn2.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * footerImage is kept because states 9, 10, 20 and 99 still draw it. The menu-based states
     * draw menuImage and buttonImage, so reloadImages has to run before returning to them.
     * System.gc only asks the VM to reclaim the dropped images.
     */
    public final void releaseImages() {
        this.menuImage = null;
        this.buttonImage = null;
        introImage = null;
        loadingImage = null;
        System.gc();
    }

    /**
     * Calls the gameCanvas's tick first, which queues a repaint. MIDP repaints are served later,
     * so the images loaded below are in place when that paint runs.
     */
    private void reloadImages() {
        midlet.gameCanvas.tick();
        try {
            this.menuImage = Image.createImage("/menu.png");
            this.buttonImage = Image.createImage("/btn2.png");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Each case draws one state's screen. Several cases also change GhettoGirls_N40.state or the
     * current Displayable, so the next paint shows a different screen.
     */
    public final void paint(Graphics gfx) {
        gfx.setFont(this.midlet.font);
        gfx.setColor(0, 0, 0);
        // Clears a fixed 250 by 250 area before any state draws, so every screen starts from
        // black.
        gfx.fillRect(0, 0, 250, 250);
        switch (GhettoGirls_N40.state) {
        case 0:
            gfx.setColor(255, 255, 255);
            gfx.fillRect(0, 0, this.midlet.screenWidth, this.midlet.screenHeight);
            gfx.drawImage(this.loadingImage, this.midlet.screenWidth / 2, this.midlet.screenHeight / 2, 3);
            gfx.setColor(255, 255, 255);
            gfx.fillRect(this.midlet.screenWidth / 2 - 50, this.midlet.screenHeight - 20, 100, 8);
            gfx.setColor(255, 0, 0);
            // The bar is drawn at the new width before the check, so the last frame shows it full.
            // Starting from 0, it reaches 100 after 20 paints.
            this.progress = (byte) (this.progress + 5);
            gfx.fillRect(this.midlet.screenWidth / 2 - 50, this.midlet.screenHeight - 20, this.progress, 8);
            gfx.setColor(0, 0, 0);
            gfx.drawRect(this.midlet.screenWidth / 2 - 50, this.midlet.screenHeight - 20, 100, 8);
            if (this.progress >= 100) {
                this.progress = 0;
                // difficulty 0 goes to state 1, difficulty 1 goes through the bonus screen 8888
                // first, and any other value stays in state 0 with progress reset, restarting the
                // bar.
                switch (this.midlet.profile.difficulty) {
                case 0:
                    GhettoGirls_N40.state = 1;
                    break;
                case 1:
                    GhettoGirls_N40.state = 8888;
                    break;
                default:
                    gfx.setColor(0, 0, 0);
                    gfx.fillRect(this.midlet.screenWidth, this.midlet.screenHeight, 250, 250);
                    // Returns early and skips the trailing fill, which this branch has just done
                    // itself.
                    return;
                }
            }
            break;
        case 1:
            gfx.drawImage(introImage, 0, 0, 20);
            break;
        case 2:
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            gfx.drawImage(this.menuImage, this.midlet.screenWidth / 2, 0, 17);
            // Shows four rows of the seven menu items. While menuCursor is 0..3 the window is
            // items 0..3, with the cursor row highlighted. Beyond that, the cursor is pinned to
            // the last row. For example, menuCursor 6 shows items 3..6, with item 6 highlighted on
            // row 3.
            for (int k = 0; k < 4; ++k) {
                int itemIndex;
                if (this.menuCursor < 4) {
                    if (k == this.menuCursor) {
                        // Rows are 15 px apart. With a screen height of 128, row 0 puts the button
                        // at 128/6 - 6 + 18 = 33, and the label at 35.
                        gfx.drawImage(this.buttonImage, this.midlet.screenWidth / 2, this.midlet.screenHeight / 6 - 6 + k * 15 + 18, 17);
                        gfx.setColor(255, 0, 0);
                    }
                    itemIndex = k;
                } else {
                    if (k == 3)
                        gfx.drawImage(this.buttonImage, this.midlet.screenWidth / 2, this.midlet.screenHeight / 6 - 6 + k * 15 + 18, 17);
                    // Scroll the visible window so the cursor stays on the last row
                    itemIndex = k + (this.menuCursor - 3);
                }
                TextRenderer.drawText(gfx, this.menuItems[itemIndex], this.midlet.screenWidth / 2, this.midlet.screenHeight / 6 - 4 + k * 15 + 18, 20, Font.FACE_SYSTEM, TextRenderer.style);
            }
            // Both scroll marks are drawn whatever the cursor position.
            TextRenderer.drawText(gfx, "{", this.midlet.screenWidth - 18, this.midlet.screenHeight / 6 - 8 + 10, 20);
            TextRenderer.drawText(gfx, "}", this.midlet.screenWidth - 18, this.midlet.screenHeight - 35, 20);
            break;
        case 3:
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            gfx.drawImage(this.menuImage, this.midlet.screenWidth / 2, 0, 17);
            // The highlight shows only for slotCursor 0..2, because the list has three entries
            // while the cursor runs up to maxIndex.
            for (int k = 0; k < this.slots.length; ++k) {
                if (k == this.slotCursor)
                    gfx.drawImage(this.buttonImage, this.midlet.screenWidth / 2, this.midlet.screenHeight / 4 - 8 + k * 16 + 12, 17);
                TextRenderer.drawText(gfx, this.slots[k], this.midlet.screenWidth / 2, this.midlet.screenHeight / 4 - 6 + k * 16 + 12, 20, Font.FACE_SYSTEM, TextRenderer.style);
            }
            break;
        // A single pass that reloads the menu images, swaps introImage to /gf.png for state 9,
        // relabels menu item 0 and hands the display to menuScreen.
        case 17:
            this.drawLoading(gfx);
            reloadImages();
            try {
                introImage = Image.createImage("/gf.png");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            this.menuItems[0] = "Play Again";
            this.viewMode = 0;
            GhettoGirls_N40.state = 9;
            this.midlet.display.setCurrent(this.midlet.menuScreen);
            break;
        case 20:
            // With hasSave set, the story is skipped and the game canvas is shown directly.
            if (!this.hasSave) {
                gfx.setColor(255, 102, 123);
                gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
                gfx.drawImage(this.menuImage, this.midlet.screenWidth / 2, 0, 17);
                this.textLines = new String[] { "Whassup bro's?", "Us ghetto girls are", "just clockin and", "walkin down the hood", "keeping it clean,", "keeping them", "gangsta's off the", "street, watching for", "the ballers and fly", "boy's with the shank", "and the motherf***ing", "dogs. So chill with",
                        "us, coz this crew", "has the juice", "(Translation: Keep", "the streets clean", "knives, basketballs", "and the dogs)" };
                // 18 lines at 7 per page give 3 pages.
                this.drawPagedText(gfx, this.textLines, 25, 7);
                // The footer appears only on page 3, the same condition onFire needs before
                // leaving this screen.
                if (this.page > 2) {
                    gfx.drawImage(this.footerImage, this.midlet.screenWidth / 2, this.midlet.screenHeight, 33);
                }
                break;
            }
            this.viewMode = 2;
            this.midlet.display.setCurrent(this.midlet.gameCanvas);
            break;
        case 21:
            // 12 lines at 6 per page give 2 pages, stepped with keys -1 and -2.
            this.textLines = new String[] { "Control the Ghetto", "girls pressing the", "numbers on top of", "their heads. Jump", "on the gangsters,", "the dogs and the", "trash cans to keep", "them off the street.",
                    "Collect, fries,", "burgers and soda", "to keep the girls", "healthy" };
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            this.drawPagedText(gfx, this.textLines, 35, 6);
            TextRenderer.drawText(gfx, "Instructions", this.midlet.screenWidth / 2, 15, 20, Font.FACE_SYSTEM, TextRenderer.style);
            break;
        case 23:
            if (this.viewMode == 0) {
                gfx.setColor(255, 102, 123);
                gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
                TextRenderer.drawText(gfx, "Top Score", this.midlet.screenWidth / 2, 15, 20, Font.FACE_SYSTEM, TextRenderer.style);
                int y = 40;
                drawOutlinedText(gfx, "Top5", 25, 25, 255, 102, 123, 255, 246, 0);
                drawOutlinedText(gfx, "Name", 65, 25, 255, 102, 123, 255, 246, 0);
                drawOutlinedText(gfx, "Score", 100, 25, 255, 102, 123, 255, 246, 0);
                // Runs for j = 0..4, so scores[5] is not listed; rows sit at y = 40, 52, ... 88,
                // with a yellow rule 3 px above each.
                for (int j = 0; j < this.scores.length - 1; ++j) {
                    gfx.setColor(255, 246, 0);
                    gfx.drawLine(10, y - 3, this.midlet.screenWidth - 15, y - 3);
                    drawOutlinedText(gfx, "" + (j + 1), 25, y, 255, 102, 123, 255, 246, 0);
                    drawOutlinedText(gfx, this.scoreNames[j], 65, y, 255, 102, 123, 255, 246, 0);
                    drawOutlinedText(gfx, "" + this.scores[j], 100, y, 255, 102, 123, 255, 246, 0);
                    y += 12;
                }
            }
            break;
        case 24:
            // Six lines at 6 per page make a single page, so drawPagedText draws no scroll marks
            // here.
            this.textLines = new String[] { "Retrieval of", "Global Scorecard", "will depend on", "carrier networks", "and handset", "compatibility" };
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            this.drawPagedText(gfx, this.textLines, 25, 6);
            TextRenderer.drawText(gfx, "Global Scorecard", this.midlet.screenWidth / 2, 15, 20, Font.FACE_SYSTEM, TextRenderer.style);
            TextRenderer.drawText(gfx, "Back(#)", this.midlet.screenWidth - 25, this.midlet.screenHeight - 45, 20);
            TextRenderer.drawText(gfx, "Continue(*)", 35, this.midlet.screenHeight - 45, 20);
            break;
        case 25:
            this.textLines = new String[] { "Did you know that", "Fugu is a fatal", "delicacy?", "Now experience", "the same heart", "pounding but yet", "deliciously prepared", "menu of games @", "www.zestplay.example", "What are you", "waiting for?", "Get Hooked!" };
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            TextRenderer.drawText(gfx, "About Zestplay", this.midlet.screenWidth / 2, 15, 20, Font.FACE_SYSTEM, TextRenderer.style);
            // 12 lines at 6 per page give 2 pages.
            this.drawPagedText(gfx, this.textLines, 25, 6);
            break;
        // States 9 and 91 draw the same image over a top band only, while state 10 below clears
        // the whole screen first.
        case 9:
        case 91:
            gfx.setColor(0, 0, 0);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            gfx.drawImage(this.introImage, this.midlet.screenWidth / 2, 0, 17);
            gfx.drawImage(this.footerImage, this.midlet.screenWidth / 2, this.midlet.screenHeight - 4, 33);
            break;
        case 10:
            gfx.setColor(0, 0, 0);
            gfx.fillRect(0, 0, this.midlet.screenWidth, this.midlet.screenHeight);
            gfx.drawImage(this.introImage, this.midlet.screenWidth / 2, 0, 17);
            gfx.drawImage(this.footerImage, this.midlet.screenWidth / 2, this.midlet.screenHeight - 4, 33);
            break;
        case 13:
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            this.textLines = new String[] { "Submit your score", "to compete with", "gamers all round", "the globe." };
            // Drawn unpaged: "page" holds the score to submit, which drawPagedText would clamp
            for (int k = 0; k < this.textLines.length; ++k)
                TextRenderer.drawText(gfx, this.textLines[k], this.midlet.screenWidth / 2, 15 + k * 9, 20);
            // These labels match keyPressed: STAR or -6 opens the name entry, and POUND or -7
            // compares the score with the table.
            TextRenderer.drawText(gfx, "No(#)", this.midlet.screenWidth - 25, this.midlet.screenHeight - 45, 20);
            TextRenderer.drawText(gfx, "Yes(*)", 35, this.midlet.screenHeight - 45, 20);
            break;
        // Same hand-off as state 17, but it leads to the submit prompt (state 13) and keeps the
        // current introImage.
        case 16:
            this.drawLoading(gfx);
            reloadImages();
            this.menuItems[0] = "Play Again";
            GhettoGirls_N40.state = 13;
            this.viewMode = 0;
            this.midlet.display.setCurrent(this.midlet.menuScreen);
            break;
        // Marks a paused game: menu item 0 becomes "Continue", and onFire then resumes through
        // state 999.
        case 15:
            this.drawLoading(gfx);
            reloadImages();
            this.menuItems[0] = "Continue";
            this.hasSave = true;
            this.pauseCursor = 0;
            GhettoGirls_N40.state = 100;
            this.viewMode = 0;
            this.midlet.display.setCurrent(this.midlet.menuScreen);
            break;
        // Draws only a banner over whatever the black clear left.
        case 999:
            gfx.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            gfx.setColor(255, 255, 255);
            gfx.fillRect(0, this.midlet.screenHeight / 2 - 10, this.midlet.screenWidth, 20);
            gfx.setColor(0, 0, 0);
            gfx.drawString("PAUSED", this.midlet.screenWidth / 2, this.midlet.screenHeight / 2 - 8, 17);
            break;
        case 100:
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            gfx.drawImage(this.menuImage, this.midlet.screenWidth / 2, 0, 17);
            // Rows are 16 px apart from screenHeight/4 - 8 + 12, and pauseCursor selects the
            // highlighted one.
            for (int k = 0; k < this.pauseItems.length; ++k) {
                if (k == this.pauseCursor)
                    gfx.drawImage(this.buttonImage, this.midlet.screenWidth / 2, this.midlet.screenHeight / 4 - 8 + k * 16 + 12, 17);
                TextRenderer.drawText(gfx, this.pauseItems[k], this.midlet.screenWidth / 2, this.midlet.screenHeight / 4 - 6 + k * 16 + 12, 20, Font.FACE_SYSTEM, TextRenderer.style);
            }
            break;
        // Reached from menu row 6 (6 + 20 in onFire) or the pause menu's Exit. The profile is
        // saved before the midlet is destroyed.
        case 26:
            this.midlet.profile.save();
            this.midlet.destroyApp(false);
            this.midlet.notifyDestroyed();
            break;
        case 8888:
            gfx.setColor(255, 255, 255);
            gfx.fillRect(0, 0, this.midlet.screenWidth, this.midlet.screenHeight);
            // Uses the same progress counter as state 0. After 20 paints it moves to state 1 and
            // adds one to profile.unlocks.
            gfx.drawImage(this.midlet.profile.bonusImage, this.midlet.screenWidth / 2, this.midlet.screenHeight / 2, 3);
            this.progress = (byte) (this.progress + 5);
            if (this.progress >= 100) {
                this.progress = 0;
                GhettoGirls_N40.state = 1;
                this.midlet.profile.unlocks++;
            }
            break;
        case 99:
            gfx.setColor(255, 102, 123);
            gfx.fillRect(0, 0, this.midlet.screenWidth, 170);
            gfx.drawImage(this.menuImage, this.midlet.screenWidth / 2, 0, 17);
            // Shows the gameCanvas's page as the total score.
            TextRenderer.drawText(gfx, "Total Score: " + this.midlet.gameCanvas.page, this.midlet.screenWidth / 2, this.midlet.screenHeight / 2 - 10, 20);
            gfx.drawImage(this.footerImage, this.midlet.screenWidth / 2, this.midlet.screenHeight - 25, 33);
            break;
        case 88888:
            gfx.setColor(255, 255, 255);
            gfx.fillRect(0, 0, this.midlet.screenWidth, this.midlet.screenHeight);
            // Same timed bonus screen as 8888, but it ends on the story screen (state 20) rather
            // than state 1.
            gfx.drawImage(this.midlet.profile.bonusImage, this.midlet.screenWidth / 2, this.midlet.screenHeight / 2, 3);
            this.progress = (byte) (this.progress + 5);
            if (this.progress >= 100) {
                this.progress = 0;
                GhettoGirls_N40.state = 20;
                this.midlet.profile.unlocks++;
            }
            break;
        }
        // Blacks out the area that starts at the bottom-right corner of the screen size, after
        // every state's drawing.
        gfx.setColor(0, 0, 0);
        gfx.fillRect(this.midlet.screenWidth, this.midlet.screenHeight, 250, 250);
    }

    public final void tick() {
        // Counts 0, 1, ... 100, then back to 0, so 101 values.
        this.frame = this.frame < 100 ? this.frame + 1 : 0;
        this.repaint();
    }

    /**
     * Key codes are handled per state. The cursor keys wrap around, -1 and -2 also step pages, and
     * the fire keys go through onFire unless the state is one of the prompt or result states.
     */
    public final void keyPressed(int key) {
        switch (key) {
        case -6:
        case Canvas.KEY_STAR:
            // After state 24 becomes 12, the check below still calls onFire. No onFire branch
            // matches 12, so only frame and page are reset.
            if (GhettoGirls_N40.state == 24) {
                GhettoGirls_N40.state = 12;
                this.midlet.infoForm.mode = 1;
                this.midlet.display.setCurrent(this.midlet.infoForm);
            } else if (GhettoGirls_N40.state == 11) {
                this.confirmOpen = true;
                this.midlet.display.setCurrent(this.midlet.nameEntry);
            } else if (GhettoGirls_N40.state == 13) {
                this.confirmOpen = true;
                this.midlet.display.setCurrent(this.midlet.nameEntry);
            }
            // Tests the state after the changes above, so states 11 and 13 open name entry without
            // running onFire.
            if (GhettoGirls_N40.state != 10 && GhettoGirls_N40.state != 7 && GhettoGirls_N40.state != 13 && GhettoGirls_N40.state != 11)
                this.onFire();
            break;
        case Canvas.KEY_NUM2:
            if (this.inputLocked)
                break;
            if (GhettoGirls_N40.state == 2) {
                // Moving up from 0 wraps to the last item, for example from 0 to 0 + 6 = 6.
                this.menuCursor = this.menuCursor > 0 ? this.menuCursor - 1 : this.menuCursor + (this.menuItems.length - 1);
                break;
            }
            if (GhettoGirls_N40.state == 3) {
                // Wraps from 0 to maxIndex, the same bound used when moving down.
                this.slotCursor = this.slotCursor > 0 ? this.slotCursor - 1 : this.slotCursor + this.maxIndex;
                break;
            }
            if (GhettoGirls_N40.state != 100)
                break;
            this.pauseCursor = this.pauseCursor > 0 ? this.pauseCursor - 1 : this.pauseCursor + (this.pauseItems.length - 1);
            break;
        case Canvas.KEY_NUM5:
            if (this.inputLocked)
                break;
            // In the other states 5 acts as fire; in state 10 it opens the submit prompt, and in
            // state 9 the total score screen.
            if (GhettoGirls_N40.state != 10 && GhettoGirls_N40.state != 7 && GhettoGirls_N40.state != 13 && GhettoGirls_N40.state != 11 && GhettoGirls_N40.state != 9) {
                this.onFire();
                break;
            }
            if (GhettoGirls_N40.state == 10) {
                GhettoGirls_N40.state = 13;
                this.midlet.display.setCurrent(this.midlet.menuScreen);
                break;
            }
            if (GhettoGirls_N40.state != 9)
                break;
            GhettoGirls_N40.state = 99;
            this.midlet.display.setCurrent(this.midlet.menuScreen);
            break;
        case Canvas.KEY_NUM8:
            if (this.inputLocked)
                break;
            if (GhettoGirls_N40.state == 2) {
                // Moving down past the last item wraps to 0.
                this.menuCursor = this.menuCursor < this.menuItems.length - 1 ? this.menuCursor + 1 : 0;
                break;
            }
            if (GhettoGirls_N40.state == 3) {
                this.slotCursor = this.slotCursor < this.maxIndex ? this.slotCursor + 1 : 0;
                break;
            }
            if (GhettoGirls_N40.state != 100)
                break;
            this.pauseCursor = this.pauseCursor < this.pauseItems.length - 1 ? this.pauseCursor + 1 : 0;
            break;
        // Paging runs before the inputLocked check and has no upper bound here; an overshoot is
        // pulled back to pageCount on the next paint.
        case -2:
            switch (GhettoGirls_N40.state) {
            case 20:
            case 21:
            case 25:
                ++this.page;
                break;
            }
            if (this.inputLocked)
                break;
            if (GhettoGirls_N40.state == 2) {
                this.menuCursor = this.menuCursor < this.menuItems.length - 1 ? this.menuCursor + 1 : 0;
                break;
            }
            if (GhettoGirls_N40.state == 3) {
                this.slotCursor = this.slotCursor < this.maxIndex ? this.slotCursor + 1 : 0;
                break;
            }
            if (GhettoGirls_N40.state != 100)
                break;
            this.pauseCursor = this.pauseCursor < this.pauseItems.length - 1 ? this.pauseCursor + 1 : 0;
            break;
        case -1:
            // page can drop to 0 or below here; drawPagedText raises it back to 1 when it next
            // draws.
            if (GhettoGirls_N40.state == 25 || GhettoGirls_N40.state == 21 || GhettoGirls_N40.state == 20)
                --this.page;
            if (this.inputLocked)
                break;
            if (GhettoGirls_N40.state == 2) {
                this.menuCursor = this.menuCursor > 0 ? this.menuCursor - 1 : this.menuCursor + (this.menuItems.length - 1);
                break;
            }
            if (GhettoGirls_N40.state == 3) {
                this.slotCursor = this.slotCursor > 0 ? this.slotCursor - 1 : this.slotCursor + this.maxIndex;
                break;
            }
            if (GhettoGirls_N40.state != 100)
                break;
            this.pauseCursor = this.pauseCursor > 0 ? this.pauseCursor - 1 : this.pauseCursor + (this.pauseItems.length - 1);
            break;
        case -7:
        case Canvas.KEY_POUND:
            // In state 24 this returns to the main menu without calling onFire, so page and frame
            // are kept.
            if (GhettoGirls_N40.state == 24) {
                GhettoGirls_N40.state = 2;
                break;
            }
            if (GhettoGirls_N40.state != 13)
                break;
            this.confirmOpen = false;
            // Slot 5 holds the current score; only slots 0..4 are listed on the Top Score screen.
            // If the score is below all five listed scores, the menu opens; otherwise the name
            // entry is shown.
            this.scores[5] = this.midlet.gameCanvas.page;
            // The comparison is strict, so a tie with any listed score still opens name entry. For
            // example, with listed scores 50, 40, 30, 20, 10, a score of 10 asks for a name and 9
            // returns to the menu.
            if (this.midlet.gameCanvas.page < this.scores[0] && this.midlet.gameCanvas.page < this.scores[1] && this.midlet.gameCanvas.page < this.scores[2] && this.midlet.gameCanvas.page < this.scores[3] && this.midlet.gameCanvas.page < this.scores[4]) {
                GhettoGirls_N40.state = 2;
                this.midlet.display.setCurrent(this.midlet.menuScreen);
                break;
            }
            this.midlet.display.setCurrent(this.midlet.nameEntry);
            break;
        // Same handling as key 5.
        case -5:
            if (this.inputLocked)
                break;
            if (GhettoGirls_N40.state != 10 && GhettoGirls_N40.state != 7 && GhettoGirls_N40.state != 13 && GhettoGirls_N40.state != 11 && GhettoGirls_N40.state != 9) {
                this.onFire();
                break;
            }
            if (GhettoGirls_N40.state == 10) {
                GhettoGirls_N40.state = 13;
                this.midlet.display.setCurrent(this.midlet.menuScreen);
                break;
            }
            if (GhettoGirls_N40.state != 9)
                break;
            GhettoGirls_N40.state = 99;
            this.midlet.display.setCurrent(this.midlet.menuScreen);
            break;
        }
    }

    /**
     * Acts on the current state and menu selection. Unless it returns early, it finishes by
     * resetting frame and page.
     */
    private void onFire() {
        // The text and score screens return to the main menu on fire.
        if (GhettoGirls_N40.state == 1 || GhettoGirls_N40.state == 23 || GhettoGirls_N40.state == 21 || GhettoGirls_N40.state == 25) {
            GhettoGirls_N40.state = 2;
        } else if (GhettoGirls_N40.state == 2 && this.menuCursor == 2) {
            if (this.menuItems[2].equals("Sound On")) {
                this.menuItems[2] = "Sound Off";
            } else if (this.menuItems[2].equals("Sound Off")) {
                this.menuItems[2] = "Sound On";
            }
        } else if (GhettoGirls_N40.state == 2) {
            // A finished game restarts through the bonus screen for difficulty 1, or the story
            // screen otherwise, with hasSave cleared so the story is shown.
            if (this.menuItems[0].equals("Play Again") && this.menuCursor == 0) {
                this.hasSave = false;
                if (this.midlet.profile.difficulty == 1) {
                    GhettoGirls_N40.state = 88888;
                } else {
                    GhettoGirls_N40.state = 20;
                }
            } else {
                // Maps the menu row to a state: 0 to 20, 1 to 21, 3 to 23, 4 to 24, 5 to 25 and 6
                // to 26. The checks below then override row 0.
                GhettoGirls_N40.state = this.menuCursor + 20;
                if (this.menuItems[0].equals("Start Game") && this.menuCursor == 0) {
                    this.midlet.gameCanvas.page = 0;
                }
                // Resuming frees the menu images and shows the game canvas paused (state 999).
                if (this.menuItems[0].equals("Continue") && this.menuCursor == 0) {
                    GhettoGirls_N40.state = 999;
                    this.midlet.gameCanvas.releaseImages();
                    this.viewMode = 2;
                    this.midlet.display.setCurrent(this.midlet.gameCanvas);
                }
            }
        } else if (GhettoGirls_N40.state == 100) {
            // Rows follow pauseItems: continue, new game, main menu and exit.
            switch (this.pauseCursor) {
            case 0:
                GhettoGirls_N40.state = 999;
                this.viewMode = 2;
                this.midlet.display.setCurrent(this.midlet.gameCanvas);
                break;
            case 1:
                // Clears hasSave so state 20 shows the story rather than jumping into the game.
                this.hasSave = false;
                this.midlet.gameCanvas.reloadImages();
                GhettoGirls_N40.state = this.midlet.profile.difficulty == 1 ? 88888 : 20;
                this.midlet.display.setCurrent(this.midlet.menuScreen);
                break;
            case 2:
                GhettoGirls_N40.state = 2;
                this.midlet.display.setCurrent(this.midlet.menuScreen);
                break;
            case 3:
                GhettoGirls_N40.state = 26;
                break;
            }
        } else if (GhettoGirls_N40.state == 20) {
            // Leaves only from the last of the three story pages. The state stays 20, and hasSave
            // decides what state 20 paints next.
            if (this.page > 2) {
                this.midlet.gameCanvas.reloadImages();
                // Both counters are zeroed before the game canvas is shown.
                this.midlet.gameCanvas.maxIndex = 0;
                this.midlet.gameCanvas.pageCount = 0;
                this.viewMode = 2;
                this.midlet.display.setCurrent(this.midlet.gameCanvas);
            }
        } else if (GhettoGirls_N40.state == 99 || GhettoGirls_N40.state == 91) {
            GhettoGirls_N40.state = 13;
            this.midlet.display.setCurrent(this.midlet.menuScreen);
            // The prompt submits "page" as the score, so it is kept
            return;
        }
        // Every other selection restarts the frame counter and the page. The next paged screen
        // opens at page 1, because drawPagedText clamps 0 up to 1.
        this.frame = 0;
        this.page = 0;
    }

    private void drawLoading(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, this.midlet.screenHeight - 15, this.midlet.screenWidth, 15);
        g.setColor(0, 0, 0);
        g.drawString("LOADING...", this.midlet.screenWidth / 2, this.midlet.screenHeight - 15, 17);
    }

    private static void drawOutlinedText(Graphics g, String text, int x, int y, int outR, int outG, int outB, int inR, int inG, int inB) {
        g.setColor(outR, outG, outB);
        g.drawString(text, x - 1, y, 17);
        g.drawString(text, x + 1, y, 17);
        g.drawString(text, x, y + 1, 17);
        g.drawString(text, x, y - 1, 17);
        g.setColor(inR, inG, inB);
        g.drawString(text, x, y, 17);
    }

    private void drawPagedText(Graphics gfx, String[] source, int startY, int pageSize) {
        // A rounded-up division: 18 lines at 7 per page give 2 full pages plus 4 lines, so 3
        // pages.
        this.pageCount = source.length % pageSize == 0 ? source.length / pageSize : source.length / pageSize + 1;
        // Page 0 or less shows page 1, and anything past the end shows the last page, so the key
        // handlers can step page without bounds.
        if (this.page < 1)
            this.page = 1;
        if (this.page > this.pageCount)
            this.page = this.pageCount;
        int y = startY;
        // Draws lines (page - 1) * pageSize up to page * pageSize - 1, 9 px apart from startY. For
        // example, page 3 of 18 lines at 7 per page covers indices 14..20.
        for (int i = this.page * pageSize - pageSize; i < this.page * pageSize; i++) {
            TextRenderer.drawText(gfx, source[i], this.midlet.screenWidth / 2, y + (i - this.page * pageSize + pageSize) * 9, 20);
            // Setting i to 100 ends the loop after the last line while page * pageSize stays at or
            // below 101. In the example, the loop stops after index 17.
            if (i == source.length - 1)
                i = 100;
        }
        // Scroll arrows: "{" when an earlier page exists, "}" when a later one does
        if (this.page == 1 && this.pageCount != 1) {
            TextRenderer.drawText(gfx, "}", this.midlet.screenWidth - 15, this.midlet.screenHeight - 40, 20);
        } else if (this.page == this.pageCount && this.pageCount != 1) {
            TextRenderer.drawText(gfx, "{", this.midlet.screenWidth - 15, this.midlet.screenHeight - 45, 20);
        } else if (this.pageCount > 1) {
            TextRenderer.drawText(gfx, "{", this.midlet.screenWidth - 15, this.midlet.screenHeight - 45, 20);
            TextRenderer.drawText(gfx, "}", this.midlet.screenWidth - 15, this.midlet.screenHeight - 40, 20);
        }
    }

    // Score record fields are separated by @ / * ~ ^ ( ) ! # % & $; the last character is read as maxIndex
    final void loadScores(String data) {
        // Every field is cut between the first occurrences of two separators, so names must not
        // contain any separator character. One failed step leaves the remaining entries unchanged.
        try {
            // For example, "AA@10/BB*9~CC^8(DD)7!EE#6%FF&5$XY2" gives AA 10, BB 9, CC 8, DD 7, EE
            // 6, FF 5, savedName "XY" and maxIndex 2.
            this.scoreNames[0] = data.substring(0, data.indexOf('@'));
            this.scores[0] = Integer.parseInt(data.substring(data.indexOf('@') + 1, data.indexOf('/')));
            this.scoreNames[1] = data.substring(data.indexOf('/') + 1, data.indexOf('*'));
            this.scores[1] = Integer.parseInt(data.substring(data.indexOf('*') + 1, data.indexOf('~')));
            this.scoreNames[2] = data.substring(data.indexOf('~') + 1, data.indexOf('^'));
            this.scores[2] = Integer.parseInt(data.substring(data.indexOf('^') + 1, data.indexOf('(')));
            this.scoreNames[3] = data.substring(data.indexOf('(') + 1, data.indexOf(')'));
            this.scores[3] = Integer.parseInt(data.substring(data.indexOf(')') + 1, data.indexOf('!')));
            this.scoreNames[4] = data.substring(data.indexOf('!') + 1, data.indexOf('#'));
            this.scores[4] = Integer.parseInt(data.substring(data.indexOf('#') + 1, data.indexOf('%')));
            this.scoreNames[5] = data.substring(data.indexOf('%') + 1, data.indexOf('&'));
            // With a '$', scores[5] ends at the '$', and savedName briefly includes the final
            // character until the line below the catch trims it.
            if (data.indexOf("$") != -1) {
                this.scores[5] = Integer.parseInt(data.substring(data.indexOf('&') + 1, data.indexOf('$')));
                this.midlet.savedName = data.substring(data.indexOf('$') + 1, data.length());
            } else {
                // With no '$', the last character is excluded, so "...FF&52" gives scores[5] = 5,
                // while the 2 is left for maxIndex.
                this.scores[5] = Integer.parseInt(data.substring(data.indexOf('&') + 1, data.length() - 1));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This runs whether or not the parse succeeded, and it drops the final character, which is
        // read below as maxIndex. With no '$' there is no saved name, and savedName is kept.
        if (data.indexOf('$') != -1)
            this.midlet.savedName = data.substring(data.indexOf('$') + 1, data.length() - 1);
        // This parse is outside the try, so a non-digit last character throws
        // NumberFormatException out of loadScores, and empty data fails in substring.
        this.maxIndex = Integer.parseInt(data.substring(data.length() - 1));
    }
}
