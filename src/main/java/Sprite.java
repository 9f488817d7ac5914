/*
 * A boss enemy whose look and strength come from the canvas's current stage. The constructor loads
 * its image and size, places it centred and half above the top edge, and scales health and score
 * by stage. attack, called with a pattern number, fires bullets through the canvas when the frame
 * count hits that pattern's period. damage wears health down and starts the hit flash, and
 * drawExplosion steps the death animation.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * BOSS - 第2至5关的关底敌人
 */
public class Sprite {
    // 所属画布
    GameCanvas owner;
    int health;
    int x;
    int y;
    int dx;
    int dy;
    int width;
    int height;
    Image image;
    // 动作帧, 0..frameCount 循环
    int frame;
    int frameCount;
    boolean active;
    boolean stepping;
    boolean moving;
    boolean finished;
    // 本次受击是否显示受击帧
    boolean hitFrameDue;
    // 显示受击帧
    boolean hitFrame;
    // 受击帧的间隔计数
    int hitFlash;
    // 攻击方式10的帧计数 (21..39 警告闪屏)
    int tick;
    // 爆炸帧计数
    int counter;
    int explosionFrame;
    int scoreValue;

    public Sprite(GameCanvas owner) {
        this.owner = owner;
        int stage = GameCanvas.getStage(owner);
        try {
            image = Image.createImage("/boss" + stage + ".png");
        } catch (Exception e) {
            // A missing image is only reported: image stays null and the rest of the setup still
            // runs.
            System.out.println("no photo of boss" + stage);
        }
        width = GameCanvas.getBossWidths(owner)[stage];
        height = GameCanvas.getBossHeights(owner)[stage];
        x = GameCanvas.getScreenWidth(owner) / 2;
        // y is the boss's middle, so a negative half height leaves its body just off the top of
        // the screen and it enters from above.
        y = -height / 2;
        dx = 1;
        dy = 0;
        active = true;
        stepping = true;
        hitFrameDue = true;
        // Stage 2 gives 900 + 600 = 1500 health and 10000 points; stage 5 gives 2400 health and
        // 25000 points.
        health = 900 + stage * 300;
        scoreValue = stage * 5000;
        frameCount = 400;
    }

    // 攻击: 每帧调用, 按周期发射一轮子弹
    public void attack(int n) {
        // tick counts unbroken calls with pattern 10 and drops to 0 on any other, so the ring
        // below first fires on the 40th such call and then on every 5th.
        if (n == 10) {
            tick++;
        } else {
            tick = 0;
        }
        int[] offsetX = GameCanvas.getOffsetX(owner);
        int[] offsetY = GameCanvas.getOffsetY(owner);
        int[] aim;
        switch (n) {
            case 0: // 瞄准玩家
                if (frame % 8 == 0) {
                    aim = GameCanvas.computeVelocity(x, y, GameCanvas.getPlayerX(owner), GameCanvas.getPlayerY(owner), 4);
                    owner.addBullet(5, x, y + height / 2, aim[0], aim[1]);
                }
                break;
            case 1: // 向下扇形
                if (frame % 15 == 0) {
                    // Indices 20, 22, 24, 26 and 28 give five bullets from the bottom edge, each
                    // taking its direction from the canvas's offset tables scaled by 3.
                    for (int i = 20; i <= 28; i += 2) {
                        owner.addBullet(1, x, y + height / 2, offsetX[i] * 3, offsetY[i] * 3);
                    }
                }
                break;
            case 2: // 两侧反弹
                if (frame % 10 == 0) {
                    owner.addBullet(2, x - width / 4, y, -30, 20);
                    owner.addBullet(2, x + width / 4, y, 30, 20);
                }
                break;
            case 5: // 落到下方后炸成16发
                if (frame % 20 == 0) {
                    owner.addBullet(3, x, y + height / 2, 0, 30);
                }
                break;
            case 7: // 飞出屏幕底部后转向玩家
                if (frame % 12 == 0) {
                    owner.addBullet(4, x - width / 3, y, -10, 40);
                    owner.addBullet(4, x + width / 3, y, 10, 40);
                }
                break;
            case 10: // 警告之后的环形弹幕
                if (tick >= 40 && tick % 5 == 0) {
                    // Only every second entry of the offset tables is used, so the ring has half
                    // as many bullets as the tables have entries, rounded up.
                    for (int i = 0; i < offsetX.length; i += 2) {
                        owner.addBullet(6, x, y, offsetX[i] * 3, offsetY[i] * 3);
                    }
                }
                break;
            case 12: // 瞄准玩家的大子弹
                if (frame % 6 == 0) {
                    aim = GameCanvas.computeVelocity(x, y, GameCanvas.getPlayerX(owner), GameCanvas.getPlayerY(owner), 4);
                    owner.addBullet(7, x - 8, y, aim[0], aim[1]);
                }
                break;
            default:
                break;
        }
    }

    public void damage(int d) {
        // Once the boss is inactive, further hits change nothing, so only the killing hit can take
        // health below 0.
        if (active) {
            health -= d;
            if (health <= 0) {
                active = false;
            }
            // A flash starts only when hitFlash is 0; a hit while it is above 0 still takes health
            // but sets hitFrameDue false and leaves the count as it was.
            hitFrameDue = hitFlash == 0;
            if (hitFrameDue) {
                hitFlash = 3;
            }
        }
    }

    // 爆炸, 每帧前进一格
    public void drawExplosion(Graphics g) {
        owner.drawBossExplosion(g, explosionFrame, x, y);
        // explosionFrame stops at counter, so after the last frame every later call draws that
        // same frame again.
        if (explosionFrame < counter) {
            explosionFrame++;
        }
    }
}
