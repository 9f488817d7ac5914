import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas
        implements Runnable {

    // -----------------------------------------------------------------------
    // -- Game Constants --
    // -----------------------------------------------------------------------
    private static final int STATE_INTRO = 1;

    // -----------------------------------------------------------------------
    // -- Platform / Application Objects --
    // -----------------------------------------------------------------------
    // Reference to the MIDlet that owns this canvas
    private GameMidlet midlet;
    // --- Thread ---
    public Thread gameThread;
    private Random random;

    // Boss waiting for its entrance; moved into `boss` when the wave table runs out
    private Sprite player;
    // Active boss sprite (null when no boss in play)
    private Sprite boss;

    // -----------------------------------------------------------------------
    // -- Game Loop Control --
    // -----------------------------------------------------------------------
    // The per-state update runs only while this is true
    private boolean running = true;
    private int state = 0;
    private int counter = 0;
    // General tick counter, incremented every frame of play
    private int frame = 0;
    private int blinkTick = 0;
    // Countdown after the boss is destroyed before leaving the stage
    private int delay2 = 0;
    private final int screenWidth;
    private final int height;
    private int timer = 0;
    private boolean paused2 = false;
    private int fireTimer;
    private int levelIndex;
    private static Image stageImage;
    private int flashCounter;

    // -----------------------------------------------------------------------
    // -- Player State --
    // -----------------------------------------------------------------------
    // Player position (pixels)
    private int playerX;
    private int playerY;
    // Side gun positions
    private int[] gunXs;
    private int[] ammoCounts;
    // Vertical movement step
    private int maxSpeed;
    private boolean active2;
    private int chargeCounter;
    private int comboTimer;
    private int lives;
    private int bombCount;
    private int score;
    private int delay;
    // Weapon kind: 0, 1 or 2
    private int attackPattern;
    // Weapon power level, 1..4
    private int weaponLevel;

    // -----------------------------------------------------------------------
    // -- Player Bullets --
    // -----------------------------------------------------------------------
    private int[] bulletX2;
    private int[] bulletX3;
    private int[] bulletY;
    private int[] bulletType;
    private int[] bulletDir;
    private int[] bulletKind2;
    private int fireCooldown;
    private int explosionX;
    private int chargeX;

    // -----------------------------------------------------------------------
    // -- Background Scrolling --
    // -----------------------------------------------------------------------
    private int bgPhase1;
    private int coinX;
    private int coinY;
    private int coinTimer;
    private int bonusCount;

    // -----------------------------------------------------------------------
    // -- Input --
    // -----------------------------------------------------------------------
    private boolean moveDown;
    private boolean levelCleared;
    private boolean gameOver;
    private boolean bossDefeated;

    // -----------------------------------------------------------------------
    // -- Enemies --
    // -----------------------------------------------------------------------
    private boolean[] enemyActive;
    private int[] enemyType;
    private int[] enemyX;
    private int[] enemyY;
    // Per-slot enemy lifetime in frames
    private int[] age;

    // -----------------------------------------------------------------------
    // -- Enemy Bullet Pool (100 slots) --
    // -----------------------------------------------------------------------
    private boolean[] active;
    private int[] bulletKind;
    // Position and velocity in tenths of a pixel
    private int[] bulletX;
    private int[] bulletY2;
    private int[] bulletVX;
    private int[] bulletVY;
    // Result of the last computeVelocity() call: [dx, dy]
    private int[] aimVector;

    // -----------------------------------------------------------------------
    // -- Item Drops --
    // -----------------------------------------------------------------------
    private boolean[] bossAlive;
    private int[] bossKind;
    private int[] bossY;
    private int[] bossX;
    private int[] bossPhase;
    private int[] bossFrame;
    private int[] bossVy;
    private int[] bossTimer;

    // -----------------------------------------------------------------------
    // -- State Timers --
    // -----------------------------------------------------------------------
    private int introTimer;
    private int endingTimer;
    private int bombs;
    private int cursorPos;

    // -----------------------------------------------------------------------
    // -- UI Assets --
    // Released when the intro ends.
    // -----------------------------------------------------------------------
    private static Image logoPart1;
    private static Image logoPart2;
    private static Image cpImage;

    // -----------------------------------------------------------------------
    // -- Stage / Waves --
    // -----------------------------------------------------------------------
    private int stage;
    // True once the wave table of the current stage is set
    private boolean invulnerable;
    private boolean bonusPending;
    // Wave table of the current stage
    private int[] highScores;
    // Index into the wave table
    private int bonusCount2;
    private boolean bossSpawned;
    private boolean bossDefeated2;
    private int charge;
    private boolean finalPhase;
    public boolean paused;
    private boolean extendedGauge;
    // The game loop runs while this is true
    boolean active3;
    public int difficulty;
    private int cheatTimer;

    public final void run() {
        // 40 ms per frame (25 FPS).
        long frameTime = 40L;
        long timeA = 0L;
        long timeB = 0L;
        long timeC = 0L;
        while (active3) {
            long startTime = System.currentTimeMillis();
            Thread.yield();
            if (running) {
                GameCanvas game = this;
                switch (state) {
                    case STATE_INTRO:
                        // After 200 ticks release the logo images and load the next images.
                        game.introTimer++;
                        if (game.introTimer > 200) {
                            logoPart1 = null;
                            logoPart2 = null;
                            cpImage = null;
                            game.loadImages2();
                            game.bombs++;
                        }
                        if (game.introTimer > 260) {
                            game.bombs = 0;
                            game.changeState(2);

                        }
                        break;

                    case 2:
                        game.cursorPos++;
                        game.extendedGauge = false;
                        if (game.bonusPending) {
                            game.changeState(16);
                        }
                        break;

                    case 8: // GAME PLAY
                        // Flash: clear all enemy bullets on even ticks of the flash.
                        if (game.flashCounter > 0 && game.flashCounter < 20 && (game.flashCounter % 2) == 0) {
                            for (int i = 0; i < 100; i++) {
                                game.active[i] = false;
                            }
                        }
                        game.frame++;
                        // Background scroll
                        if (game.bgPhase1 == 204) {
                            game.bgPhase1 = 0;
                        } else {
                            game.bgPhase1++;
                        }
                        if (game.coinX == 440) {
                            game.coinX = 0;
                        } else {
                            game.coinX += 3;
                        }
                        if (game.coinY == 440) {
                            game.coinY = 0;
                        } else {
                            game.coinY += 4;
                        }
                        if (game.coinTimer == 440) {
                            game.coinTimer = 0;
                        } else {
                            // speed grows with the wave index
                            if (game.bonusCount2 > 3) {
                                game.coinTimer += 2;
                            }
                            if (game.bonusCount2 > 5) {
                                game.coinTimer += 3;
                            }
                            if (game.bonusCount2 > 10) {
                                game.coinTimer += 4;
                            }
                            if (game.bonusCount2 > 13) {
                                game.coinTimer += 5;
                            } else {
                                game.coinTimer += 1;
                            }
                        }
                        if (game.bonusCount == 440) {
                            game.bonusCount = 0;
                        } else {
                            game.bonusCount += 3;
                        }
                        if (game.stage != 1) {
                            // Respawn the player
                            if (!game.active2 && game.chargeCounter >= 40 && game.lives > 0) {
                                game.active2 = true;
                                game.chargeCounter = 0;
                                game.bombCount = 3;
                                game.delay = 60;
                                game.comboTimer = 20;
                                game.playerX = game.screenWidth / 2;
                                game.playerY = game.height + 20;
                            }
                            if (game.comboTimer > 0) {
                                game.comboTimer--;
                            }
                            if (game.delay > 0) {
                                game.delay--;
                            }
                            // fireCooldown counts down; below 0 the weapon fires.
                            game.fireCooldown--;
                            if (game.fireCooldown < 0) {
                                switch (game.attackPattern) {

                                    case 0:
                                        switch (game.weaponLevel) {
                                            default:
                                                break;

                                            case 1:
                                                game.spawnBulletAt(0, 0, -80, game.playerX, game.playerY - 16);
                                                game.fireCooldown = 5;
                                                break;

                                            case 2:
                                                game.spawnBulletAt(0, 0, -80, game.playerX - 5, game.playerY - 16);
                                                game.spawnBulletAt(0, 0, -80, game.playerX + 5, game.playerY - 16);
                                                game.fireCooldown = 5;
                                                break;

                                            case 3:
                                                game.spawnBulletAt(0, 0, -80, game.playerX, game.playerY - 16);
                                                game.spawnBulletAt(0, 0, -80, game.playerX - 10, game.playerY - 13);
                                                game.spawnBulletAt(0, 0, -80, game.playerX + 10, game.playerY - 13);
                                                game.fireCooldown = 5;
                                                break;

                                            case 4:
                                                game.spawnBulletAt(0, 0, -80, game.playerX - 5, game.playerY - 16);
                                                game.spawnBulletAt(0, 0, -80, game.playerX - 15, game.playerY - 14);
                                                game.spawnBulletAt(0, 0, -80, game.playerX + 5, game.playerY - 16);
                                                game.spawnBulletAt(0, 0, -80, game.playerX + 15, game.playerY - 14);
                                                game.fireCooldown = 4;
                                                break;
                                        }
                                        break; // end case 0

                                    case 1:
                                        switch (game.weaponLevel) {
                                            default:
                                                break;

                                            case 1:
                                                game.spawnBullet(1, -10, -120);
                                                game.spawnBullet(1, 10, -120);
                                                break;

                                            case 2:
                                                game.spawnBullet(1, 0, -130);
                                                game.spawnBullet(1, -20, -120);
                                                game.spawnBullet(1, 20, -120);
                                                break;

                                            case 3:
                                                game.spawnBullet(1, -10, -120);
                                                game.spawnBullet(1, 10, -120);
                                                game.spawnBullet(1, -30, -110);
                                                game.spawnBullet(1, 30, -110);
                                                break;
                                            case 4:
                                                game.spawnBullet(1, 0, -130);
                                                game.spawnBullet(1, -20, -120);
                                                game.spawnBullet(1, 20, -120);
                                                game.spawnBullet(1, -40, -110);
                                                game.spawnBullet(1, 40, -110);
                                                break;
                                        }
                                        game.fireCooldown = 5;
                                        break;

                                    case 2:
                                        game.chargeX = game.playerY + 40;
                                        game.fireCooldown = 1;
                                        break;
                                }
                            }

                            if (game.explosionX > 0) {
                                game.explosionX--;
                            }
                            if (game.explosionX == 0) {
                                // side guns at -8 / +8 from the player
                                game.gunXs[0] = game.playerX + 8;
                                game.ammoCounts[0] = game.playerY + 4;
                                game.gunXs[1] = game.playerX - 8;
                                game.ammoCounts[1] = game.playerY + 8;
                                game.spawnBulletAt(10, 0, -60, game.gunXs[0], game.ammoCounts[0]);
                                game.spawnBulletAt(10, 0, -60, game.gunXs[1], game.ammoCounts[1]);
                                game.explosionX = 20;
                            }
                            // ---- Bullet step ----
                            for (int i = 0; i < game.bulletX2.length; i++) {
                                // kind 3 swings sideways every 8 ticks
                                if (game.bulletKind2[i] == 3
                                        && game.flashCounter % 8 == 0) {
                                    game.bulletType[i] = -game.bulletType[i];
                                }
                                game.bulletX3[i] += game.bulletType[i];
                                game.bulletY[i] += game.bulletDir[i];
                            }
                            // A running flash counter keeps counting up.
                            if (game.flashCounter > 0) {
                                game.flashCounter++;
                            }
                        } else {
                            if (!game.active2 && game.chargeCounter >= 40 && game.lives > 0) {
                                game.active2 = true;
                                game.chargeCounter = 0;
                                game.bombCount = 3;
                                game.delay = 60;
                                game.comboTimer = 20;
                                game.playerX = game.screenWidth / 2;
                                game.playerY = game.height + 20;
                            }
                            if (game.comboTimer > 0) {
                                game.comboTimer--;
                            }
                            if (game.delay > 0) {
                                game.delay--;
                            }
                        }
                        // ---- Controls ----
                        if (game.comboTimer > 0) {
                            game.playerY -= 4;
                        }
                        if (game.active2 && game.comboTimer <= 0) {
                            if (game.moveDown) {
                                if (game.playerY <= 7) {
                                    game.playerY = 7;
                                } else {
                                    game.playerY -= game.maxSpeed;
                                }
                            }
                            if (game.levelCleared) {
                                if (game.playerY >= game.height - 7) {
                                    game.playerY = game.height - 7;
                                } else {
                                    game.playerY += game.maxSpeed;
                                }
                            }
                            if (game.gameOver) {
                                if (game.playerX <= 3) {
                                    game.playerX = 3;
                                } else {
                                    game.playerX -= 7;
                                }
                            }
                            if (game.bossDefeated) {
                                if (game.playerX >= game.screenWidth - 3) {
                                    game.playerX = game.screenWidth - 3;
                                } else {
                                    game.playerX += 7;
                                }
                            }
                        }
                        if (game.finalPhase) {
                            // After the boss falls the player flies off upward.
                            if (game.delay2 >= 4) {
                                game.playerY -= 12;
                            }
                        }
                        if (game.frame % 30 == 0) {
                            if (!game.invulnerable) {
                                // Wave table of each stage
                                switch (game.stage) {
                                    case 1:
                                        game.highScores = new int[]{
                                                8, 8, 10, 8, 10, 8, 10, 21, 8, 10,
                                                22, 10, 21, 10, 22, 21, 22, 21, 10, 22,
                                                21, 10, 22, 21, 22, 21, 22, 10, 21, 22,
                                                10, 21, 22, 21, 10, 22, 21, 22, 21, 22,
                                                21, 10, 22, 21, 22, 10, 0};
                                        game.invulnerable = true;
                                        break;

                                    case 2:
                                        game.highScores = new int[]{
                                                12, 0, 17, 16, 24, 0, 2, 0, 29, 3,
                                                0, 23, 0, 0, 15, 0, 23, 0, 28, 0,
                                                12, 0, 5, 24, 0, 0, 18, 0, 0, 24,
                                                4, 23, 0, 12, 0, 0, 15, 0, 0, 16,
                                                6, 0, 0, 13, 24, 0, 11, 0, 23, 0,
                                                2, 0, 7, 6, 0, 15, 0, 0, 23, 0,
                                                19, 0, 24, 6, 0, 9, 6, 0, 20, 0,
                                                0, 23, 14, 15, 0, 0, 24, 23, 6, 12,
                                                0, 0, 0};
                                        game.invulnerable = true;
                                        break;

                                    case 3:
                                        game.highScores = new int[]{
                                                29, 0, 16, 2, 0, 27, 0, 12, 0, 15,
                                                0, 19, 0, 2, 0, 28, 0, 0, 29, 6,
                                                0, 15, 0, 0, 2, 0, 18, 20, 0, 10,
                                                0, 2, 0, 6, 0, 15, 0, 0, 19, 0,
                                                16, 0, 0, 0, 11, 0, 0, 27, 0, 29,
                                                0, 0, 6, 0, 15, 0, 0, 28, 0, 21,
                                                0, 19, 0, 6, 0, 12, 0, 18, 0, 6,
                                                0, 20, 0, 29, 0, 27, 0, 0, 6, 12,
                                                0, 0, 0};
                                        game.invulnerable = true;
                                        break;

                                    case 4:
                                        game.highScores = new int[]{
                                                2, 0, 6, 0, 29, 0, 16, 0, 27, 0,
                                                0, 19, 0, 0, 28, 0, 0, 6, 0, 15,
                                                0, 12, 0, 0, 27, 0, 29, 0, 26, 0,
                                                2, 0, 6, 15, 0, 10, 0, 0, 19, 0,
                                                16, 0, 6, 0, 11, 0, 0, 27, 0, 0,
                                                29, 0, 0, 6, 0, 15, 0, 0, 28, 0,
                                                0, 19, 0, 6, 0, 12, 0, 18, 0, 21,
                                                0, 20, 0, 29, 0, 27, 0, 0, 6, 12,
                                                0, 0, 0};
                                        game.invulnerable = true;
                                        break;

                                    case 5:
                                        game.highScores = new int[]{
                                                29, 0, 15, 0, 2, 0, 16, 0, 27, 0,
                                                0, 19, 0, 0, 28, 0, 0, 6, 0, 15,
                                                0, 12, 0, 0, 27, 0, 29, 0, 26, 0,
                                                2, 0, 6, 15, 0, 21, 0, 0, 19, 0,
                                                16, 0, 15, 0, 11, 0, 0, 27, 0, 0,
                                                29, 0, 0, 6, 0, 15, 0, 0, 28, 0,
                                                0, 19, 0, 6, 0, 12, 0, 18, 0, 22,
                                                0, 20, 0, 29, 0, 27, 2, 0, 6, 12,
                                                0, 0, 0};
                                        game.invulnerable = true;
                                        break;

                                    default:
                                        game.highScores = null;
                                        break;
                                }
                            } else {
                                int enemy = game.highScores[game.bonusCount2];
                                switch (enemy) {
                                    case 1:
                                        game.spawnAt(1, -15, game.height / 5, 3, 1);
                                        game.spawnAt(1, -35, game.height / 5, 3, 2);
                                        game.spawnAt(1, -55, game.height / 5, 3, 3);
                                        break;
                                    case 2:
                                        game.spawnDefault(2, game.screenWidth / 5 - 30, -20, 2);
                                        game.spawnDefault(2, ((game.screenWidth / 5) << 1) - 30, -30, 2);
                                        game.spawnDefault(2, ((game.screenWidth / 5) << 2) - 30, -50, 2);
                                        game.spawnDefault(2, (game.screenWidth / 5) * 5 - 30, -60, 2);
                                        break;
                                    // Two enemies from the left and right edges.
                                    case 6:
                                        game.spawnDefault(6, 0, -20, 2);
                                        game.spawnDefault(6, game.screenWidth, -20, 2);
                                        break;
                                    case 8:
                                        game.spawnDefault(8, 8, -40, 2);
                                        game.spawnDefault(10, 60, -20, 2);
                                        game.spawnDefault(17, 110, -60, 2);
                                        game.spawnDefault(18, 160, -40, 2);
                                        break;
                                    case 10:
                                        game.spawnDefault(10, 2, -20, 2);
                                        game.spawnDefault(8, 50, -40, 2);
                                        game.spawnDefault(12, 100, -60, 2);
                                        game.spawnDefault(17, 124, -80, 2);
                                        game.spawnDefault(18, 170, -40, 2);
                                        break;
                                    case 11:
                                        game.spawnDefault(2, game.screenWidth / 5 - 30, -60, 2);
                                        game.spawnDefault(2, ((game.screenWidth / 5) << 1) - 30, -50, 2);
                                        game.spawnDefault(2, (game.screenWidth / 5) * 3 - 30, -40, 2);
                                        game.spawnDefault(2, ((game.screenWidth / 5) << 2) - 30, -30, 2);
                                        game.spawnDefault(2, (game.screenWidth / 5) * 5 - 30, -20, 2);
                                        break;
                                    case 12:
                                        game.spawnDefault(7, game.screenWidth / 2, -20, 2);
                                        game.spawnDefault(7, game.screenWidth / 2 + 20, -40, 2);
                                        game.spawnDefault(7, game.screenWidth / 2 - 20, -40, 2);
                                        game.spawnDefault(7, game.screenWidth / 2 + 55, -60, 2);
                                        game.spawnDefault(7, game.screenWidth / 2, -60, 2);
                                        game.spawnDefault(7, game.screenWidth / 2 - 55, -60, 2);
                                        break;
                                    case 15:
                                        game.spawnAt(4, game.screenWidth / 2, -30, 2, 4);
                                        break;
                                    case 16:
                                        game.spawnAt(9, game.screenWidth / 3, -20, 2, 1);
                                        game.spawnAt(9, game.screenWidth / 3 << 1, -40, 2, 1);
                                        break;

                                    case 18:
                                        game.spawnDefault(2, 10, -20, 2);
                                        game.spawnDefault(2, 30, -40, 2);
                                        game.spawnDefault(2, 50, -60, 2);
                                        game.spawnDefault(2, 70, -80, 2);
                                        game.spawnDefault(2, 90, -100, 2);
                                        break;

                                    // Five enemies stepping in from the right edge.
                                    case 19:
                                        game.spawnDefault(7, game.screenWidth - 20, -20, 2);
                                        game.spawnDefault(7, game.screenWidth - 40, -35, 2);
                                        game.spawnDefault(7, game.screenWidth - 60, -50, 2);
                                        game.spawnDefault(7, game.screenWidth - 80, -65, 2);
                                        game.spawnDefault(7, game.screenWidth - 100, -80, 2);
                                        break;
                                    case 20:
                                        game.spawnDefault(2, game.screenWidth - 30, -20, 2);
                                        game.spawnDefault(2, game.screenWidth - 50, -40, 2);
                                        game.spawnDefault(2, game.screenWidth - 70, -60, 2);
                                        game.spawnDefault(2, game.screenWidth - 90, -80, 2);
                                        game.spawnDefault(2, game.screenWidth - 110, -100, 2);
                                        break;
                                    case 21:
                                        game.spawnDefault(12, 20, -60, 2);
                                        game.spawnDefault(17, 50, -20, 2);
                                        game.spawnDefault(11, 80, -60, 2);
                                        game.spawnDefault(10, 120, -60, 2);
                                        game.spawnDefault(8, 170, -60, 2);
                                        break;
                                    case 22:
                                        game.spawnDefault(11, 15, -20, 2);
                                        game.spawnDefault(10, 45, -60, 2);
                                        game.spawnDefault(8, 75, -20, 2);
                                        game.spawnDefault(18, 110, -80, 2);
                                        game.spawnDefault(17, 140, -20, 2);
                                        game.spawnDefault(18, 170, -40, 2);
                                        break;
                                    case 23:
                                        game.spawnDefault(13, 60, -70, 2);
                                        game.spawnDefault(13, 150, -50, 2);
                                        break;
                                    case 24:
                                        game.spawnAt(14, game.screenWidth / 2, -70, 2, 0);
                                        break;
                                    case 26:
                                        game.spawnAt(15, game.screenWidth - 80, -50, 2, 0);
                                        break;
                                    case 27:
                                        game.spawnAt(15, 80, -50, 2, 0);
                                        break;
                                    // Five enemies stepping in from the left edge.
                                    case 28:
                                        game.spawnDefault(7, 20, -20, 2);
                                        game.spawnDefault(7, 40, -35, 2);
                                        game.spawnDefault(7, 60, -50, 2);
                                        game.spawnDefault(7, 80, -65, 2);
                                        game.spawnDefault(7, 100, -80, 2);
                                        break;
                                    case 29:
                                        game.spawnDefault(7, 20, -20, 2);
                                        game.spawnDefault(7, 65, -40, 2);
                                        game.spawnDefault(7, 100, -20, 2);
                                        game.spawnDefault(7, 135, -40, 2);
                                        break;
                                    default:
                                        break;
                                }
                                // End of the wave table
                                if (game.bonusCount2 >= game.highScores.length - 1) {
                                    if (game.boss != null || game.finalPhase) {
                                        if (game.stage == 1) {
                                            game.bossSpawned = false;
                                            game.finalPhase = true;
                                            game.changeState(12);
                                            stageImage = null;
                                            game.player = null;
                                        }
                                    } else {
                                        game.bossSpawned = true;
                                    }
                                } else {
                                    game.bonusCount2++;
                                }
                            }
                        }
                        game.updateEnemies();
                        // Enemy attacks, timed by each enemy's age.
                        for (int i = 0; i < game.enemyActive.length; i++) {
                            if (!game.enemyActive[i]) {
                                continue;
                            }
                            game.age[i]++;
                            switch (game.enemyType[i]) {
                                // aim-at-player bullets:
                                case 2:
                                    if (game.age[i] == 25) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY, 4);
                                        game.addEffect(5, game.enemyX[i], game.enemyY[i] + 10, game.aimVector[0], game.aimVector[1]);
                                    }
                                    break;

                                case 4:
                                    if (game.age[i] >= 24 && (game.age[i] % 40) == 0) {
                                        game.addEffect(6, game.enemyX[i] - 5, game.enemyY[i], -5, 35);
                                        game.addEffect(6, game.enemyX[i] + 5, game.enemyY[i], 5, 35);
                                        game.addEffect(6, game.enemyX[i] - 15, game.enemyY[i] - 5, -15, 25);
                                        game.addEffect(6, game.enemyX[i] + 15, game.enemyY[i] - 5, 15, 25);
                                    }
                                    break;

                                case 6:
                                    if (game.age[i] >= 24 && (game.age[i] % 35) == 0) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY + 9, 4);
                                        game.addEffect(5, game.enemyX[i], game.enemyY[i], game.aimVector[0], 40);
                                    }
                                    break;

                                case 9:
                                    if (game.age[i] == 30) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY + 9, 4);
                                        game.addEffect(5, game.enemyX[i], game.enemyY[i], game.aimVector[0], 50);
                                    }
                                    break;

                                case 13:
                                    if (game.age[i] == 60) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY, 4);
                                        game.addEffect(5, game.enemyX[i], game.enemyY[i] + 5, game.aimVector[0], 40);
                                    }
                                    break;

                                case 14:
                                    if (game.age[i] >= 24 && (game.age[i] % 60) == 0) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY, 4);
                                        game.addEffect(5, game.enemyX[i], game.enemyY[i] + 5, game.aimVector[0], 40);
                                    }
                                    break;

                                case 15:
                                    if (game.age[i] >= 30 && (game.age[i] % 30) == 0) {
                                        game.addEffect(5, game.enemyX[i] - 5, game.enemyY[i], -5, 50);
                                        game.addEffect(5, game.enemyX[i] + 5, game.enemyY[i], 5, 50);
                                        game.addEffect(5, game.enemyX[i] - 15, game.enemyY[i] - 5, -15, 40);
                                        game.addEffect(5, game.enemyX[i] + 15, game.enemyY[i] - 5, 15, 40);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                        // Enemy bullet step
                        for (int i = 0; i < 100; i++) {
                            if (!game.active[i]) {
                                continue;
                            }
                            switch (game.bulletKind[i]) {
                                case 2: // bounces off the side walls
                                    if ((game.bulletX[i] / 10) <= 0 || (game.bulletX[i] / 10) >= game.screenWidth) {
                                        game.bulletVX[i] = -game.bulletVX[i];
                                    }
                                    break;
                                case 4: // re-aims at the player once below the screen height
                                    if ((game.bulletY2[i] / 10) >= game.height) {
                                        game.aimVector = computeVelocity(
                                                game.bulletX[i] / 10, game.bulletY2[i] / 10,
                                                game.playerX, game.playerY, 4);
                                        game.bulletVX[i] = game.aimVector[0];
                                        game.bulletVY[i] = game.aimVector[1];
                                    }
                                    break;
                            }
                            game.bulletX[i] += game.bulletVX[i];
                            game.bulletY2[i] += game.bulletVY[i];
                        }
                        // Bring in the waiting boss once the waves are over.
                        if (game.bossSpawned && game.boss == null && !game.finalPhase) {
                            if (!game.bossDefeated2) {
                                game.boss = game.player;
                                game.player = null;
                            }

                            game.bossDefeated2 = true;
                        }
                        // BOSS INTERACTION
                        if (game.boss != null && game.boss.ageTimer >= 40) {
                            game.boss = null;
                        }
                        if (game.bossSpawned && game.boss != null) {
                            if (game.boss.hitFlash > 0) {
                                game.boss.hitFlash--;
                            }
                            // Boss entrance, then its movement pattern
                            if (game.boss.stepping) {
                                if (game.boss.phaseTick < 50) {
                                    game.boss.phaseTick++;
                                } else if (game.boss.phaseTick >= 50) {
                                    game.boss.moving = true;
                                    switch (getGold(game.boss.game)) {
                                        case 1:
                                            if (game.boss.x >= 150) {
                                                game.boss.dx = -1;
                                            }
                                            if (game.boss.x <= 26) {
                                                game.boss.dx = 1;
                                            }
                                            if (game.boss.phaseTick == 53) {
                                                game.boss.dy = 2;
                                            }
                                            if (game.boss.phaseTick == 56) {
                                                game.boss.dy = -2;
                                            }
                                            break;
                                        case 2:
                                            if (game.boss.x >= 130) {
                                                game.boss.dx = -1;
                                            }
                                            if (game.boss.x <= 80) {
                                                game.boss.dx = 1;
                                            }
                                            if (game.boss.phaseTick == 56) {
                                                game.boss.dy = 0;
                                            }
                                            break;
                                        case 3:
                                            if (game.boss.x >= 120) {
                                                game.boss.dx = -1;
                                            }
                                            if (game.boss.x <= 60) {
                                                game.boss.dx = 1;
                                            }
                                            if (game.boss.phaseTick == 56) {
                                                game.boss.dy = 0;
                                            }
                                            break;
                                        case 4:
                                            if (game.boss.x >= 120) {
                                                game.boss.dx = -1;
                                            }
                                            if (game.boss.x <= 60) {
                                                game.boss.dx = 1;
                                            }
                                            if (game.boss.phaseTick == 53) {
                                                game.boss.dy = 2;
                                            }
                                            if (game.boss.phaseTick == 56) {
                                                game.boss.dy = -2;
                                            }
                                            break;
                                        case 5:
                                            if (game.boss.x >= 120) {
                                                game.boss.dx = -1;
                                            }
                                            if (game.boss.x <= 60) {
                                                game.boss.dx = 1;
                                            }
                                            if (game.boss.phaseTick == 53) {
                                                game.boss.dy = 2;
                                            }
                                            if (game.boss.phaseTick == 56) {
                                                game.boss.dy = -2;
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                    if (game.boss.game.frame % 3 == 0) {
                                        game.boss.x += game.boss.dx;
                                        game.boss.phaseTick += game.boss.dy;
                                    }

                                }
                            }
                            if (game.boss.moving) {
                                if (game.boss.frame == game.boss.frameCount) {
                                    game.boss.frame = 0;
                                } else {
                                    game.boss.frame++;
                                }
                            }
                            // Boss attacks by frame window
                            switch (game.stage) {
                                case 2:
                                    if (game.boss.frame >= 40 && game.boss.frame < 100) {
                                        game.boss.setAnimation(1);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.setAnimation(10);
                                    } else if (game.boss.frame >= 280 && game.boss.frame < 320) {
                                        game.boss.setAnimation(0);
                                    }
                                    break;
                                case 3:
                                    if (game.boss.frame > 30 && game.boss.frame < 60) {
                                        game.boss.setAnimation(2);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.setAnimation(5);
                                    } else if (game.boss.frame >= 200 && game.boss.frame < 260) {
                                        game.boss.setAnimation(10);
                                    } else if (game.boss.frame >= 280 && game.boss.frame < 360) {
                                        game.boss.setAnimation(0);
                                    }
                                    break;

                                case 4:
                                    if (game.boss.frame > 0 && game.boss.frame < 20) {
                                        game.boss.setAnimation(12);
                                    } else if (game.boss.frame >= 40 && game.boss.frame < 100) {
                                        game.boss.setAnimation(1);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.setAnimation(5);
                                    } else if (game.boss.frame >= 200 && game.boss.frame < 260) {
                                        game.boss.setAnimation(10);
                                    }
                                    break;

                                case 5:
                                    if (game.boss.frame >= 30 && game.boss.frame < 100) {
                                        game.boss.setAnimation(0);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.setAnimation(12);
                                    } else if (game.boss.frame >= 200 && game.boss.frame < 260) {
                                        game.boss.setAnimation(10);
                                    } else if (game.boss.frame >= 280 && game.boss.frame < 360) {
                                        game.boss.setAnimation(7);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Boss destroyed: award its score once, then start the final countdown.
                            if (game.boss.hp < 0) {
                                if (!game.boss.finished) {
                                    game.boss.stepping = false;
                                    game.boss.game.score += game.boss.scoreValue;
                                    game.boss.game.paused2 = true;
                                    game.boss.game.fireTimer = 40;
                                }
                                game.boss.finished = true;
                                if (game.boss.ageTimer == 39) {
                                    game.boss.game.finalPhase = true;
                                    game.boss.game.delay2 = 120;
                                }
                            }
                        }
                        // Item movement on even frames, following a looping path.
                        for (int i = 0; i < game.bossAlive.length; i++) {
                            if (!game.bossAlive[i]) {
                                continue;
                            }
                            if (game.frame % 2 != 0) {
                                continue;
                            }
                            if (game.bossTimer[i] < 0) {
                                continue;
                            }

                            game.bossTimer[i]--;
                            switch (game.bossPhase[i]) {
                                case 1:
                                    game.bossFrame[i] = -2;
                                    game.bossVy[i] = 3;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 2;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                case 2:
                                    game.bossFrame[i] = 0;
                                    game.bossVy[i] = 4;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 3;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                case 3:
                                    game.bossFrame[i] = 2;
                                    game.bossVy[i] = 3;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 6;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                case 4:
                                    game.bossFrame[i] = -3;
                                    game.bossVy[i] = 0;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 1;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                case 6:
                                    game.bossFrame[i] = 3;
                                    game.bossVy[i] = 0;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 9;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                case 7:
                                    game.bossFrame[i] = -2;
                                    game.bossVy[i] = -2;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 4;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                case 8:
                                    game.bossFrame[i] = 0;
                                    game.bossVy[i] = -3;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 7;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                case 9:
                                    game.bossFrame[i] = 2;
                                    game.bossVy[i] = -2;
                                    if (game.bossTimer[i] == 0) {
                                        game.bossPhase[i] = 8;
                                        game.bossTimer[i] = 4;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            game.bossY[i] += game.bossFrame[i];
                            game.bossX[i] += game.bossVy[i];
                            if (game.frame % 2 == 0) {
                                game.bossX[i]++;
                            }
                        }
                        // Pickup collision detection
                        for (int i = 0; i < game.bossAlive.length; i++) {
                            if (game.active2 && game.bossAlive[i]
                                    && Math.abs(game.playerX - game.bossY[i]) <= 14 && Math.abs(game.playerY - game.bossX[i]) <= 18) {
                                switch (game.bossKind[i]) {
                                    case 0:
                                        if (game.weaponLevel >= 4) {
                                            game.score += 1000;
                                        } else {
                                            game.weaponLevel++;
                                        }
                                        break;

                                    case 1:
                                        if (game.frame % 150 <= 50) {
                                            game.attackPattern = 0;
                                            game.score += 500;
                                        } else if (game.frame % 150 <= 100) {
                                            game.attackPattern = 1;
                                            game.score += 500;
                                        } else if (game.frame % 150 <= 150) {
                                            game.attackPattern = 2;
                                            game.score += 500;
                                        }
                                        break;
                                    case 4:
                                        if (game.frame % 120 < 40) {
                                            game.pushSlot(0);
                                            if (game.bombCount >= 3) {
                                                game.bombCount = 3;
                                                game.score += 500;
                                            } else {
                                                game.bombCount++;
                                            }
                                        } else if (game.frame % 120 < 80) {
                                            game.pushSlot(1);
                                            if (game.bombCount >= 3) {
                                                game.bombCount = 3;
                                                game.score += 500;
                                            } else {
                                                game.bombCount++;
                                            }
                                        } else if (game.frame % 120 < 120) {
                                            game.pushSlot(2);
                                            if (game.bombCount >= 3) {
                                                game.bombCount = 3;
                                                game.score += 500;
                                            } else {
                                                game.bombCount++;
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                game.delay = 30;
                                game.bossAlive[i] = false;
                            }

                            if (game.bossX[i] >= game.height + 10) {
                                game.bossAlive[i] = false;
                            }
                        }

                        if (game.lives == 0) {
                            if (game.charge >= 100) {
                                game.levelIndex = 1;
                                game.changeState(16);
                                game.extendedGauge = false;
                                game.releaseLevel();
                            } else {
                                game.charge++;
                            }
                        }
                        game.checkCollisions();
                        if (game.finalPhase) {
                            if (game.delay2 > 0) {
                                game.delay2--;
                            }
                            if (game.delay2 == 0) {
                                if (game.stage < 5) {
                                    game.changeState(12);
                                } else {
                                    game.changeState(13);
                                }

                                stageImage = null;
                            }
                        }
                        break;
                    case 10:
                        if (game.cheatTimer > 0) {
                            game.cheatTimer--;
                        }
                        break;
                    case 14: // STAGE INTRO
                        game.endingTimer++;
                        game.paused2 = false;
                        if (game.endingTimer > 0 && game.endingTimer <= 60) {
                            game.loadStageImage();
                        }
                        if (game.endingTimer > 60) {

                            game.initLevel();

                            game.changeState(8);
                            if (game.stage == 2) {
                                game.lives = 5;
                                game.bombCount = 3;
                            }
                        }
                        break;

                    case 16:
                        game.blinkTick++;
                        break;
                    default:
                        break;
                }
            }

            ((Canvas) this).repaint();
            long endTime = System.currentTimeMillis();
            long frameMs = endTime - startTime;
            // Pad the iteration to the frame budget.
            if (frameMs < frameTime) {
                try {
                    Thread.sleep(frameTime - frameMs);
                } catch (Exception ex) {
                }
            }
        }
        try {
            this.midlet.destroyApp(false);
            ((MIDlet) this.midlet).notifyDestroyed();
        } catch (Exception ex) {
            // ignore
        }
    }
}
