import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class StageOneTest {

    // The survival round: the plane enters from the bottom, the first wave of the table comes in,
    // the seconds count; at the end of the table the result (12) gives the reward for the time survived
    @Test
    public void survivalRoundRunsItsWavesAndRewardsTheTimeSurvived() throws Exception {
        Phone.startAtMenu();
        Phone.press("SELECT");
        assertEquals(8, Phone.waitFor("state", 8, 2000));
        assertEquals(1, Phone.i("stage"));
        assertEquals(1, Phone.i("lives"));
        Phone.waitFor("entryTimer", 0, 3000);
        // The entry ends at Y 148, from 204 + 20 - 19 * 4.
        assertEquals(204 + 20 - 19 * 4, Phone.i("playerY"));
        assertTrue(Phone.waitUntil(() -> Phone.count("enemyActive", null, 0) >= 4, 3000));
        Thread.sleep(50);
        int[] types = ((int[]) Phone.get("enemyType")).clone();
        Arrays.sort(types);
        // The four highest enemy types of the first wave. The type array needs at least 20 slots.
        assertEquals("[8, 10, 17, 18]", Arrays.toString(Arrays.copyOfRange(types, 16, 20)));
        int seconds = Phone.i("frame") / 24;
        Thread.sleep(1100);
        // After 1.1 s the whole-second count, frame / 24, must have gone up.
        assertTrue(Phone.i("frame") / 24 > seconds);
        // the plane stays invulnerable, as right after a respawn; 22 seconds survived and the table run out
        Phone.set("invulnerableTimer", Integer.valueOf(1000000));
        Phone.set("frame", Integer.valueOf(22 * 24));
        // Pointing at the last entry runs the table out, which ends the round.
        Phone.set("waveIndex", Integer.valueOf(((int[]) Phone.get("waveTable")).length - 1));
        assertEquals(12, Phone.waitFor("state", 12, 5000));
        // The 22-second band raises the weapon to level 2, and lives are set to 5.
        assertEquals(2, Phone.i("weaponLevel"));
        assertEquals(5, Phone.i("lives"));
    }
}
