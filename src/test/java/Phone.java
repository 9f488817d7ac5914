import java.lang.reflect.Field;
import java.lang.reflect.Method;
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

    /**
     * Static, so a second start in the same JVM skips the wait and keeps this canvas until a test
     * replaces it.
     */
    static GameCanvas game;

    static GameCanvas start() throws Exception {
        // --headless runs without a window. --rms memory keeps records only for this run.
        org.microemu.app.Main.main(new String[] {"--headless", "--usesystemclassloader", "--rms", "memory",
                "--device", "motorola/device.xml", "GameMidlet"});
        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 s until the MIDlet's current displayable is the canvas.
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
        // Select on the title (2) opens the main menu.
        press("SELECT");
        waitFor("state", 16, 2000);
        return game;
    }

    /**
     * From the main menu: 开始, the plane dies in the survival round (its one life), and the result's
     * select loads the next stage; for a later stage, stage is set as the results in between would have left it.
     */
    static void playToStage(int stage) throws Exception {
        press("SELECT");
        waitFor("state", 8, 2000);
        waitFor("invulnerableTimer", 0, 5000);
        // The survival round gives the plane one life, so this hit ends it and leads to the result
        // (12).
        hitPlane();
        if (waitFor("state", 12, 2000) != 12) {
            throw new AssertionError("the survival round did not end when the plane died");
        }
        set("stage", Integer.valueOf(stage - 1));
        press("5");
        waitFor("state", 8, 5000);
    }

    /** Presses the key once for each value; after each press the int field holds that value. */
    static void step(String key, String field, int... values) throws Exception {
        for (int value : values) {
            press(key);
            org.junit.Assert.assertEquals(value, i(field));
        }
    }

    /** Presses the key and waits for the state it opens. */
    static void open(String key, int state) throws Exception {
        press(key);
        org.junit.Assert.assertEquals(state, waitFor("state", state, 2000));
    }

    /** In play: keeps the plane invulnerable, as right after a respawn, ends the wave table, as after its
     *  last wave, and returns the boss that comes in. */
    static Sprite bringBoss() throws Exception {
        set("invulnerableTimer", Integer.valueOf(1000000));
        // Waits for the table to load; an index set earlier would be overwritten by the load.
        waitUntil(() -> is("waveTableLoaded"), 3000);
        set("waveIndex", Integer.valueOf(((int[]) get("waveTable")).length - 1));
        waitUntil(() -> get("boss") != null, 5000);
        return (Sprite) get("boss");
    }

    /** An enemy bullet that stands still on the plane's nose, out of its side guns' reach. */
    static void hitPlane() throws Exception {
        // The bullet has zero velocity, so it stays on the nose until processed.
        game.addBullet(5, i("playerX"), i("playerY") - 10, 0, 0);
    }

    private static J2SEButton button(String name) {
        // Buttons are matched by their names in the device descriptor; an unknown name throws
        // IllegalArgumentException.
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
            // Gives the game loop time to handle each press before the next one.
            Thread.sleep(60);
        }
    }

    private static Field field(String name) throws Exception {
        // Only fields declared in GameCanvas itself are found. setAccessible opens private ones.
        Field f = GameCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Object get(String name) throws Exception {
        return field(name).get(game);
    }

    static int i(String name) throws Exception {
        // Reading through Number works for any numeric field type.
        return ((Number) get(name)).intValue();
    }

    static boolean is(String name) throws Exception {
        return ((Boolean) get(name)).booleanValue();
    }

    static void set(String name, Object value) throws Exception {
        field(name).set(game, value);
    }

    /** Calls one of the canvas's own private methods. */
    static Object call(String name, Object... args) throws Exception {
        // Matches on name and argument count only, and the first match wins. invoke unboxes the
        // arguments.
        for (Method m : GameCanvas.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(game, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** How many slots are on in a boolean[] field, or on and of the kind in the int[] field beside it. */
    static int count(String actives, String kinds, int kind) throws Exception {
        boolean[] on = (boolean[]) get(actives);
        // With kinds null, every slot that is on counts.
        int[] k = kinds == null ? null : (int[]) get(kinds);
        int n = 0;
        for (int j = 0; j < on.length; j++) {
            if (on[j] && (k == null || k[j] == kind)) {
                n++;
            }
        }
        return n;
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static boolean waitUntil(Check check, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // The check runs once before the deadline is tested. On timeout this returns false rather
        // than throwing, so callers assert the result.
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(5);
        }
        return true;
    }

    /** Waits up to ms for the int field to hold the value; returns what it holds then. */
    static int waitFor(String name, int value, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // Returns whatever the field holds at the end, so callers assert it or use it.
        while (i(name) != value && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return i(name);
    }
}
