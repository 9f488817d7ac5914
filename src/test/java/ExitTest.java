import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

    // Exit: 否 goes to the title; 是 to more games (22), which ends the MIDlet either way
    @Test
    public void noGoesToTheTitleAndYesEndsTheMidlet() throws Exception {
        Phone.startAtMenu();
        // LEFT from 开始 wraps to 退出.
        Phone.press("LEFT", "SELECT");
        assertEquals(20, Phone.waitFor("state", 20, 2000));
        // 否 leaves through the title, and select there returns to the menu.
        Phone.open("SOFT1", 2);
        Phone.open("SELECT", 16);
        Phone.open("SELECT", 20);
        Phone.open("SOFT2", 22);
        // Left soft on more games also ends the MIDlet, so the game thread stops.
        Phone.press("SOFT1");
        assertTrue(Phone.waitUntil(() -> !Phone.game.gameThread.isAlive(), 3000));
    }
}
