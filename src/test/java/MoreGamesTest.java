import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.microemu.app.ui.Message;

public class MoreGamesTest {

    // More games: back returns to the menu; select asks the platform for the channel address with
    // the /u resource's suffix (the test resource holds "&from=test") and ends the MIDlet
    @Test
    public void selectOpensTheChannelAddressAndEndsTheMidlet() throws Exception {
        final List<String> said = new ArrayList<String>();
        // The platform request shows up as an emulator message. The listener is added before start
        // so that message is caught.
        Message.addListener((level, title, text, e) -> said.add(title + text));
        Phone.startAtMenu();
        Phone.press("LEFT", "LEFT", "LEFT", "LEFT", "SELECT");
        assertEquals(22, Phone.waitFor("state", 22, 2000));
        Phone.open("SOFT1", 16);
        Phone.open("SELECT", 22);
        Phone.press("SOFT2");
        // Select ends the MIDlet: the game thread stops and looping is false.
        assertTrue(Phone.waitUntil(() -> !Phone.game.gameThread.isAlive(), 3000));
        assertFalse(Phone.is("looping"));
        assertTrue(Phone.waitUntil(() -> !said.isEmpty(), 3000));
        // Title and text are joined, so only the end of the joined string is checked. That end is
        // the fixed address plus the /u suffix.
        assertTrue(said.get(0), said.get(0).endsWith(
                "http://go.portal.example/gcomm1/portal/spchannel.do?url=http://games.portal.example/wap/s.do?j=3channel&from=test"));
    }
}
