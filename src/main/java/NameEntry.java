import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The player's name for the score that ends a game.
 */
final class NameEntry extends TextBox implements CommandListener {
    GhettoGirls_N40  midlet;
    Command          okCommand   = new Command("OK", Command.OK, 1);
    Command          backCommand = new Command("Back", Command.BACK, 1);

    NameEntry(GhettoGirls_N40 midlet) {
        // At most 10 characters. The first text is the name the profile loaded, and after that the
        // last one entered.
        super("Your name", midlet.savedName, 10, TextField.ANY);
        this.midlet = midlet;
        addCommand(this.okCommand);
        addCommand(this.backCommand);
        setCommandListener(this);
    }

    /**
     * OK puts the name and the score (the canvas's "page") in slot 5 and in place of the first
     * listed score that it is not below; the rows under it move down and the fifth drops out.
     * Both commands return to the main menu.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == this.okCommand) {
            GameCanvas c = this.midlet.gameCanvas;
            // Slot 5 keeps the latest entry even when it ranks below all five rows.
            this.midlet.savedName = c.scoreNames[5] = getString();
            c.scores[5] = c.page;
            for (int k = 0; k < 5; ++k) {
                // With ">=", a tie goes above the equal score. With 50, 40, 30, 20, 10 and a score
                // of 35, k is 2 and the result is 50, 40, 35, 30, 20.
                if (c.scores[5] >= c.scores[k]) {
                    // Rows move from the bottom up, so each row is copied down before it is
                    // overwritten.
                    for (int j = 4; j > k; --j) {
                        c.scoreNames[j] = c.scoreNames[j - 1];
                        c.scores[j] = c.scores[j - 1];
                    }
                    c.scoreNames[k] = c.scoreNames[5];
                    c.scores[k] = c.scores[5];
                    break;
                }
            }
        }
        GhettoGirls_N40.state = 2;
        this.midlet.display.setCurrent(this.midlet.menuScreen);
    }
}
