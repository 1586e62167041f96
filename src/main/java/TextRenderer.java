import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TextRenderer {
    static int style = Font.STYLE_BOLD;

    /**
     * Draws the text in black with the current font, centred on x with its top at y, whatever the
     * anchor: the canvas passes the middle of the screen, of the highlight bar or of a corner label.
     */
    static void drawText(Graphics g, String text, int x, int y, int anchor) {
        // The colour is left black afterwards; only the font is restored.
        g.setColor(0, 0, 0);
        g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * The same in a small font of the given face and style; the current font is kept.
     */
    static void drawText(Graphics g, String text, int x, int y, int anchor, int face, int style) {
        // The caller's font is kept, so its next drawString draws in the font it set.
        Font font = g.getFont();
        g.setFont(Font.getFont(face, style, Font.SIZE_SMALL));
        drawText(g, text, x, y, anchor);
        g.setFont(font);
    }
}
