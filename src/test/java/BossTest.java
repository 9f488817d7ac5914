import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossTest {

    // Stage 2's boss comes in when the wave table ends, moves, fires, takes shots, falls, scores; result (12) follows
    @Test
    public void stageTwoBossEntersFiresFallsAndEndsTheStage() throws Exception {
        Phone.startAtMenu();
        Phone.playToStage(2);
        assertEquals(2, Phone.i("stage"));
        Sprite boss = Phone.bringBoss();
        assertTrue(boss.y < 0 && boss.active);
        int health = boss.health;
        assertTrue(Phone.waitUntil(() -> boss.moving, 10000));
        // The boss enters from above and only starts moving at y 50.
        assertEquals(50, boss.y);
        int x = boss.x;
        assertTrue(Phone.waitUntil(() -> Phone.count("bulletActive", null, 0) > 0, 6000));
        // The boss has both moved sideways and taken the plane's shots.
        assertTrue(boss.x != x);
        assertTrue(boss.health < health);
        // a wall bomb sweeping past wears it down 15 a time, once per bomb and not once per enemy slot
        Phone.set("bombQueue", new int[] {2, -1, -1});
        boss.health = health;
        Phone.press("0");
        assertTrue(Phone.waitUntil(() -> Phone.count("shotActive", "shotKind", 5) == 1, 1000));
        assertTrue(Phone.waitUntil(() -> Phone.count("shotActive", "shotKind", 5) == 0, 3000));
        // The bound of 20 × 15 fails if the wall hits once per slot of the 20-slot enemy table
        // rather than once per bomb.
        assertTrue(boss.health < health && health - boss.health < 20 * 15);
        // the bomb set the plane's safe time to 30 frames: keep it safe again
        Phone.set("invulnerableTimer", Integer.valueOf(1000000));
        // the plane's shots have brought it low
        int score = Phone.i("score");
        // Set low enough that the running shots finish it.
        boss.health = 20;
        assertEquals(12, Phone.waitFor("state", 12, 20000));
        assertTrue(boss.finished && !boss.active);
        // At least scoreValue (10000 on stage 2); other kills meanwhile can only add.
        assertTrue(Phone.i("score") >= score + boss.scoreValue);
        // The canvas drops the boss once it has fallen.
        assertNull(Phone.get("boss"));
    }
}
