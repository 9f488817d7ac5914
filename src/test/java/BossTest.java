import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossTest {

    private static boolean anyEnemyBullet() throws Exception {
        for (boolean b : (boolean[]) Phone.get("active")) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    // Job 5: stage 2's boss comes in when the wave table ends, moves, fires, takes shots, falls, scores; result (12) follows
    @Test
    public void stageTwoBossEntersFiresFallsAndEndsTheStage() throws Exception {
        Phone.startAtMenu();
        Phone.playToStage2();
        assertEquals(2, Phone.i("stage"));
        // the plane stays invulnerable, as right after a respawn
        Phone.set("delay", Integer.valueOf(1000000));
        while (!((Boolean) Phone.get("invulnerable")).booleanValue()) {
            Thread.sleep(10);
        }
        // the last wave of the table, where the game gets after about 80 waves
        Phone.set("bonusCount2", Integer.valueOf(((int[]) Phone.get("highScores")).length - 1));
        long end = System.currentTimeMillis() + 5000;
        while (Phone.get("boss") == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Sprite boss = (Sprite) Phone.get("boss");
        assertTrue(boss.y < 0 && boss.active);
        int health = boss.health;
        while (!boss.moving) {
            Thread.sleep(10);
        }
        assertEquals(50, boss.y);
        int x = boss.x;
        while (boss.frame < 100 && !anyEnemyBullet()) {
            Thread.sleep(10);
        }
        assertTrue(anyEnemyBullet());
        assertTrue(boss.x != x);
        assertTrue(boss.health < health);
        // the plane's shots have brought it low
        int score = Phone.i("score");
        boss.health = 20;
        assertEquals(12, Phone.waitFor("state", 12, 20000));
        assertTrue(boss.finished && !boss.active);
        assertTrue(Phone.i("score") >= score + boss.scoreValue);
        assertNull(Phone.get("boss"));
    }
}
