/*
 * Checks the in-play menu (24): its row cursor wraps both ways, each row opens its screen, and
 * left soft backs out of those screens. Resuming keeps the stage, and confirming leaves for the
 * main menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameMenuTest {

    // Right soft in play -> menu (24): continue (0), back to the main menu (1, confirm 21), help (2)
    @Test
    public void rightSoftOpensTheGameMenuWithItsThreeRows() throws Exception {
        Phone.startAtMenu();
        Phone.open("SELECT", 8);
        Phone.open("SOFT2", 24);
        assertEquals(0, Phone.i("menuRow"));
        // From row 0, RIGHT gives 1 then 2; '6' then wraps to 0, and LEFT from 0 wraps to 2.
        Phone.step("RIGHT", "menuRow", 1, 2);
        Phone.step("6", "menuRow", 0);
        Phone.step("LEFT", "menuRow", 2);
        Phone.open("SELECT", 10);
        Phone.open("SOFT1", 24);
        Phone.step("4", "menuRow", 1);
        Phone.open("SELECT", 21);
        // Left soft on the confirmation (21) cancels it and returns to the menu rather than
        // leaving play.
        Phone.open("SOFT1", 24);
        Phone.step("LEFT", "menuRow", 0);
        Phone.open("5", 8);
        assertEquals(1, Phone.i("stage"));
        Phone.open("SOFT2", 24);
        Phone.step("RIGHT", "menuRow", 1);
        Phone.open("SELECT", 21);
        // Right soft on the confirmation goes on to screen 2, and select there brings back the
        // main menu with its cursor on 开始 (1).
        Phone.open("SOFT2", 2);
        Phone.open("SELECT", 16);
        assertEquals(1, Phone.i("menuItem"));
    }
}
