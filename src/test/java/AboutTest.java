/*
 * Checks the About screen (3), opened from the main menu. Both arrow and digit keys turn its two
 * pages, and left soft returns to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutTest {

    // About has two pages that up/down ('2'/'8') turn round; left soft goes back
    @Test
    public void upAndDownTurnTheTwoPagesAndLeftSoftGoesBack() throws Exception {
        Phone.startAtMenu();
        Phone.press("LEFT", "LEFT", "SELECT");
        assertEquals(3, Phone.waitFor("state", 3, 2000));
        assertEquals(0, Phone.i("aboutPage"));
        // Two DOWN presses take the page from 0 to 1 and then wrap it back to 0.
        Phone.step("DOWN", "aboutPage", 1, 0);
        Phone.step("UP", "aboutPage", 1);
        Phone.step("8", "aboutPage", 0);
        Phone.step("2", "aboutPage", 1);
        Phone.open("SOFT1", 16);
        assertEquals(0, Phone.i("aboutPage"));
    }
}
