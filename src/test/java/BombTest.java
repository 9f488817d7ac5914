import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class BombTest {

    private static String queue() throws Exception {
        return Arrays.toString((int[]) Phone.get("bombQueue"));
    }

    private static void bomb(int kind, int bullets, int left, String queue) throws Exception {
        Phone.press("0");
        // Bomb kinds 0, 1, 2 come out as shot kinds 3, 4, 5.
        assertTrue(Phone.waitUntil(() -> Phone.count("shotActive", "shotKind", kind) == bullets, 1000));
        assertEquals(left, Phone.i("bombCount"));
        assertEquals(queue, queue());
    }

    private static void push(int kind, String queue) throws Exception {
        Phone.call("pushBomb", kind);
        assertEquals(queue, queue());
    }

    // '0' fires the bomb at the head of the queue (kinds 0, 1, 2: five blasts, five fires, one wall);
    // pushBomb fills the first free slot, or drops the head when the queue is full
    @Test
    public void bombsFireFromTheQueueAndItemsRefillIt() throws Exception {
        Phone.startAtMenu();
        Phone.playToStage(2);
        // the plane stays invulnerable, as right after a respawn
        Phone.set("invulnerableTimer", Integer.valueOf(1000000));
        assertEquals("[0, 1, 2]", queue());
        // Firing takes the head and shifts the rest left, with -1 filling the freed end.
        bomb(3, 5, 2, "[1, 2, -1]");
        push(0, "[1, 2, 0]");
        bomb(4, 5, 1, "[2, 0, -1]");
        bomb(5, 1, 0, "[0, -1, -1]");
        // With bombCount at 0, '0' fires nothing and leaves the queue as it was.
        Phone.press("0");
        assertEquals(0, Phone.i("bombCount"));
        assertEquals("[0, -1, -1]", queue());
        push(2, "[0, 2, -1]");
        push(1, "[0, 2, 1]");
        // The queue is full here, so the head is dropped and the new kind goes at the end.
        push(0, "[2, 1, 0]");
        Phone.set("bombQueue", new int[] {-1, -1, -1});
        // An empty queue takes the new kind in slot 0.
        push(1, "[1, -1, -1]");
    }
}
