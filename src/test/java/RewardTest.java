/*
 * Checks the reward the result screen gives in each band. result writes a fixed baseline of lives,
 * weapon, bombs and bomb queue into the running game, sets stage, frame and kills, then switches
 * to state 12. expect reads the fields back. All calls share one game started at the menu, so each
 * result call restores the baseline before the next band.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RewardTest {

    /** Enters the result screen (12) with the given stage and survival seconds or kill rate (of 100 enemies). */
    private static void result(int stage, int seconds, int killed) throws Exception {
        Phone.set("stage", Integer.valueOf(stage));
        // The clock runs 24 frames per second, so 22 seconds becomes frame 528.
        Phone.set("frame", Integer.valueOf(seconds * 24));
        // With 100 spawned, the kill count reads directly as a percentage.
        Phone.set("enemiesSpawned", Integer.valueOf(100));
        Phone.set("kills", Integer.valueOf(killed));
        Phone.set("lives", Integer.valueOf(1));
        Phone.set("weaponKind", Integer.valueOf(9));
        Phone.set("weaponLevel", Integer.valueOf(1));
        Phone.set("bombCount", Integer.valueOf(1));
        Phone.set("bombQueue", new int[] {0, -1, -1});
        Phone.call("changeState", 12);
    }

    private static void expect(int lives, int weaponKind, int weaponLevel, int bombCount, String bombQueue) throws Exception {
        assertEquals(lives, Phone.i("lives"));
        assertEquals(weaponKind, Phone.i("weaponKind"));
        assertEquals(weaponLevel, Phone.i("weaponLevel"));
        assertEquals(bombCount, Phone.i("bombCount"));
        // The queue is compared as text, for example "[0, -1, -1]".
        assertEquals(bombQueue, java.util.Arrays.toString((int[]) Phone.get("bombQueue")));
    }

    // The result screen's reward bands: stage 1 by seconds survived, stages 2-4 by kill rate
    @Test
    public void resultRewardsFollowTheirBands() throws Exception {
        Phone.startAtMenu();
        result(1, 10, 0);
        // On stage 1 lives read 5 in every band, although result sets 1.
        expect(5, 9, 1, 1, "[0, -1, -1]");
        result(1, 17, 0);
        expect(5, 1, 1, 1, "[0, -1, -1]");
        result(1, 22, 0);
        expect(5, 9, 2, 1, "[0, -1, -1]");
        result(1, 28, 0);
        expect(5, 9, 1, 1, "[1, -1, -1]");
        result(1, 35, 0);
        expect(6, 9, 1, 1, "[0, -1, -1]");
        result(2, 0, 70);
        expect(1, 9, 1, 1, "[0, -1, -1]");
        result(2, 0, 82);
        expect(1, 2, 1, 1, "[0, -1, -1]");
        result(3, 0, 82);
        expect(1, 0, 1, 1, "[0, -1, -1]");
        result(4, 0, 82);
        expect(1, 1, 1, 1, "[0, -1, -1]");
        result(2, 0, 88);
        expect(1, 9, 2, 1, "[0, -1, -1]");
        result(3, 0, 93);
        // At 93% a bomb is added: the count goes to 2 and the queue's second slot to 1.
        expect(1, 9, 1, 2, "[0, 1, -1]");
        result(4, 0, 98);
        expect(2, 9, 1, 1, "[0, -1, -1]");
        // Every reward is applied while the game stays on the result screen.
        assertEquals(12, Phone.i("state"));
    }
}
