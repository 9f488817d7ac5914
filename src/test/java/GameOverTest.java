import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameOverTest {

    /** From the main menu: stage 2 with four lives already lost, and the last one lost -> "任务失败!" (gameOverTimer from 40). */
    private static void loseTheLastLife() throws Exception {
        Phone.playToStage(2);
        // The plane has one life left, so the next hit is the last.
        Phone.set("lives", Integer.valueOf(1));
        // Shots do not count while the plane is invulnerable, so wait for the timer to run out.
        Phone.waitFor("invulnerableTimer", 0, 5000);
        Phone.hitPlane();
        assertEquals(0, Phone.waitFor("lives", 0, 2000));
        assertTrue(Phone.waitUntil(() -> Phone.i("gameOverTimer") >= 40, 3000));
    }

    // The last life lost -> "任务失败!" -> main menu (16); right soft there goes to the main menu at once
    @Test
    public void lastLifeLostShowsMissionFailedThenMainMenu() throws Exception {
        Phone.startAtMenu();
        loseTheLastLife();
        // Play stays in state 8 while "任务失败!" shows.
        assertEquals(8, Phone.i("state"));
        assertEquals(16, Phone.waitFor("state", 16, 5000));
        assertEquals(1, Phone.i("menuItem"));
        loseTheLastLife();
        Phone.open("SOFT2", 16);
        // Right soft leaves before the timer reaches 100 and clears inGame.
        assertTrue(Phone.i("gameOverTimer") < 100 && !Phone.is("inGame"));
        Phone.open("5", 8);
    }
}
