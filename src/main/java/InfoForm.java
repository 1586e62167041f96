/*
 * Shows a form whose single command returns the MIDlet to state 2 and the menu screen; mode is set
 * from outside, and the scorecard test expects 1 there after Continue(*).
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The Global Scorecard form that Continue(*) opens; Back returns to the main menu.
 */
final class InfoForm extends Form implements CommandListener {
    GhettoGirls_N40  midlet;
    int              mode;

    InfoForm(GhettoGirls_N40 midlet) {
        super("Global Scorecard");
        this.midlet = midlet;
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * The command is not checked, so any command, not only Back, returns to the menu.
     */
    public void commandAction(Command command, Displayable displayable) {
        GhettoGirls_N40.state = 2;
        this.midlet.display.setCurrent(this.midlet.menuScreen);
    }
}
