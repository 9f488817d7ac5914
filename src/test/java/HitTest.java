import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class HitTest {

    private static Graphics g;

    @BeforeClass
    public static void start() throws Exception {
        Phone.startAtMenu();
        // Drawn at the device screen size of 176 × 204.
        g = Image.createImage(176, 204).getGraphics();
    }

    private static void clearEnemyBullets() throws Exception {
        // A fresh array of 100 turns off every enemy bullet slot.
        Phone.set("bulletActive", new boolean[100]);
    }

    /** One pass of processBullets over a single enemy bullet; returns the lives left. */
    private static int shot(int kind, int x, int y) throws Exception {
        clearEnemyBullets();
        // With zero velocity the bullet stays where it was placed for the check.
        Phone.game.addBullet(kind, x, y, 0, 0);
        Phone.call("processBullets", g);
        return Phone.i("lives");
    }

    // computeVelocity: 36 tenths a frame along the longer axis, the other in proportion
    @Test
    public void computeVelocityAimsAtTheTarget() throws Exception {
        assertArrayEquals(new int[] {36, 0}, GameCanvas.computeVelocity(0, 0, 100, 10, 4));
        // Only the longer axis is exact at 36; the shorter is not an exact ratio (30, 60 gives 16,
        // not 18).
        assertArrayEquals(new int[] {16, 36}, GameCanvas.computeVelocity(0, 0, 30, 60, 4));
        assertArrayEquals(new int[] {0, -36}, GameCanvas.computeVelocity(0, 0, 10, -100, 4));
        assertArrayEquals(new int[] {-36, -36}, GameCanvas.computeVelocity(50, 50, 0, 0, 4));
    }

    // What costs a life, with play paused so that only these calls move the game: enemy bullets in processBullets
    // (the side guns stop them, a fallen boss clears them, kind 3 bursts into 16), enemy bodies in checkCollisions
    // (not those of types 3, 5, 13, 14), nothing while the plane is invulnerable; run() bounces kind 2 and turns kind 4
    @Test
    public void enemyBulletsAndBodiesCostALife() throws Exception {
        Phone.playToStage(2);
        Phone.waitFor("invulnerableTimer", 0, 5000);
        // Pauses play, so only the calls below move the game.
        Phone.press("SOFT1");
        Phone.set("lives", Integer.valueOf(5));
        Phone.set("playerAlive", Boolean.TRUE);
        int x = Phone.i("playerX");
        int y = Phone.i("playerY");
        int[] gunXs = (int[]) Phone.get("gunXs");
        int[] gunYs = (int[]) Phone.get("gunYs");
        // A bullet on a side gun is stopped there and costs nothing.
        assertEquals(5, shot(5, gunXs[0], gunYs[0]));
        // Twenty above the plane is still within the side guns' reach; ten above, as in hitPlane,
        // is not.
        assertEquals(5, shot(5, x, y - 20));
        // With the boss fallen, every enemy bullet is cleared instead of hitting.
        Phone.set("bossDestroyed", Boolean.TRUE);
        assertEquals(5, shot(5, 20, 20));
        assertEquals(0, Phone.count("bulletActive", null, 0));
        Phone.set("bossDestroyed", Boolean.FALSE);
        // Kind 3 near the bottom bursts into 16 bullets of kind 5.
        shot(3, 20, 165);
        assertEquals(16, Phone.count("bulletActive", "bulletKind", 5));
        assertEquals(4, shot(1, x, y - 10));
        assertFalse(Phone.is("playerAlive"));

        clearEnemyBullets();
        Phone.set("playerAlive", Boolean.TRUE);
        Phone.set("enemyActive", new boolean[20]);
        // Type 13 bodies pass over the plane without cost.
        Phone.call("spawnDefault", 13, x, y, 2);
        Phone.call("checkCollisions");
        assertEquals(4, Phone.i("lives"));
        Phone.call("spawnDefault", 7, x, y, 2);
        // A non-zero invulnerableTimer makes the same collision cost nothing.
        Phone.set("invulnerableTimer", Integer.valueOf(30));
        Phone.call("checkCollisions");
        assertEquals(4, Phone.i("lives"));
        Phone.set("invulnerableTimer", Integer.valueOf(0));
        Phone.call("checkCollisions");
        assertEquals(3, Phone.i("lives"));

        Phone.set("enemyActive", new boolean[20]);
        Phone.set("invulnerableTimer", Integer.valueOf(1000000));
        // These land in slots 0 and 1, as every slot was cleared above. Kind 2 at the left edge
        // moving left must bounce; kind 4 below the 204-high screen must turn upward.
        Phone.game.addBullet(2, 1, 60, -20, 0);
        Phone.game.addBullet(4, 40, 205, 0, 30);
        Phone.press("SOFT1");
        int[] vx = (int[]) Phone.get("bulletVX");
        int[] vy = (int[]) Phone.get("bulletVY");
        assertTrue(Phone.waitUntil(() -> vx[0] > 0 && vy[1] < 0, 1000));
    }
}
