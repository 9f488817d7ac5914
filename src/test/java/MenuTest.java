/*
 * Checks the main menu's cursor, whose item numbers skip 3 and 7, and that select or '5' opens
 * each item's screen. Back keys return to the menu, except on exit's confirmation (20), which goes
 * through screen 2 first.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

    // Right/left ('6'/'4') go through 开始 1, 最高记录 2, 更多游戏 4, 帮助 5, 关于 6, 退出 8; select/'5' opens each
    @Test
    public void mainMenuGoesRoundItsItemsAndOpensThem() throws Exception {
        Phone.startAtMenu();
        assertEquals(1, Phone.i("menuItem"));
        // Six RIGHT presses go through the six items and wrap from 8 to 1; the LEFT row runs the
        // same cycle backward.
        Phone.step("RIGHT", "menuItem", 2, 4, 5, 6, 8, 1);
        Phone.step("LEFT", "menuItem", 8, 6, 5, 4, 2, 1);
        Phone.step("6", "menuItem", 2);
        Phone.open("SELECT", 18);
        Phone.open("SOFT1", 16);
        Phone.step("4", "menuItem", 1);
        Phone.step("LEFT", "menuItem", 8, 6);
        // '5' opens like select: item 6 opens screen 3.
        Phone.open("5", 3);
        Phone.open("SOFT1", 16);
        Phone.step("LEFT", "menuItem", 5);
        Phone.open("SELECT", 10);
        Phone.open("SOFT1", 16);
        Phone.step("LEFT", "menuItem", 4);
        Phone.open("SELECT", 22);
        Phone.open("SOFT1", 16);
        Phone.step("RIGHT", "menuItem", 5, 6, 8);
        Phone.open("SELECT", 20);
        // Left soft on the exit confirmation leads to screen 2, and select there returns to the
        // main menu.
        Phone.open("SOFT1", 2);
        Phone.open("SELECT", 16);
        Phone.step("RIGHT", "menuItem", 1);
        Phone.open("SELECT", 8);
        assertEquals(1, Phone.i("stage"));
    }
}
