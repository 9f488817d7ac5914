/*
 * Starts the game from its entry point and follows the opening states: state 1 must outlast 260
 * intro frames before the title (2), then LEFT reaches the menu (16).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    // GameMidlet -> logos and loading (state 1, 260 frames) -> title (2) -> any key -> main menu (16)
    @Test
    public void logosAndLoadingLeadToTitleThenMenu() throws Exception {
        GameCanvas game = Phone.start();
        assertEquals(1, Phone.i("state"));
        assertEquals(2, Phone.waitFor("state", 2, 20000));
        assertTrue(Phone.i("introTimer") > 260);
        Phone.press("LEFT");
        assertEquals(16, Phone.waitFor("state", 16, 2000));
    }
}
