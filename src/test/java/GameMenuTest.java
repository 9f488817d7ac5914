import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameMenuTest {

    private static void row(String key, int row) throws Exception {
        Phone.press(key);
        assertEquals(row, Phone.i("menuRow"));
    }

    // Job 9: right soft in play -> menu (24): continue (0), back to the main menu (1, confirm 21), help (2)
    @Test
    public void rightSoftOpensTheGameMenuWithItsThreeRows() throws Exception {
        Phone.startAtMenu();
        Phone.open("SELECT", 8);
        Phone.open("SOFT2", 24);
        assertEquals(0, Phone.i("menuRow"));
        row("RIGHT", 1);
        row("RIGHT", 2);
        row("6", 0);
        row("LEFT", 2);
        Phone.open("SELECT", 10);
        Phone.open("SOFT1", 24);
        row("4", 1);
        Phone.open("SELECT", 21);
        Phone.open("SOFT1", 24);
        row("LEFT", 0);
        Phone.open("5", 8);
        assertEquals(1, Phone.i("stage"));
        Phone.open("SOFT2", 24);
        row("RIGHT", 1);
        Phone.open("SELECT", 21);
        Phone.open("SOFT2", 2);
        Phone.open("SELECT", 16);
        assertEquals(1, Phone.i("levelIndex"));
    }
}
