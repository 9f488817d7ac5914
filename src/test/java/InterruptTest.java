import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class InterruptTest {

    // An interruption (the host pausing the MIDlet, as minimizing the emulator's window does) pauses play;
    // elsewhere it shows the pause screen (19), turning the music flag off; any key there returns to the screen
    // before and turns it back on
    @Test
    public void interruptionPausesPlayOrShowsThePauseScreen() throws Exception {
        Phone.startAtMenu();
        // music on
        Phone.set("musicOn", Boolean.TRUE);
        // Calls pauseApp as the host would, without a window.
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
        assertEquals(19, Phone.i("state"));
        assertFalse(Phone.is("musicOn"));
        // Any key, here '3', returns to the screen before and restores the music flag.
        Phone.open("3", 16);
        assertTrue(Phone.is("musicOn"));
        Phone.open("SELECT", 8);
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
        // In play the state is kept; only running stops, and left soft resumes.
        assertEquals(8, Phone.i("state"));
        assertFalse(Phone.is("running"));
        Phone.press("SOFT1");
        assertTrue(Phone.is("running"));
    }
}
