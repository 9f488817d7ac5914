import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClearTest {

    // Stage 5's boss falls -> game clear (13); select (right soft) -> title
    @Test
    public void stageFiveBossLeadsToGameClearThenTitle() throws Exception {
        Phone.startAtMenu();
        Phone.playToStage(5);
        assertEquals(5, Phone.i("stage"));
        Sprite boss = Phone.bringBoss();
        // Stage 5 takes its size from index 5 of the boss tables.
        assertEquals(118, boss.width);
        // the plane's shots have brought it low
        boss.health = 0;
        assertEquals(13, Phone.waitFor("state", 13, 20000));
        // Right soft on the clear screen goes to the title (2); '5' there opens the main menu.
        Phone.open("SOFT2", 2);
        Phone.open("5", 16);
    }
}
