import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameOverTest {

    // Job 7: the last life lost -> "任务失败!" (charge from 40) -> main menu (16)
    @Test
    public void lastLifeLostShowsMissionFailedThenMainMenu() throws Exception {
        Phone.startAtMenu();
        Phone.playToStage(2);
        // four lives already lost
        Phone.set("lives", Integer.valueOf(1));
        Phone.waitFor("delay", 0, 5000);
        Phone.hitPlane();
        assertEquals(0, Phone.waitFor("lives", 0, 2000));
        assertTrue(Phone.waitUntil(() -> Phone.i("charge") >= 40, 3000));
        assertEquals(8, Phone.i("state"));
        assertEquals(16, Phone.waitFor("state", 16, 5000));
        assertEquals(1, Phone.i("levelIndex"));
        // again, right soft on "任务失败!" goes to the main menu at once
        Phone.playToStage(2);
        Phone.set("lives", Integer.valueOf(1));
        Phone.waitFor("delay", 0, 5000);
        Phone.hitPlane();
        assertTrue(Phone.waitUntil(() -> Phone.i("charge") >= 40, 3000));
        Phone.open("SOFT2", 16);
        assertTrue(Phone.i("charge") < 100 && !Phone.is("extendedGauge"));
        Phone.open("5", 8);
    }
}
