/*
 * Checks that the high score screen (18) keeps the best of the scores it is shown and saves it.
 * The score is stored as an int at the start of record 1 of the "dycxj" record store, and a new
 * canvas reads it back.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class HighScoreTest {

    private static int saved() throws Exception {
        RecordStore store = RecordStore.openRecordStore("dycxj", false);
        // readInt takes the record's first four bytes as a big-endian int.
        int score = new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt();
        store.closeRecordStore();
        return score;
    }

    private static void showHighScore(int score) throws Exception {
        // the score a finished game has left
        Phone.set("score", Integer.valueOf(score));
        Phone.open("SELECT", 18);
        // Gives the screen time to compare and save before it is left.
        Thread.sleep(200);
        Phone.open("SOFT1", 16);
    }

    // The high score screen shows the best score, saves a better one in "dycxj", the next start reads it back
    @Test
    public void betterScoreIsSavedAndReadBackAtTheNextStart() throws Exception {
        Phone.startAtMenu();
        assertEquals(0, Phone.i("highScore"));
        Phone.press("RIGHT");
        showHighScore(12345);
        assertEquals(12345, Phone.i("highScore"));
        assertEquals(12345, saved());
        // A lower score leaves both the in-memory best and the stored record at 12345.
        showHighScore(500);
        assertEquals(12345, Phone.i("highScore"));
        assertEquals(12345, saved());
        // A fresh canvas on the same MIDlet starts from the store, not from the earlier canvas's
        // fields.
        GameCanvas next = new GameCanvas((GameMidlet) MIDletBridge.getCurrentMIDlet());
        Phone.game = next;
        assertEquals(12345, Phone.i("highScore"));
    }
}
