import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

    // Job 2: right/left ('6'/'4') go through 开始 1, 最高记录 2, 更多游戏 4, 帮助 5, 关于 6, 退出 8; select/'5' opens each
    @Test
    public void mainMenuGoesRoundItsItemsAndOpensThem() throws Exception {
        Phone.startAtMenu();
        assertEquals(1, Phone.i("levelIndex"));
        Phone.step("RIGHT", "levelIndex", 2, 4, 5, 6, 8, 1);
        Phone.step("LEFT", "levelIndex", 8, 6, 5, 4, 2, 1);
        Phone.step("6", "levelIndex", 2);
        Phone.open("SELECT", 18);
        Phone.open("SOFT1", 16);
        Phone.step("4", "levelIndex", 1);
        Phone.step("LEFT", "levelIndex", 8, 6);
        Phone.open("5", 3);
        Phone.open("SOFT1", 16);
        Phone.step("LEFT", "levelIndex", 5);
        Phone.open("SELECT", 10);
        Phone.open("SOFT1", 16);
        Phone.step("LEFT", "levelIndex", 4);
        Phone.open("SELECT", 22);
        Phone.open("SOFT1", 16);
        Phone.step("RIGHT", "levelIndex", 5, 6, 8);
        Phone.open("SELECT", 20);
        Phone.open("SOFT1", 2);
        Phone.open("SELECT", 16);
        Phone.step("RIGHT", "levelIndex", 1);
        Phone.open("SELECT", 8);
        assertEquals(1, Phone.i("stage"));
    }
}
