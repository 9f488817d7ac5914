/*
 * Checks that left soft in play stops the update, freezing frame. It does so by waiting while
 * paused, painting the canvas off screen to find the black pause band, then pressing again and
 * seeing frame advance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class PauseTest {

    // Left soft in play stops the update and shows "游戏暂停" on a black band; again resumes
    @Test
    public void leftSoftPausesAndResumesPlay() throws Exception {
        Phone.startAtMenu();
        Phone.press("SELECT");
        assertEquals(8, Phone.waitFor("state", 8, 2000));
        Phone.press("SOFT1");
        assertFalse(Phone.is("running"));
        int frame = Phone.i("frame");
        // If the update had kept running, frame would have moved on during these 300 ms.
        Thread.sleep(300);
        assertEquals(frame, Phone.i("frame"));
        Image screen = Image.createImage(176, 204);
        Phone.game.paint(screen.getGraphics());
        int[] pixel = new int[1];
        // Reads one pixel at column 0, 20 rows above the middle of the 204-row screen; the mask
        // drops alpha so only black passes.
        screen.getRGB(pixel, 0, 1, 0, 102 - 20, 1, 1);
        assertEquals(0, pixel[0] & 0xFFFFFF);
        Phone.press("SOFT1");
        assertTrue(Phone.is("running"));
        assertTrue(Phone.waitUntil(() -> Phone.i("frame") > frame, 1000));
    }
}
