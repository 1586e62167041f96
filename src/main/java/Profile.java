import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The saved profile, kept in one record store: record 1 is the score table as loadScores reads it,
 * record 2 holds difficulty and unlocks.
 */
final class Profile {
    GhettoGirls_N40  midlet;
    int              difficulty;
    int              unlocks;
    Image            bonusImage;

    Profile(GhettoGirls_N40 midlet) {
        this.midlet = midlet;
        try {
            // If the image fails to load, bonusImage stays null.
            this.bonusImage = Image.createImage("/bonus.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Opening with false throws when the store does not exist; the catch treats that as a
            // first run.
            RecordStore store = RecordStore.openRecordStore("profile", false);
            midlet.gameCanvas.loadScores(new String(store.getRecord(1), "UTF-8"));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(2)));
            this.difficulty = in.readInt();
            this.unlocks = in.readInt();
            store.closeRecordStore();
        } catch (Exception e) {
            // No store yet: a first run keeps the defaults and the canvas's own table
        }
    }

    /**
     * Writes both records, creating them on the first save and replacing them after.
     */
    final void save() {
        GameCanvas c = this.midlet.gameCanvas;
        try {
            // The field order and the separators must match what loadScores reads. savedName and
            // maxIndex follow "$" with nothing between them: "...F&0$Ann2" holds the name Ann and
            // maxIndex 2.
            byte[] table = (c.scoreNames[0] + '@' + c.scores[0] + '/' + c.scoreNames[1] + '*' + c.scores[1] + '~' + c.scoreNames[2] + '^' + c.scores[2] + '(' + c.scoreNames[3] + ')' + c.scores[3] + '!'
                    + c.scoreNames[4] + '#' + c.scores[4] + '%' + c.scoreNames[5] + '&' + c.scores[5] + '$' + this.midlet.savedName + c.maxIndex).getBytes("UTF-8");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(this.difficulty);
            out.writeInt(this.unlocks);
            RecordStore store = RecordStore.openRecordStore("profile", true);
            // A new store has no records, and addRecord gives the first two ids 1 and 2, the ids
            // the constructor reads.
            if (store.getNumRecords() == 0) {
                store.addRecord(table, 0, table.length);
                store.addRecord(bytes.toByteArray(), 0, bytes.size());
            } else {
                store.setRecord(1, table, 0, table.length);
                store.setRecord(2, bytes.toByteArray(), 0, bytes.size());
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
