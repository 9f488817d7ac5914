import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest {

    // Help; 2 2 8 8 4 6 4 6 5 turns the no-death mode on (the screen flashes), a wrong key starts over; left soft goes back
    @Test
    public void keySequenceOnHelpTurnsOnNoDeathMode() throws Exception {
        Phone.startAtMenu();
        Phone.press("LEFT", "LEFT", "LEFT", "SELECT");
        assertEquals(10, Phone.waitFor("state", 10, 2000));
        // The second '4' breaks the sequence at its sixth key, which sends cheatIndex back to 0.
        Phone.press("2", "2", "8", "8", "4", "4");
        assertEquals(0, Phone.i("cheatIndex"));
        // Eight right keys are not enough; the mode turns on only at the closing '5'.
        Phone.press("2", "2", "8", "8", "4", "6", "4", "6");
        assertFalse(Phone.is("cheatActivated"));
        Phone.press("5");
        assertTrue(Phone.is("cheatActivated"));
        assertTrue(Phone.i("cheatTimer") > 0);
        Phone.open("SOFT1", 16);
        // in play, a hit costs the plane but not the life
        Phone.press("RIGHT", "RIGHT", "RIGHT", "SELECT");
        assertEquals(8, Phone.waitFor("state", 8, 2000));
        // Wait out the start's invulnerability so the hit counts.
        Phone.waitFor("invulnerableTimer", 0, 5000);
        Phone.hitPlane();
        assertTrue(Phone.waitUntil(() -> !Phone.is("playerAlive"), 2000));
        assertTrue(Phone.waitUntil(() -> Phone.is("playerAlive"), 5000));
        // The survival round starts with one life, and it is still there after the plane is lost.
        assertEquals(1, Phone.i("lives"));
        assertEquals(8, Phone.i("state"));
    }
}
