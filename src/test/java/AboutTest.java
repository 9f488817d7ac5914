import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutTest {

    private static void turn(String key, int page) throws Exception {
        Phone.press(key);
        assertEquals(page, Phone.i("aboutPage"));
    }

    // Job 12: About has two pages that up/down ('2'/'8') turn round; left soft goes back
    @Test
    public void upAndDownTurnTheTwoPagesAndLeftSoftGoesBack() throws Exception {
        Phone.startAtMenu();
        Phone.press("LEFT", "LEFT", "SELECT");
        assertEquals(3, Phone.waitFor("state", 3, 2000));
        assertEquals(0, Phone.i("aboutPage"));
        turn("DOWN", 1);
        turn("DOWN", 0);
        turn("UP", 1);
        turn("8", 0);
        turn("2", 1);
        Phone.open("SOFT1", 16);
        assertEquals(0, Phone.i("aboutPage"));
    }
}
