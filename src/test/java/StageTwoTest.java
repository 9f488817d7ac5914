import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StageTwoTest {

    // A stage from 2 on: lives and respawn, the plane's own fire and side guns, a marked enemy's item,
    // a bomb on '0'; the result (12) gives the kill rate's reward and select loads the next stage
    @Test
    public void stageTwoPlaysAndItsResultLoadsStageThree() throws Exception {
        Phone.startAtMenu();
        Phone.playToStage(2);
        assertEquals(2, Phone.i("stage"));
        assertEquals(5, Phone.i("lives"));
        assertEquals(3, Phone.i("bombCount"));
        // A hit only counts once the start invulnerability has run out.
        Phone.waitFor("invulnerableTimer", 0, 5000);
        Phone.hitPlane();
        assertTrue(Phone.waitUntil(() -> !Phone.is("playerAlive"), 2000));
        assertEquals(4, Phone.i("lives"));
        assertTrue(Phone.waitUntil(() -> Phone.is("playerAlive"), 5000));
        // A respawn brings fresh invulnerability.
        assertTrue(Phone.i("invulnerableTimer") > 0);
        // the plane stays invulnerable, as right after a respawn
        Phone.set("invulnerableTimer", Integer.valueOf(1000000));
        // Kind 0 is the plane's own fire and kind 10 the side guns.
        assertTrue(Phone.waitUntil(() -> Phone.count("shotActive", "shotKind", 0) > 0
                && Phone.count("shotActive", "shotKind", 10) > 0, 3000));
        Phone.waitFor("entryTimer", 0, 3000);
        int score = Phone.i("score");
        Phone.call("spawnAt", 7, Phone.i("playerX"), 20, 2, 4);
        assertTrue(Phone.waitUntil(() -> Phone.count("itemActive", "itemKind", 4) > 0, 3000));
        assertTrue(Phone.i("score") > score);
        Phone.press("0");
        // One bomb fires exactly five kind-3 shots.
        assertTrue(Phone.waitUntil(() -> Phone.count("shotActive", "shotKind", 3) == 5, 1000));
        assertEquals(2, Phone.i("bombCount"));
        assertArrayEquals(new int[] {1, 2, -1}, (int[]) Phone.get("bombQueue"));
        // the boss has fallen after 90 of the stage's 100 enemies were shot down
        int level = Phone.i("weaponLevel");
        Phone.set("kills", Integer.valueOf(90));
        // These are 90 kills of 100, so the 88% band applies.
        Phone.set("killFrames", Integer.valueOf(90 * 18));
        Phone.set("finalPhase", Boolean.TRUE);
        // A timer of 1 ends the stage on the next tick.
        Phone.set("stageEndTimer", Integer.valueOf(1));
        assertEquals(12, Phone.waitFor("state", 12, 2000));
        // The weapon level goes up by one but never above 4.
        assertEquals(Math.min(level + 1, 4), Phone.i("weaponLevel"));
        Phone.open("5", 14);
        assertEquals(8, Phone.waitFor("state", 8, 5000));
        assertEquals(3, Phone.i("stage"));
    }
}
