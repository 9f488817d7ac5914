import java.lang.reflect.Field;
import javax.microedition.lcdui.Display;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Test helper: starts the game in MicroEmulator without a window, as the README's
 * command starts it (same device descriptor), presses the phone's buttons and reads the canvas.
 */
class Phone {

    static GameCanvas game;

    static GameCanvas start() throws Exception {
        org.microemu.app.Main.main(new String[] {"--headless", "--usesystemclassloader", "--rms", "memory",
                "--device", "motorola/device.xml", "GameMidlet"});
        long end = System.currentTimeMillis() + 20000;
        while (game == null && System.currentTimeMillis() < end) {
            if (MIDletBridge.getCurrentMIDlet() != null) {
                game = (GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
            }
            Thread.sleep(20);
        }
        return game;
    }

    /** Starts the game and opens the main menu (16), passing the logos: introTimer set to 200, where they end. */
    static GameCanvas startAtMenu() throws Exception {
        start();
        set("introTimer", Integer.valueOf(200));
        waitFor("state", 2, 20000);
        press("SELECT");
        waitFor("state", 16, 2000);
        return game;
    }

    /** From the main menu: 开始, the plane dies in the survival round, the result's select loads stage 2. */
    static void playToStage2() throws Exception {
        press("SELECT");
        waitFor("state", 8, 2000);
        waitFor("delay", 0, 5000);
        hitPlane();
        waitFor("state", 12, 2000);
        press("5");
        waitFor("state", 8, 5000);
    }

    /** An enemy bullet that stands still on the plane. */
    static void hitPlane() throws Exception {
        game.addEffect(5, i("playerX"), i("playerY"), 0, 0);
    }

    private static J2SEButton button(String name) {
        for (Object b : DeviceFactory.getDevice().getButtons()) {
            if (((J2SEButton) b).getName().equals(name)) {
                return (J2SEButton) b;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Holds a button down: SOFT1, SOFT2, SELECT, UP, DOWN, LEFT, RIGHT or a digit. */
    static void hold(String name) {
        ((J2SEInputMethod) DeviceFactory.getDevice().getInputMethod()).buttonPressed(button(name), '\0');
    }

    static void release(String name) {
        ((J2SEInputMethod) DeviceFactory.getDevice().getInputMethod()).buttonReleased(button(name), '\0');
    }

    static void press(String... names) throws InterruptedException {
        for (String name : names) {
            hold(name);
            release(name);
            Thread.sleep(60);
        }
    }

    private static Field field(String name) throws Exception {
        Field f = GameCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Object get(String name) throws Exception {
        return field(name).get(game);
    }

    static int i(String name) throws Exception {
        return ((Number) get(name)).intValue();
    }

    static void set(String name, Object value) throws Exception {
        field(name).set(game, value);
    }

    /** Waits up to ms for the int field to hold the value; returns what it holds then. */
    static int waitFor(String name, int value, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (i(name) != value && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return i(name);
    }
}
