/*
 * Sets up the game on first start by creating one canvas, showing it and starting its thread;
 * pausing is passed on to the canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 主类 - 创建游戏画布并启动游戏线程
 */
public class GameMidlet extends MIDlet {

    private GameCanvas canvas;

    protected void startApp() {
        // startApp runs again after each resume, so this check keeps a single canvas and starts
        // its thread only once.
        if (canvas == null) {
            canvas = new GameCanvas(this);
            Display.getDisplay(this).setCurrent(canvas);
            canvas.gameThread.start();
        }
    }

    protected void pauseApp() {
        canvas.hideNotify();
    }

    protected void destroyApp(boolean unconditional) {
    }
}
