import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoveTest {

    private static int holdUntilStill(String key, String field) throws Exception {
        // Holds the key until the field stays the same across 200 ms, then returns the value it
        // rested at.
        Phone.hold(key);
        int last;
        do {
            last = Phone.i(field);
            Thread.sleep(200);
        } while (Phone.i(field) != last);
        Phone.release(key);
        return last;
    }

    // The plane's moves: '2' '8' '4' '6' held move the plane up, down, left, right, up to the edges run() sets
    @Test
    public void digitKeysMoveThePlaneAsHelpSaysAndStopAtTheEdges() throws Exception {
        Phone.startAtMenu();
        Phone.press("SELECT");
        Phone.waitFor("entryTimer", 0, 5000);
        // the plane stays invulnerable, as right after a respawn
        Phone.set("invulnerableTimer", Integer.valueOf(1000000));
        int x = Phone.i("playerX");
        // The plane stops 7 from the top and bottom and 3 from the sides of the 176 × 204 screen.
        assertEquals(7, holdUntilStill("2", "playerY"));
        assertEquals(x, Phone.i("playerX"));
        assertEquals(204 - 7, holdUntilStill("8", "playerY"));
        assertEquals(3, holdUntilStill("4", "playerX"));
        assertEquals(176 - 3, holdUntilStill("6", "playerX"));
        assertEquals(204 - 7, Phone.i("playerY"));
        assertTrue(Phone.i("state") == 8);
    }
}
