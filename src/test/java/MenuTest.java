import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

    private static void move(String key, int... expected) throws Exception {
        for (int item : expected) {
            Phone.press(key);
            assertEquals(item, Phone.i("levelIndex"));
        }
    }

    // Job 2: right/left ('6'/'4') go through 开始 1, 最高记录 2, 更多游戏 4, 帮助 5, 关于 6, 退出 8; select/'5' opens each
    @Test
    public void mainMenuGoesRoundItsItemsAndOpensThem() throws Exception {
        Phone.startAtMenu();
        assertEquals(1, Phone.i("levelIndex"));
        move("RIGHT", 2, 4, 5, 6, 8, 1);
        move("LEFT", 8, 6, 5, 4, 2, 1);
        move("6", 2);
        Phone.open("SELECT", 18);
        Phone.open("SOFT1", 16);
        move("4", 1);
        move("LEFT", 8, 6);
        Phone.open("5", 3);
        Phone.open("SOFT1", 16);
        move("LEFT", 5);
        Phone.open("SELECT", 10);
        Phone.open("SOFT1", 16);
        move("LEFT", 4);
        Phone.open("SELECT", 22);
        Phone.open("SOFT1", 16);
        move("RIGHT", 5, 6, 8);
        Phone.open("SELECT", 20);
        Phone.open("SOFT1", 2);
        Phone.open("SELECT", 16);
        move("RIGHT", 1);
        Phone.open("SELECT", 8);
        assertEquals(1, Phone.i("stage"));
    }
}
