import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemTest {

    /** With play paused, sets the frame and drops the three item kinds on the plane; resumes until they are picked up. */
    private static void pickUpAll(int frame) throws Exception {
        Phone.press("SOFT1");
        // The frame at pick-up picks the kinds: 60 gives weapon kind 1 and bomb kind 1, 119 gives
        // weapon kind 2 and bomb kind 0.
        Phone.set("frame", Integer.valueOf(frame));
        for (int kind : new int[] {0, 1, 4}) {
            Phone.call("spawnItem", kind, Phone.i("playerX"), Phone.i("playerY"));
        }
        Phone.press("SOFT1");
        assertTrue(Phone.waitUntil(() -> Phone.count("itemActive", null, 0) == 0, 2000));
    }

    // Item pick-ups: weapon level (+1000 at level 4), weapon kind by the frame, bomb kind by the frame (+500 when full)
    @Test
    public void itemsRaiseTheWeaponChangeItsKindAndQueueBombs() throws Exception {
        Phone.startAtMenu();
        Phone.playToStage(2);
        // the plane stays invulnerable, as right after a respawn
        Phone.set("invulnerableTimer", Integer.valueOf(1000000));
        // Waits for the entry to end before the items are dropped.
        Phone.waitFor("entryTimer", 0, 3000);
        Phone.set("bombCount", Integer.valueOf(2));
        // One free slot, so the first bomb item fills it without dropping anything.
        Phone.set("bombQueue", new int[] {0, 1, -1});
        int score = Phone.i("score");
        pickUpAll(60);
        assertEquals(2, Phone.i("weaponLevel"));
        assertEquals(1, Phone.i("weaponKind"));
        assertEquals(3, Phone.i("bombCount"));
        assertEquals("[0, 1, 1]", java.util.Arrays.toString((int[]) Phone.get("bombQueue")));
        assertTrue(Phone.i("score") >= score + 500);
        // Level 4 is the top: another weapon item keeps it at 4 and scores 1000.
        Phone.set("weaponLevel", Integer.valueOf(4));
        score = Phone.i("score");
        pickUpAll(119);
        assertEquals(4, Phone.i("weaponLevel"));
        assertEquals(2, Phone.i("weaponKind"));
        assertEquals(3, Phone.i("bombCount"));
        // The queue was full, so the head 0 is dropped and the new 0 is added at the end.
        assertEquals("[1, 1, 0]", java.util.Arrays.toString((int[]) Phone.get("bombQueue")));
        // Uses at least, as kills during the wait can add to the score.
        assertTrue(Phone.i("score") >= score + 1000 + 500 + 500);
    }
}
