/*
 * Runs a vertical shooter on a MIDP canvas as a state machine keyed by state. The gameThread
 * created in the constructor runs run(), which every 40 ms advances the current state and calls
 * repaint. keyPressed and keyReleased set movement flags or switch screens through changeState,
 * which also loads and frees the images each screen needs. Enemies, player shots, enemy bullets
 * and items live in parallel fixed-size arrays guarded by active flags, with shot and bullet
 * positions kept in tenths of a pixel. Part of the game logic runs inside paint: bullet hits, beam
 * damage, explosion counters and respawn timing. The best score is stored as one int in a record
 * store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {

    /**
     * State codes shared by run, paint and the key handlers: 1 logos and first loading, 2 title, 3
     * about, 8 play, 10 help, 12 stage result, 13 all stages cleared, 14 stage loading, 16 main
     * menu, 18 best score, 19 suspended, 20 exit prompt, 21 return-to-title prompt, 22 and 23 link
     * page, 24 in-game menu.
     */
    private static final int STATE_INTRO = 1;
    private static final int STATE_RESULT = 12;

    private GameMidlet midlet;      // 主类
    public Thread gameThread;
    private Random random;
    /**
     * Boss built by initLevel and held until the wave table runs out, when run moves it into boss;
     * releaseLevel drops it between levels so each stage gets a fresh one.
     */
    private Sprite waitingBoss;
    /**
     * Boss in play. It is non-null from the end of the waves until its explosion finishes, and
     * paint, drawShots and checkCollisions all test it for null before use.
     */
    private Sprite boss;
    /**
     * Cleared by togglePause. While false, run skips every state update but still repaints, and
     * paint draws only the pause box, so the game freezes in place.
     */
    private boolean running = true;
    private int state = 0;
    private int bossAnimTick = 0;
    /**
     * Gameplay tick count, advanced once per run pass in state 8 and reset only by resetGame.
     * Stage 1 shows frame / 24 as seconds survived and rewards by it, and animations pick sprite
     * cells from frame modulo small numbers.
     */
    private int frame = 0;
    private int blinkTick = 0;
    /**
     * Countdown set to 120 when the boss explosion reaches its last frame. While finalPhase is on,
     * run decrements it and leaves the stage at 0; the plane flies upward while it is at least 4,
     * and paint shows the kill summary while it is above 10.
     */
    private int stageEndTimer = 0;
    /**
     * Logical screen size, fixed at 176 by 204 in the constructor instead of being read from the
     * canvas; all clamping, spawning and clip rectangles use these two values.
     */
    private final int screenWidth;
    private final int height;
    private int bestScore = 0;
    private boolean bossDestroyed = false;
    /**
     * Number of paints left in which paint draws the boss explosion after bossDestroyed is set;
     * the boss death code sets it to 40.
     */
    private int bossExplosionTimer;
    /**
     * Forty-step ring of x offsets paired with offsetY. Entry 0 is (10, 0), entry 8 is (0, -10),
     * entry 16 is (-10, 0) and entry 24 is (0, 10), so the index walks round a circle of radius
     * about 10. processBullets doubles every second entry to scatter sixteen fragments.
     */
    private final int[] offsetX = {10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2};
    private final int[] offsetY = {0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10};
    /**
     * Boss tables indexed by stage number, with entries 0 and 1 zero. bossHitRangeX and
     * bossHitRangeY are the half-extents drawShots uses for shot hits, and bossHitRangeX also
     * bounds the beam and the wall bomb.
     */
    private final int[] bossWidths = {0, 0, 60, 118, 120, 118};
    private final int[] bossHeights = {0, 0, 122, 66, 72, 66};
    private final int[] bossHitRangeX = {0, 0, 30, 59, 27, 59};
    private final int[] bossHitRangeY = {0, 0, 60, 33, 27, 33};
    /**
     * Images are static and loaded lazily behind null checks; changeState nulls the ones a screen
     * no longer needs so memory can be reclaimed, and the next screen that needs them reloads
     * them.
     */
    private static Image titleImage;
    private static Image loadingImage;
    private static Image arrowImage;
    private static Image menuImage;
    private static Image successImage;
    private static Image successTextImage;
    /**
     * Main-menu selection. The values are entry numbers rather than positions: keyReleased walks
     * them in a fixed order and paint maps each one to a label in the menu strip.
     */
    private int menuItem = 1;
    private static Image planeImage;
    private static Image stageImage;
    private static Image lifeIconImage;
    private static Image bombFrameImage;
    private static Image bombCursorImage;
    private static Image bigBombIcon;
    private static Image smallBombIcon;
    private static Image wallBombIcon;
    private static Image shotImage;
    private static Image subShotImage;
    /**
     * One beam strip per weapon level, beamImages[weaponLevel - 1]. Each holds two cells side by
     * side, and drawShots alternates between them every two frames.
     */
    private static Image[] beamImages = new Image[4];
    private static Image lazerHitImage;
    private static Image bigBombImage;
    private static Image smallBombImage;
    private static Image wallBombImage;
    /**
     * Bomb flash counter. A bomb sets it to 1 and run advances it each play tick in stages after
     * the first while it is positive. On even values from 2 to 18, run wipes every enemy bullet
     * and paint fills the screen with the flash colour, giving nine flashes.
     */
    private int flashCounter = 0;
    private int playerX;
    private int playerY;
    /**
     * Side-gun muzzle points, refreshed only when the side guns fire. Besides being where those
     * shots spawn, processBullets deletes any enemy bullet within 8 by 5 pixels of either point,
     * so they act as small shields.
     */
    private int[] gunXs = new int[2];
    private int[] gunYs = new int[2];
    /**
     * Vertical step per tick while a direction is held; horizontal movement uses a fixed 7 pixels
     * instead.
     */
    private int maxSpeed = 4;
    private boolean playerAlive = true;
    /**
     * Ticks since the player died. Paint, not run, advances it up to 40 while the wreck is shown,
     * and run revives the player once it reaches 40 with lives left.
     */
    private int respawnTimer = 0;
    /**
     * While positive, the plane is pushed up 4 pixels per tick and input is ignored. The decrement
     * runs before the move, so a count of 20 moves it 19 times, from y = 204 + 20 = 224 to 148.
     */
    private int entryTimer = 0;
    private int lives = 5;
    private int bombCount = 3;
    private int score = 0;
    private int highScore = 0;
    /**
     * Ticks of immunity. onPlayerHit does nothing while it is positive, and paint draws the plane
     * only when it is a multiple of 4, so the plane blinks. Respawn sets 60; bombs and pickups set
     * 30.
     */
    private int invulnerableTimer = 0;
    /**
     * 0 straight shots, 1 fanned shots, 2 beam; run picks the fire pattern from this together with
     * weaponLevel.
     */
    private int weaponKind;
    /**
     * 1 to 4. Pickups raise it, onPlayerHit resets it to 1, and it sets both the number of shots
     * and the beam's width and damage per paint.
     */
    private int weaponLevel = 1;
    /**
     * Only its length, 60, is used: it is the capacity of the player-shot pool formed by the
     * parallel shot arrays below.
     */
    private int[] shotSlots = new int[60];
    /**
     * Shot positions and velocities are in tenths of a pixel. Spawn code multiplies by 10 and
     * drawing and hit tests divide by 10, so a velocity of -80 moves a shot 8 pixels up per tick.
     */
    private int[] shotX = new int[60];
    private int[] shotY = new int[60];
    private int[] shotVx = new int[60];
    private int[] shotVy = new int[60];
    private boolean[] shotActive = new boolean[60];
    /**
     * Shot kinds: 0 main gun, 1 fanned gun, 3, 4 and 5 the three bomb kinds, 10 side guns.
     * drawShots switches on this for both damage and drawing.
     */
    private int[] shotKind = new int[60];
    /**
     * Offset for the two-copy and tiled stage backgrounds, stepped 1 pixel per play tick and
     * wrapped to 0 after reaching 204, the screen height.
     */
    private int scrollY;
    private int fireCooldown;
    private int layer1Scroll;
    private int layer2Scroll;
    private int layer3Scroll;
    /**
     * Offset of the stage 1 background; its step per tick grows with waveIndex, see run.
     */
    private int survivalScrollY;
    private int layer4Scroll;
    /**
     * Ticks until the side guns fire again; reloaded to 20 after each volley.
     */
    private int sideGunTimer;
    /**
     * Pixel length of the beam above the plane. run resets it to playerY + 40 each time the beam
     * refires, and drawShots shortens it to the target it hits.
     */
    private int beamLength;
    /**
     * Held-direction flags, set by keyPressed and cleared by keyReleased, togglePause and
     * initLevel. run moves the plane while they are set, and paint picks the plane's tilt cell
     * from them.
     */
    private boolean moveUp = false;
    private boolean moveDown = false;
    private boolean moveLeft = false;
    private boolean moveRight = false;
    private static Image[] enemyImages = new Image[18];
    private static Image planeBombImage;
    private static Image enemyBombImage;
    /**
     * Enemy pool of 20 slots kept as parallel arrays. A slot is in use while enemyActive is set,
     * and spawnEnemy reuses it only when enemyType is 0 and its explosion has finished.
     */
    private boolean[] enemyActive = new boolean[20];
    private int[] enemyType = new int[20];
    private int[] enemyX = new int[20];
    private int[] enemyY = new int[20];
    /**
     * Movement phase. For patterned types it is a state in updateEnemies, and drawEnemies also
     * uses it to pick the sprite cell.
     */
    private int[] enemyPhase = new int[20];
    private int[] enemyVx = new int[20];
    private int[] enemyVy = new int[20];
    private int[] enemyWidth = new int[20];
    private int[] enemyHeight = new int[20];
    private int[] enemyHealth = new int[20];
    private int[] enemyScore = new int[20];
    /**
     * Item dropped on death: 0, 1 or 4 spawns that item kind, and any other value (99 by default)
     * drops nothing.
     */
    private int[] enemyDrop = new int[20];
    /**
     * Explosion frame counter: 99 when idle, set to 0 by killEnemy, then advanced by drawEnemies
     * once per paint until 18, which frees the slot for spawnEnemy.
     */
    private int[] enemyExplosion = new int[20];
    /**
     * Ticks since spawn, advanced by run; attack timing compares it with fixed ages.
     */
    private int[] enemyAge = new int[20];
    private Image[] bulletImages = new Image[8];
    /**
     * Enemy bullet pool of 100 slots, positions and velocities in tenths of a pixel like the
     * player shots.
     */
    private boolean[] bulletActive = new boolean[100];
    private int[] bulletKind = new int[100];
    private int[] bulletX = new int[100];
    private int[] bulletY = new int[100];
    private int[] bulletVX = new int[100];
    private int[] bulletVY = new int[100];
    /**
     * Last result of computeVelocity, reused as a scratch pair by the aiming code.
     */
    private int[] aimVector = new int[2];
    /**
     * Pickup pool of 10 slots; itemPhase and itemTimer drive the looping drift in run.
     */
    private boolean[] itemActive = new boolean[10];
    private static Image itemImage;
    private static Image bombItemImage;
    private static Image levelImage;
    private int[] itemY = new int[10];
    private int[] itemX = new int[10];
    private int[] itemKind = new int[10];
    private int[] itemVy = new int[10];
    private int[] itemVx = new int[10];
    private int[] itemPhase = new int[10];
    private int[] itemTimer = new int[10];
    private static Image bossBombImage;
    /**
     * Splash clock. It sets which logo is shown, and from tick 201 to 260 it times the image
     * loading and the switch to the title.
     */
    private int introTimer = 0;
    /**
     * Stage loading clock. It counts to 60 while the stage image loads, then starts play, and the
     * result key must zero it before entering state 14.
     */
    private int loadingTimer = 0;
    private int loadingProgress = 0;
    private int titleBlinkTick = 0;
    private static Image logoPart1;
    private static Image logoPart2;
    private static Image cpImage;
    private static Image hintImage;
    /**
     * Stage 1 is a survival stage with no firing. Stages 2 to 5 are shooting stages with a boss,
     * and the boss tables are indexed by this number.
     */
    private int stage = 1;
    /**
     * False until the first wave tick after initLevel loads the stage's waveTable; that tick
     * spawns nothing.
     */
    private boolean waveTableLoaded = false;
    private boolean titleKeyPressed = false;
    private int[] waveTable = null;
    /**
     * Next entry of waveTable to spawn. It also drives enemy speeds in updateEnemies, the stage 1
     * scroll speed and the hint timing in paint.
     */
    private int waveIndex;
    /**
     * Set when the wave table runs out. bossEntered makes sure waitingBoss is moved into boss only
     * once per level.
     */
    private boolean bossDue = false;
    private boolean bossEntered = false;
    /**
     * Counts ticks after lives reach 0. At 40, paint shows the failure text and the menu key
     * leaves at once; at 100, run returns to the menu by itself.
     */
    private int gameOverTimer = 0;
    /**
     * Set after the boss dies, or in stage 1 when the waves run out. It blocks further boss entry,
     * flies the plane off and lets stageEndTimer end the stage.
     */
    private boolean finalPhase = false;
    /**
     * Flag only: no sound is played in this class. togglePause and toggleMusic shuttle its value
     * through musicWasOn so that pausing or suspending can restore it.
     */
    public boolean musicOn = false;
    /**
     * True while a game is in progress. It chooses between the in-game and start-up versions of
     * menu 16 and decides where the help screen returns to.
     */
    private boolean inGame = false;
    boolean looping = true;
    public int musicWasOn = 0;
    /**
     * Key codes expected on release in state 10, checked from index 1 onward. Nine matches in a
     * row reach index 10 and switch cheatActivated on.
     */
    private final int[] cheatSequence = {0, 50, 50, 56, 56, 52, 54, 52, 54, 53, 0};
    private int cheatIndex = 0;
    private boolean cheatActivated = false;
    private int cheatTimer = 0;
    /**
     * Denominator of the kill rate. paintScroll writes a fixed total for each of stages 2 to 5
     * every frame instead of counting spawns.
     */
    private int enemiesSpawned = 0;
    /**
     * Number of enemy explosion frames painted. Each kill paints exactly 18, so kills is
     * killFrames / 18.
     */
    private int killFrames = 0;
    private int kills = 0;
    /**
     * About page 0 or 1, stepped with wrap-around by the up and down keys in state 3.
     */
    private int aboutPage;
    /**
     * Bomb kinds in firing order: 0, 1 or 2, with -1 for an empty slot. Slot 0 fires next, and the
     * HUD draws the three slots left to right.
     */
    private int[] bombQueue = new int[3];
    /**
     * Selected row, 0 to 2, of the in-game menu, state 24.
     */
    private int menuRow;
    private int menuBlinkTick;
    /**
     * State to return to when any key leaves the suspended screen 19.
     */
    private int previousState;
    private static Font font;
    /**
     * Small system font created once; its height spaces the lines of the link page.
     */
    private static int fontHeight = (font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)).getHeight();

    /**
     * Image for the link page, loaded when that page is entered. backMode records whether the page
     * was entered from the menu (1) or from the exit prompt (2).
     */
    private Image backImage;
    private int backMode;

    static {
        font.charWidth('\u597d');
    }

    /**
     * Loads the saved best score, fixes the logical screen size and places the plane at x 88, y
     * 204 / 5 << 2 = 160. It then loads the splash images and creates, but does not start, the
     * game thread.
     */
    public GameCanvas(GameMidlet midlet) {
        setFullScreenMode(true);

        // load the saved high score
        try {
            // Opens or creates the store; record 1 holds the one int written by saveScore. Any
            // failure leaves highScore at 0 and is only logged.
            RecordStore recordStore = RecordStore.openRecordStore("dycxj", true);
            if (recordStore.getNumRecords() > 0) {
                ByteArrayInputStream bytes = new ByteArrayInputStream(recordStore.getRecord(1));
                DataInputStream data = new DataInputStream(bytes);
                this.highScore = data.readInt();
                data.close();
                bytes.close();
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Can't load Role RMS");
        }
        this.screenWidth = 176;
        this.height = 204;
        this.midlet = midlet;
        this.gameThread = null;
        random = new Random();
        this.playerX = this.screenWidth / 2;
        this.playerY = this.height / 5 << 2;
        // initResources sets the splash state, so the first pass of run starts the intro timeline.
        initResources();
        gameThread = new Thread(this);
    }

    /**
     * Puts the canvas in the splash state and preloads the velocity of every shot slot. It marks
     * every enemy explosion as finished (99 is past 18) so spawnEnemy can use the slots, then
     * loads the splash and loading images; a missing file aborts the remaining loads.
     */
    private void initResources() {
        state = STATE_INTRO;
        for (int i = 0; i < shotSlots.length; i++) {
            shotVx[i] = 0;
            shotVy[i] = -24;
        }
        for (int j = 0; j < 20; ++j) {
            enemyExplosion[j] = 99;
        }
        try {
            if (logoPart1 == null) {
                logoPart1 = Image.createImage("/net.png");
            }
            if (logoPart2 == null) {
                logoPart2 = Image.createImage("/sp.png");
            }
            if (cpImage == null) {
                cpImage = Image.createImage("/cp.png");
            }
            if (loadingImage == null) {
                loadingImage = Image.createImage("/loading2.png");
            }
        } catch (Exception e) {
            System.out.println("no photo of net||sp");
        }
    }

    /**
     * Enters a new state after loading what its screen draws and dropping images other screens no
     * longer need; state is assigned only after the switch. For 12 it also hands out the stage
     * reward, and several of those rewards are increments, so each extra call would add another.
     */
    private void changeState(int newState) {
        switch (newState) {
            case 2: {
                successImage = null;
                successTextImage = null;
                loadingImage = null;
                // The references are nulled before the title images load, so the collector can
                // reclaim the old screens' images first.
                System.gc();

                try {
                    if (titleImage == null) {
                        titleImage = Image.createImage("/title.png");
                    }
                    if (menuImage == null) {
                        menuImage = Image.createImage("/menu.png");
                    }
                    if (arrowImage == null) {
                        arrowImage = Image.createImage("/arrow.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            // Play state: loads the current stage background plus the bomb icons and hint image
            // used by the HUD, and drops the menu images.
            case 8: {
                menuImage = null;
                titleImage = null;
                loadingImage = null;
                arrowImage = null;

                try {
                    if (stageImage == null) {
                        stageImage = Image.createImage("/stage" + stage + ".png");
                    }
                    if (bigBombIcon == null) {
                        bigBombIcon = Image.createImage("/bbombbiao.png");
                    }
                    if (smallBombIcon == null) {
                        smallBombIcon = Image.createImage("/sbombbiao.png");
                    }
                    if (wallBombIcon == null) {
                        wallBombIcon = Image.createImage("/lbombbiao.png");
                    }
                    if (hintImage == null) {
                        hintImage = Image.createImage("/tishizi.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            // Stage 1 rewards by survival time, frame / 24. Under 15 resets lives to 5, 15 to 20
            // switches to the fanned gun, 21 to 25 sets weapon level 2, 26 to 30 puts bomb kind 1
            // first in the queue, and 31 and up gives 6 lives. Every band but the last also sets
            // lives to 5.
            case STATE_RESULT: {
                if (stage == 1) {

                    if (frame / 24 < 15) {

                        this.lives = 5;
                    }
                    if (frame / 24 >= 15 && frame / 24 <= 20) {

                        this.weaponKind = 1;
                        this.lives = 5;
                    }
                    if (frame / 24 >= 21 && frame / 24 <= 25) {
                        this.weaponLevel = 2;

                        this.lives = 5;
                    }
                    if (frame / 24 >= 26 && frame / 24 <= 30) {
                        this.bombQueue[0] = 1;

                        this.lives = 5;
                    }
                    if (frame / 24 >= 31) {
                        this.lives = 6;
                    }
                }
                if (stage == 2) {
                    // Later stages reward by kill rate in percent, (kills << 10) * 100 /
                    // enemiesSpawned >> 10. With 90 kills of 100 that is 92160 * 100 / 100 >> 10 =
                    // 90. Bands: 80 to 85 switches weapon kind, 86 to 90 raises the level to at
                    // most 4, 91 to 95 adds a bomb up to 3, 96 to 100 adds a life; below 80 gives
                    // nothing.
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 80 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 85) {
                        // In the lowest band stage 2 grants the beam, stage 3 kind 0 and stage 4
                        // kind 1.
                        weaponKind = 2;
                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 86 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 90) {
                        if (weaponLevel == 1) {

                            this.weaponLevel = 2;
                        } else if (weaponLevel == 2) {

                            this.weaponLevel = 3;
                        } else if (weaponLevel == 3) {

                            this.weaponLevel = 4;
                        } else if (weaponLevel == 4) {

                            this.weaponLevel = 4;
                        }

                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 91 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 95) {
                        // Adds a bomb and writes kind 1 into the queue slot that matches the new
                        // count; at the cap of 3 it only overwrites slot 2.
                        if (bombCount <= 0) {
                            this.bombCount = 1;
                            bombQueue[0] = 1;
                        } else if (bombCount == 1) {
                            this.bombCount = 2;
                            bombQueue[1] = 1;
                        } else if (bombCount == 2) {
                            this.bombCount = 3;
                            bombQueue[2] = 1;
                        } else if (bombCount == 3) {
                            this.bombCount = 3;
                            bombQueue[2] = 1;
                        }

                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 96 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 100) {
                        this.lives++;
                    }

                }
                if (stage == 3) {
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 80 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 85) {
                        weaponKind = 0;
                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 86 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 90) {
                        if (weaponLevel == 1) {

                            this.weaponLevel = 2;
                        } else if (weaponLevel == 2) {

                            this.weaponLevel = 3;
                        } else if (weaponLevel == 3) {

                            this.weaponLevel = 4;
                        } else if (weaponLevel == 4) {

                            this.weaponLevel = 4;
                        }

                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 91 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 95) {
                        if (bombCount <= 0) {
                            this.bombCount = 1;
                            bombQueue[0] = 1;
                        } else if (bombCount == 1) {
                            this.bombCount = 2;
                            bombQueue[1] = 1;
                        } else if (bombCount == 2) {
                            this.bombCount = 3;
                            bombQueue[2] = 1;
                        } else if (bombCount == 3) {
                            this.bombCount = 3;
                            bombQueue[2] = 1;
                        }

                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 96 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 100) {
                        this.lives++;
                    }

                }
                if (stage == 4) {
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 80 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 85) {
                        weaponKind = 1;
                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 86 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 90) {
                        if (weaponLevel == 1) {

                            this.weaponLevel = 2;
                        } else if (weaponLevel == 2) {

                            this.weaponLevel = 3;
                        } else if (weaponLevel == 3) {

                            this.weaponLevel = 4;
                        } else if (weaponLevel == 4) {

                            this.weaponLevel = 4;
                        }

                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 91 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 95) {

                        if (bombCount <= 0) {
                            this.bombCount = 1;
                            bombQueue[0] = 1;
                        } else if (bombCount == 1) {
                            this.bombCount = 2;
                            bombQueue[1] = 1;
                        } else if (bombCount == 2) {
                            this.bombCount = 3;
                            bombQueue[2] = 1;
                        } else if (bombCount == 3) {
                            this.bombCount = 3;
                            bombQueue[2] = 1;

                        }

                    }
                    if (((kills << 10) * 100 / this.enemiesSpawned >> 10) >= 96 && ((kills << 10) * 100 / this.enemiesSpawned >> 10) <= 100) {
                        this.lives++;
                    }

                }
                break;
            }
            // All-stages-cleared screen: loads the two images paint centres on it.
            case 13: {
                try {
                    if (successImage == null) {
                        successImage = Image.createImage("/tongguan.png");
                    }
                    if (successTextImage == null) {
                        successTextImage = Image.createImage("/tongguanzi.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            // Stage loading clears the kill counters so the next stage's kill rate starts from
            // zero.
            case 14: {
                this.killFrames = 0;
                this.kills = 0;

                try {
                    if (loadingImage == null) {
                        loadingImage = Image.createImage("/loading2.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            // The suspended screen toggles the music flag on entry, and keyPressed toggles it back
            // when leaving.
            case 19: {
                this.toggleMusic();
                break;
            }
            // Main menu and in-game menu share the title artwork. The stage background is dropped
            // here and loaded again later by state 8 or 14.
            case 16:
            case 24: {
                stageImage = null;
                loadingImage = null;

                try {
                    if (titleImage == null) {
                        titleImage = Image.createImage("/title.png");
                    }
                    if (menuImage == null) {
                        menuImage = Image.createImage("/menu.png");
                    }
                    if (arrowImage == null) {
                        arrowImage = Image.createImage("/arrow.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            default:
                break;
        }
        state = newState;
    }

    // 关卡号
    static int getStage(GameCanvas c) {
        return c.stage;
    }

    // BOSS动画计数
    static int getBossAnimTick(GameCanvas c) {
        return c.bossAnimTick;
    }

    /**
     * Paint advances this once per boss draw in stages 2 and 4, which alternates the boss's cells
     * every four paints.
     */
    static void setBossAnimTick(GameCanvas c, int value) {
        c.bossAnimTick = value;
    }

    /**
     * Static accessors taking an explicit canvas, used with boss.owner; these two give the logical
     * 176 by 204 size.
     */
    static int getScreenWidth(GameCanvas c) {
        return c.screenWidth;
    }

    static int getScreenHeight(GameCanvas c) {
        return c.height;
    }

    static int getPlayerX(GameCanvas c) {
        return c.playerX;
    }

    static int getPlayerY(GameCanvas c) {
        return c.playerY;
    }

    // 方向表
    static int[] getOffsetX(GameCanvas c) {
        return c.offsetX;
    }

    static int[] getOffsetY(GameCanvas c) {
        return c.offsetY;
    }

    // BOSS尺寸表
    static int[] getBossWidths(GameCanvas c) {
        return c.bossWidths;
    }

    static int[] getBossHeights(GameCanvas c) {
        return c.bossHeights;
    }

    // 游戏不播放声音, 没有可停止的
    private void stopSound() {
    }

    /**
     * Game loop. Each pass updates the current state unless paused, requests a repaint and sleeps
     * off the rest of a 40 ms budget; a pass that overruns is not made up. When looping goes false
     * the loop ends and the MIDlet is destroyed.
     */
    public final void run() {
        // 40 ms per frame (25 FPS).
        long frameTime = 40L;
        while (looping) {
            long startTime = System.currentTimeMillis();
            // Gives other threads, such as the one delivering paint and key events, a chance to
            // run between passes.
            Thread.yield();
            if (running) {
                GameCanvas game = this;
                switch (state) {
                    case STATE_INTRO:
                        // After 200 ticks release the logo images and load the next images.
                        game.introTimer++;
                        // From tick 201 to 260, loadGameImages loads one image group per five-tick
                        // window, and loadingProgress climbs to 60. Paint draws it as a bar 2
                        // pixels per step, 120 pixels at most.
                        if (game.introTimer > 200) {
                            logoPart1 = null;
                            logoPart2 = null;
                            cpImage = null;
                            game.loadGameImages();
                            game.loadingProgress++;
                        }
                        // Tick 261 leaves for the title; the splash images were already dropped at
                        // tick 201.
                        if (game.introTimer > 260) {
                            game.loadingProgress = 0;
                            game.changeState(2);

                        }
                        break;

                    case 2:
                        game.titleBlinkTick++;
                        game.inGame = false;
                        // keyPressed only sets this flag, so the switch to the main menu happens
                        // here on the game thread.
                        if (game.titleKeyPressed) {
                            game.titleKeyPressed = false;
                            game.changeState(16);
                        }
                        break;

                    case 8: // GAME PLAY
                        // Flash: clear all enemy bullets on even ticks of the flash.
                        if (game.flashCounter > 0 && game.flashCounter < 20 && (game.flashCounter % 2) == 0) {
                            for (int i = 0; i < 100; i++) {
                                game.bulletActive[i] = false;
                            }
                        }
                        game.frame++;
                        // Background scroll
                        if (game.scrollY == 204) {
                            game.scrollY = 0;
                        } else {
                            game.scrollY++;
                        }
                        // These layer counters step by 3 or 4 and reset only when they land
                        // exactly on 440.
                        if (game.layer2Scroll == 440) {
                            game.layer2Scroll = 0;
                        } else {
                            game.layer2Scroll += 3;
                        }
                        if (game.layer3Scroll == 440) {
                            game.layer3Scroll = 0;
                        } else {
                            game.layer3Scroll += 4;
                        }
                        // The stage 1 scroll speed stacks. With waveIndex 12 it adds 2 + 3 + 4,
                        // and since 12 is not above 13 the else adds 1, giving 10 pixels per tick;
                        // above 13 it is 2 + 3 + 4 + 5 = 14; at index 3 or less only 1.
                        if (game.survivalScrollY == 440) {
                            game.survivalScrollY = 0;
                        } else {
                            // speed grows with the wave index
                            if (game.waveIndex > 3) {
                                game.survivalScrollY += 2;
                            }
                            if (game.waveIndex > 5) {
                                game.survivalScrollY += 3;
                            }
                            if (game.waveIndex > 10) {
                                game.survivalScrollY += 4;
                            }
                            if (game.waveIndex > 13) {
                                game.survivalScrollY += 5;
                            } else {
                                game.survivalScrollY += 1;
                            }
                        }
                        if (game.layer4Scroll == 440) {
                            game.layer4Scroll = 0;
                        } else {
                            game.layer4Scroll += 3;
                        }
                        // Stages after the first fire the player's weapons. Stage 1 only runs
                        // respawn and timers, so it is a dodge-only survival stage.
                        if (game.stage != 1) {
                            // Respawn the player
                            if (!game.playerAlive && game.respawnTimer >= 40 && game.lives > 0) {
                                // Revives at the bottom centre with full bombs, 60 immune ticks
                                // and a 20-tick entry climb; respawnTimer is advanced by paint
                                // while the wreck is shown.
                                game.playerAlive = true;
                                game.respawnTimer = 0;
                                game.bombCount = 3;
                                game.invulnerableTimer = 60;
                                game.entryTimer = 20;
                                game.playerX = game.screenWidth / 2;
                                game.playerY = game.height + 20;
                            }
                            if (game.entryTimer > 0) {
                                game.entryTimer--;
                            }
                            if (game.invulnerableTimer > 0) {
                                game.invulnerableTimer--;
                            }
                            // fireCooldown counts down; below 0 the weapon fires.
                            game.fireCooldown--;
                            if (game.fireCooldown < 0) {
                                // Firing waits for the cooldown to drop below 0, so a cooldown of
                                // 5 means a volley every sixth tick; level 4 of kind 0 uses 4, a
                                // volley every fifth tick.
                                switch (game.weaponKind) {

                                    case 0:
                                        switch (game.weaponLevel) {
                                            default:
                                                break;

                                            case 1:
                                                // Kind 0 shots start 16 pixels above the plane and
                                                // move 8 pixels up per tick; higher levels add
                                                // barrels offset 5, 10 or 15 pixels to each side.
                                                game.spawnShotAt(0, 0, -80, game.playerX, game.playerY - 16);
                                                game.fireCooldown = 5;
                                                break;

                                            case 2:
                                                game.spawnShotAt(0, 0, -80, game.playerX - 5, game.playerY - 16);
                                                game.spawnShotAt(0, 0, -80, game.playerX + 5, game.playerY - 16);
                                                game.fireCooldown = 5;
                                                break;

                                            case 3:
                                                game.spawnShotAt(0, 0, -80, game.playerX, game.playerY - 16);
                                                game.spawnShotAt(0, 0, -80, game.playerX - 10, game.playerY - 13);
                                                game.spawnShotAt(0, 0, -80, game.playerX + 10, game.playerY - 13);
                                                game.fireCooldown = 5;
                                                break;

                                            case 4:
                                                game.spawnShotAt(0, 0, -80, game.playerX - 5, game.playerY - 16);
                                                game.spawnShotAt(0, 0, -80, game.playerX - 15, game.playerY - 14);
                                                game.spawnShotAt(0, 0, -80, game.playerX + 5, game.playerY - 16);
                                                game.spawnShotAt(0, 0, -80, game.playerX + 15, game.playerY - 14);
                                                game.fireCooldown = 4;
                                                break;
                                        }
                                        break; // end case 0

                                    case 1:
                                        switch (game.weaponLevel) {
                                            default:
                                                break;

                                            case 1:
                                                // Kind 1 spawns from the plane's centre with a
                                                // sideways velocity, so higher levels fan wider: vx
                                                // -40 with vy -110 moves 4 pixels left for every 11
                                                // pixels up.
                                                game.spawnShot(1, -10, -120);
                                                game.spawnShot(1, 10, -120);
                                                break;

                                            case 2:
                                                game.spawnShot(1, 0, -130);
                                                game.spawnShot(1, -20, -120);
                                                game.spawnShot(1, 20, -120);
                                                break;

                                            case 3:
                                                game.spawnShot(1, -10, -120);
                                                game.spawnShot(1, 10, -120);
                                                game.spawnShot(1, -30, -110);
                                                game.spawnShot(1, 30, -110);
                                                break;
                                            case 4:
                                                game.spawnShot(1, 0, -130);
                                                game.spawnShot(1, -20, -120);
                                                game.spawnShot(1, 20, -120);
                                                game.spawnShot(1, -40, -110);
                                                game.spawnShot(1, 40, -110);
                                                break;
                                        }
                                        game.fireCooldown = 5;
                                        break;

                                    case 2:
                                        // The beam spawns no shots. This sets its full length,
                                        // from the plane to 40 pixels above the top edge, and
                                        // drawShots cuts it down on a hit; cooldown 1 renews it
                                        // every other tick.
                                        game.beamLength = game.playerY + 40;
                                        game.fireCooldown = 1;
                                        break;
                                }
                            }

                            // The timer is counted down and then tested for 0 in the same tick, so
                            // a reload of 20 fires again 20 ticks later.
                            if (game.sideGunTimer > 0) {
                                game.sideGunTimer--;
                            }
                            if (game.sideGunTimer == 0) {
                                // side guns at -8 / +8 from the player
                                game.gunXs[0] = game.playerX + 8;
                                game.gunYs[0] = game.playerY + 4;
                                game.gunXs[1] = game.playerX - 8;
                                game.gunYs[1] = game.playerY + 8;
                                // Side-gun shots move 6 pixels up per tick, slower than the main
                                // gun's 8.
                                game.spawnShotAt(10, 0, -60, game.gunXs[0], game.gunYs[0]);
                                game.spawnShotAt(10, 0, -60, game.gunXs[1], game.gunYs[1]);
                                game.sideGunTimer = 20;
                            }
                            // ---- Bullet step ----
                            for (int i = 0; i < game.shotSlots.length; i++) {
                                // kind 3 swings sideways every 8 ticks
                                if (game.shotKind[i] == 3
                                        && game.flashCounter % 8 == 0) {
                                    game.shotVx[i] = -game.shotVx[i];
                                }
                                // Every slot is moved, active or not; drawShots ignores the
                                // inactive ones.
                                game.shotX[i] += game.shotVx[i];
                                game.shotY[i] += game.shotVy[i];
                            }
                            // A running flash counter keeps counting up.
                            if (game.flashCounter > 0) {
                                game.flashCounter++;
                            }
                        } else {
                            // Stage 1 keeps the same respawn and timer steps as other stages but
                            // nothing that fires.
                            if (!game.playerAlive && game.respawnTimer >= 40 && game.lives > 0) {
                                game.playerAlive = true;
                                game.respawnTimer = 0;
                                game.bombCount = 3;
                                game.invulnerableTimer = 60;
                                game.entryTimer = 20;
                                game.playerX = game.screenWidth / 2;
                                game.playerY = game.height + 20;
                            }
                            if (game.entryTimer > 0) {
                                game.entryTimer--;
                            }
                            if (game.invulnerableTimer > 0) {
                                game.invulnerableTimer--;
                            }
                        }
                        // ---- Controls ----
                        if (game.entryTimer > 0) {
                            // The entry climb of 4 pixels per tick applies whether or not the
                            // plane is alive.
                            game.playerY -= 4;
                        }
                        if (game.playerAlive && game.entryTimer <= 0) {
                            // Bounds are tested before stepping, so the plane can pass a bound by
                            // less than one step for a tick before being pinned: from y 9, moving
                            // up by 4 gives 5, and the next up tick sets 7.
                            if (game.moveUp) {
                                if (game.playerY <= 7) {
                                    game.playerY = 7;
                                } else {
                                    game.playerY -= game.maxSpeed;
                                }
                            }
                            if (game.moveDown) {
                                if (game.playerY >= game.height - 7) {
                                    game.playerY = game.height - 7;
                                } else {
                                    game.playerY += game.maxSpeed;
                                }
                            }
                            if (game.moveLeft) {
                                if (game.playerX <= 3) {
                                    game.playerX = 3;
                                } else {
                                    game.playerX -= 7;
                                }
                            }
                            if (game.moveRight) {
                                if (game.playerX >= game.screenWidth - 3) {
                                    game.playerX = game.screenWidth - 3;
                                } else {
                                    game.playerX += 7;
                                }
                            }
                        }
                        if (game.finalPhase) {
                            // After the boss falls the player flies off upward.
                            if (game.stageEndTimer >= 4) {
                                // 12 pixels per tick upward; from y 160 the plane is above the top
                                // edge after 14 ticks.
                                game.playerY -= 12;
                            }
                        }
                        // Waves run on every 30th play tick, 1.2 seconds at the 40 ms pace; the
                        // first such tick after initLevel only loads the table.
                        if (game.frame % 30 == 0) {
                            if (!game.waveTableLoaded) {
                                // Wave table of each stage
                                switch (game.stage) {
                                    case 1:
                                        // Each value is a pattern number for the spawn switch
                                        // below, with 0 an empty beat; the last entry is where the
                                        // boss entry or stage end is decided.
                                        game.waveTable = new int[]{
                                                8, 8, 10, 8, 10, 8, 10, 21, 8, 10,
                                                22, 10, 21, 10, 22, 21, 22, 21, 10, 22,
                                                21, 10, 22, 21, 22, 21, 22, 10, 21, 22,
                                                10, 21, 22, 21, 10, 22, 21, 22, 21, 22,
                                                21, 10, 22, 21, 22, 10, 0};
                                        game.waveTableLoaded = true;
                                        break;

                                    case 2:
                                        game.waveTable = new int[]{
                                                12, 0, 17, 16, 24, 0, 2, 0, 29, 3,
                                                0, 23, 0, 0, 15, 0, 23, 0, 28, 0,
                                                12, 0, 5, 24, 0, 0, 18, 0, 0, 24,
                                                4, 23, 0, 12, 0, 0, 15, 0, 0, 16,
                                                6, 0, 0, 13, 24, 0, 11, 0, 23, 0,
                                                2, 0, 7, 6, 0, 15, 0, 0, 23, 0,
                                                19, 0, 24, 6, 0, 9, 6, 0, 20, 0,
                                                0, 23, 14, 15, 0, 0, 24, 23, 6, 12,
                                                0, 0, 0};
                                        game.waveTableLoaded = true;
                                        break;

                                    case 3:
                                        game.waveTable = new int[]{
                                                29, 0, 16, 2, 0, 27, 0, 12, 0, 15,
                                                0, 19, 0, 2, 0, 28, 0, 0, 29, 6,
                                                0, 15, 0, 0, 2, 0, 18, 20, 0, 10,
                                                0, 2, 0, 6, 0, 15, 0, 0, 19, 0,
                                                16, 0, 0, 0, 11, 0, 0, 27, 0, 29,
                                                0, 0, 6, 0, 15, 0, 0, 28, 0, 21,
                                                0, 19, 0, 6, 0, 12, 0, 18, 0, 6,
                                                0, 20, 0, 29, 0, 27, 0, 0, 6, 12,
                                                0, 0, 0};
                                        game.waveTableLoaded = true;
                                        break;

                                    case 4:
                                        game.waveTable = new int[]{
                                                2, 0, 6, 0, 29, 0, 16, 0, 27, 0,
                                                0, 19, 0, 0, 28, 0, 0, 6, 0, 15,
                                                0, 12, 0, 0, 27, 0, 29, 0, 26, 0,
                                                2, 0, 6, 15, 0, 10, 0, 0, 19, 0,
                                                16, 0, 6, 0, 11, 0, 0, 27, 0, 0,
                                                29, 0, 0, 6, 0, 15, 0, 0, 28, 0,
                                                0, 19, 0, 6, 0, 12, 0, 18, 0, 21,
                                                0, 20, 0, 29, 0, 27, 0, 0, 6, 12,
                                                0, 0, 0};
                                        game.waveTableLoaded = true;
                                        break;

                                    case 5:
                                        game.waveTable = new int[]{
                                                29, 0, 15, 0, 2, 0, 16, 0, 27, 0,
                                                0, 19, 0, 0, 28, 0, 0, 6, 0, 15,
                                                0, 12, 0, 0, 27, 0, 29, 0, 26, 0,
                                                2, 0, 6, 15, 0, 21, 0, 0, 19, 0,
                                                16, 0, 15, 0, 11, 0, 0, 27, 0, 0,
                                                29, 0, 0, 6, 0, 15, 0, 0, 28, 0,
                                                0, 19, 0, 6, 0, 12, 0, 18, 0, 22,
                                                0, 20, 0, 29, 0, 27, 2, 0, 6, 12,
                                                0, 0, 0};
                                        game.waveTableLoaded = true;
                                        break;

                                    default:
                                        game.waveTable = null;
                                        break;
                                }
                            } else {
                                // Spawns the pattern for this beat; numbers with no case,
                                // including 0, spawn nothing.
                                int enemy = game.waveTable[game.waveIndex];
                                switch (enemy) {
                                    case 1:
                                        // Pattern 1: three type-1 enemies trailing in from the
                                        // left edge 20 pixels apart, with drops 1, 2 and 3; in
                                        // killEnemy only drop 1 yields an item.
                                        game.spawnAt(1, -15, game.height / 5, 3, 1);
                                        game.spawnAt(1, -35, game.height / 5, 3, 2);
                                        game.spawnAt(1, -55, game.height / 5, 3, 3);
                                        break;
                                    case 2:
                                        // Pattern 2 uses fifths of the width. With 176, x = 35 -
                                        // 30 = 5, 70 - 30 = 40, 140 - 30 = 110 and 175 - 30 = 145,
                                        // entering at staggered heights above the top.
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
                                    // Mixed rows. spawnDefault gives phase 2 and drop 99, so these
                                    // enemies drop nothing.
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
                                        // Pattern 15 is the only source of the bomb pickup (drop
                                        // 4), carried by a single type-4 enemy at the centre.
                                        game.spawnAt(4, game.screenWidth / 2, -30, 2, 4);
                                        break;
                                    case 16:
                                        // Type-9 pair at one and two thirds of the width, each
                                        // dropping the weapon-kind item.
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
                                        // Patterns 24, 26 and 27 each send one large enemy that
                                        // drops the weapon-level item (drop 0).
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
                                if (game.waveIndex >= game.waveTable.length - 1) {
                                    // On the last entry the index stops advancing. The first time,
                                    // boss is still null, so bossDue is set and the boss is
                                    // brought in below. In stage 1 the next wave tick then finds
                                    // it and ends the stage at the result screen without a fight,
                                    // while later stages wait for the boss to die.
                                    if (game.boss != null || game.finalPhase) {
                                        if (game.stage == 1) {
                                            game.bossDue = false;
                                            game.finalPhase = true;
                                            game.changeState(STATE_RESULT);
                                            stageImage = null;
                                            game.waitingBoss = null;
                                        }
                                    } else {
                                        game.bossDue = true;
                                    }
                                } else {
                                    game.waveIndex++;
                                }
                            }
                        }
                        // Moves every enemy before the attack loop, so shots leave from this
                        // tick's positions.
                        game.updateEnemies();
                        // Enemy attacks, timed by each enemy's age.
                        for (int i = 0; i < game.enemyActive.length; i++) {
                            if (!game.enemyActive[i]) {
                                continue;
                            }
                            game.enemyAge[i]++;
                            switch (game.enemyType[i]) {
                                // aim-at-player bullets:
                                case 2:
                                    // Type 2 aims one shot at the player at age 25;
                                    // computeVelocity gives a speed of 36 tenths per tick along
                                    // the longer axis.
                                    if (game.enemyAge[i] == 25) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY, 4);
                                        game.addBullet(5, game.enemyX[i], game.enemyY[i] + 10, game.aimVector[0], game.aimVector[1]);
                                    }
                                    break;

                                case 4:
                                    // Type 4 fires a four-shot spread, first at age 40 and then
                                    // every 40 ticks.
                                    if (game.enemyAge[i] >= 24 && (game.enemyAge[i] % 40) == 0) {
                                        game.addBullet(6, game.enemyX[i] - 5, game.enemyY[i], -5, 35);
                                        game.addBullet(6, game.enemyX[i] + 5, game.enemyY[i], 5, 35);
                                        game.addBullet(6, game.enemyX[i] - 15, game.enemyY[i] - 5, -15, 25);
                                        game.addBullet(6, game.enemyX[i] + 15, game.enemyY[i] - 5, 15, 25);
                                    }
                                    break;

                                case 6:
                                    // Type 6 keeps only the x part of the aim and fixes the fall
                                    // at 40 tenths per tick, so its shots lean toward the player
                                    // but always descend; first at age 35, then every 35 ticks.
                                    if (game.enemyAge[i] >= 24 && (game.enemyAge[i] % 35) == 0) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY + 9, 4);
                                        game.addBullet(5, game.enemyX[i], game.enemyY[i], game.aimVector[0], 40);
                                    }
                                    break;

                                case 9:
                                    // Types 9 and 13 fire once each, at ages 30 and 60, with the
                                    // same fixed-fall aiming.
                                    if (game.enemyAge[i] == 30) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY + 9, 4);
                                        game.addBullet(5, game.enemyX[i], game.enemyY[i], game.aimVector[0], 50);
                                    }
                                    break;

                                case 13:
                                    if (game.enemyAge[i] == 60) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY, 4);
                                        game.addBullet(5, game.enemyX[i], game.enemyY[i] + 5, game.aimVector[0], 40);
                                    }
                                    break;

                                case 14:
                                    // Type 14 repeats every 60 ticks from age 60; type 15 fires a
                                    // four-shot spread every 30 ticks from age 30.
                                    if (game.enemyAge[i] >= 24 && (game.enemyAge[i] % 60) == 0) {
                                        game.aimVector = computeVelocity(game.enemyX[i], game.enemyY[i], game.playerX, game.playerY, 4);
                                        game.addBullet(5, game.enemyX[i], game.enemyY[i] + 5, game.aimVector[0], 40);
                                    }
                                    break;

                                case 15:
                                    if (game.enemyAge[i] >= 30 && (game.enemyAge[i] % 30) == 0) {
                                        game.addBullet(5, game.enemyX[i] - 5, game.enemyY[i], -5, 50);
                                        game.addBullet(5, game.enemyX[i] + 5, game.enemyY[i], 5, 50);
                                        game.addBullet(5, game.enemyX[i] - 15, game.enemyY[i] - 5, -15, 40);
                                        game.addBullet(5, game.enemyX[i] + 15, game.enemyY[i] - 5, 15, 40);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                        // Enemy bullet step
                        for (int i = 0; i < 100; i++) {
                            if (!game.bulletActive[i]) {
                                continue;
                            }
                            switch (game.bulletKind[i]) {
                                case 2: // bounces off the side walls
                                    if ((game.bulletX[i] / 10) <= 0 || (game.bulletX[i] / 10) >= game.screenWidth) {
                                        game.bulletVX[i] = -game.bulletVX[i];
                                    }
                                    break;
                                case 4: // re-aims at the player once below the screen height
                                    // Positions are tenths, so dividing by 10 compares pixels.
                                    // processBullets discards a bullet once it is more than 10
                                    // pixels past the bottom, so the re-aim happens inside that
                                    // margin.
                                    if ((game.bulletY[i] / 10) >= game.height) {
                                        game.aimVector = computeVelocity(
                                                game.bulletX[i] / 10, game.bulletY[i] / 10,
                                                game.playerX, game.playerY, 4);
                                        game.bulletVX[i] = game.aimVector[0];
                                        game.bulletVY[i] = game.aimVector[1];
                                    }
                                    break;
                            }
                            // Moved after the kind-specific changes, so a bounced or re-aimed
                            // velocity applies in this same tick.
                            game.bulletX[i] += game.bulletVX[i];
                            game.bulletY[i] += game.bulletVY[i];
                        }
                        // Bring in the waiting boss once the waves are over.
                        if (game.bossDue && game.boss == null && !game.finalPhase) {
                            // bossEntered stops a second entry, so once the boss is cleared to
                            // null it is not brought back.
                            if (!game.bossEntered) {
                                game.boss = game.waitingBoss;
                                game.waitingBoss = null;
                            }

                            game.bossEntered = true;
                        }
                        // BOSS INTERACTION
                        if (game.boss != null && game.boss.explosionFrame >= 40) {
                            game.boss = null;
                        }
                        if (game.bossDue && game.boss != null) {
                            if (game.boss.hitFlash > 0) {
                                game.boss.hitFlash--;
                            }
                            // Boss entrance, then its movement pattern
                            if (game.boss.stepping) {
                                // Descends 1 pixel per tick to y 50, then switches to its stage's
                                // patrol. dx reverses at per-stage x limits; in stages 1, 4 and 5
                                // dy flips at y 53 and 56 for a small bob, and stages 2 and 3 stop
                                // vertical motion at 56.
                                if (game.boss.y < 50) {
                                    game.boss.y++;
                                } else if (game.boss.y >= 50) {
                                    game.boss.moving = true;
                                    switch (getStage(game.boss.owner)) {
                                        case 1:
                                            if (game.boss.x >= 150) {
                                                game.boss.dx = -1;
                                            }
                                            if (game.boss.x <= 26) {
                                                game.boss.dx = 1;
                                            }
                                            if (game.boss.y == 53) {
                                                game.boss.dy = 2;
                                            }
                                            if (game.boss.y == 56) {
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
                                            if (game.boss.y == 56) {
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
                                            if (game.boss.y == 56) {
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
                                            if (game.boss.y == 53) {
                                                game.boss.dy = 2;
                                            }
                                            if (game.boss.y == 56) {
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
                                            if (game.boss.y == 53) {
                                                game.boss.dy = 2;
                                            }
                                            if (game.boss.y == 56) {
                                                game.boss.dy = -2;
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                    // The patrol step is applied on every third value of the owner
                                    // canvas's frame count, so the boss moves at a third of the
                                    // tick rate.
                                    if (game.boss.owner.frame % 3 == 0) {
                                        game.boss.x += game.boss.dx;
                                        game.boss.y += game.boss.dy;
                                    }

                                }
                            }
                            // Once moving, the boss frame loops from 0 to frameCount, and the
                            // attack windows below are ranges of this counter.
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
                                    // attack is called on every tick inside a window with the
                                    // stage's pattern number; stage 1 has no windows.
                                    if (game.boss.frame >= 40 && game.boss.frame < 100) {
                                        game.boss.attack(1);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.attack(10);
                                    } else if (game.boss.frame >= 280 && game.boss.frame < 320) {
                                        game.boss.attack(0);
                                    }
                                    break;
                                case 3:
                                    if (game.boss.frame > 30 && game.boss.frame < 60) {
                                        game.boss.attack(2);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.attack(5);
                                    } else if (game.boss.frame >= 200 && game.boss.frame < 260) {
                                        game.boss.attack(10);
                                    } else if (game.boss.frame >= 280 && game.boss.frame < 360) {
                                        game.boss.attack(0);
                                    }
                                    break;

                                case 4:
                                    if (game.boss.frame > 0 && game.boss.frame < 20) {
                                        game.boss.attack(12);
                                    } else if (game.boss.frame >= 40 && game.boss.frame < 100) {
                                        game.boss.attack(1);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.attack(5);
                                    } else if (game.boss.frame >= 200 && game.boss.frame < 260) {
                                        game.boss.attack(10);
                                    }
                                    break;

                                case 5:
                                    if (game.boss.frame >= 30 && game.boss.frame < 100) {
                                        game.boss.attack(0);
                                    } else if (game.boss.frame >= 120 && game.boss.frame < 180) {
                                        game.boss.attack(12);
                                    } else if (game.boss.frame >= 200 && game.boss.frame < 260) {
                                        game.boss.attack(10);
                                    } else if (game.boss.frame >= 280 && game.boss.frame < 360) {
                                        game.boss.attack(7);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Boss destroyed: award its score once, then start the final countdown.
                            if (game.boss.health <= 0) {
                                // finished guards the one-time payout and the stop;
                                // bossExplosionTimer 40 makes paint draw 40 explosion frames.
                                if (!game.boss.finished) {
                                    game.boss.stepping = false;
                                    game.boss.owner.score += game.boss.scoreValue;
                                    game.boss.owner.bossDestroyed = true;
                                    game.boss.owner.bossExplosionTimer = 40;
                                }
                                game.boss.finished = true;
                                // Frame 39 arms the exit: finalPhase on and 120 ticks until the
                                // result screen. Frame 40 then removes the boss at the top of the
                                // next pass.
                                if (game.boss.explosionFrame == 39) {
                                    game.boss.owner.finalPhase = true;
                                    game.boss.owner.stageEndTimer = 120;
                                }
                            }
                        }
                        // Item movement on even frames, following a looping path.
                        for (int i = 0; i < game.itemActive.length; i++) {
                            if (!game.itemActive[i]) {
                                continue;
                            }
                            if (game.frame % 2 != 0) {
                                continue;
                            }
                            // A negative timer freezes the item. Otherwise each move spends one
                            // unit of the timer, and every phase lasts 4 moves.
                            if (game.itemTimer[i] < 0) {
                                continue;
                            }

                            game.itemTimer[i]--;
                            // From spawn the phases run 8, 7, 4, 1, 2, 3, 6, 9 and back to 8, a
                            // 32-move loop whose velocities sum to 0 across and 12 pixels down.
                            // With the 1-pixel sink per move, each loop drifts the item 44 pixels
                            // down over 64 ticks.
                            switch (game.itemPhase[i]) {
                                case 1:
                                    game.itemVx[i] = -2;
                                    game.itemVy[i] = 3;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 2;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                case 2:
                                    game.itemVx[i] = 0;
                                    game.itemVy[i] = 4;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 3;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                case 3:
                                    game.itemVx[i] = 2;
                                    game.itemVy[i] = 3;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 6;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                case 4:
                                    game.itemVx[i] = -3;
                                    game.itemVy[i] = 0;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 1;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                case 6:
                                    game.itemVx[i] = 3;
                                    game.itemVy[i] = 0;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 9;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                case 7:
                                    game.itemVx[i] = -2;
                                    game.itemVy[i] = -2;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 4;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                case 8:
                                    game.itemVx[i] = 0;
                                    game.itemVy[i] = -3;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 7;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                case 9:
                                    game.itemVx[i] = 2;
                                    game.itemVy[i] = -2;
                                    if (game.itemTimer[i] == 0) {
                                        game.itemPhase[i] = 8;
                                        game.itemTimer[i] = 4;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            game.itemX[i] += game.itemVx[i];
                            game.itemY[i] += game.itemVy[i];
                            // Always true here, because odd frames were skipped above, so items
                            // sink 1 extra pixel per move.
                            if (game.frame % 2 == 0) {
                                game.itemY[i]++;
                            }
                        }
                        // Pickup collision detection
                        for (int i = 0; i < game.itemActive.length; i++) {
                            // Pickup box: 14 pixels either side and 18 up or down from the plane's
                            // centre.
                            if (game.playerAlive && game.itemActive[i]
                                    && Math.abs(game.playerX - game.itemX[i]) <= 14 && Math.abs(game.playerY - game.itemY[i]) <= 18) {
                                switch (game.itemKind[i]) {
                                    case 0:
                                        // Level item: raises the weapon level to at most 4, and at
                                        // 4 pays 1000 points instead.
                                        if (game.weaponLevel >= 4) {
                                            game.score += 1000;
                                        } else {
                                            game.weaponLevel++;
                                        }
                                        break;

                                    case 1:
                                        // The weapon item cycles its look with frame % 150 in
                                        // drawItems, and the same bands pick the weapon here, so
                                        // the player gets the weapon shown at pickup: 0 to 50 kind
                                        // 0, 51 to 100 kind 1, 101 to 149 the beam.
                                        if (game.frame % 150 <= 50) {
                                            game.weaponKind = 0;
                                            game.score += 500;
                                        } else if (game.frame % 150 <= 100) {
                                            game.weaponKind = 1;
                                            game.score += 500;
                                        } else if (game.frame % 150 <= 150) {
                                            game.weaponKind = 2;
                                            game.score += 500;
                                        }
                                        break;
                                    case 4:
                                        // Bomb item: thirds of frame % 120 pick bomb kind 0, 1 or
                                        // 2, matching its drawn cell. The kind is queued either
                                        // way, while the count is capped at 3 and any surplus pays
                                        // 500 points.
                                        if (game.frame % 120 < 40) {
                                            game.pushBomb(0);
                                            if (game.bombCount >= 3) {
                                                game.bombCount = 3;
                                                game.score += 500;
                                            } else {
                                                game.bombCount++;
                                            }
                                        } else if (game.frame % 120 < 80) {
                                            game.pushBomb(1);
                                            if (game.bombCount >= 3) {
                                                game.bombCount = 3;
                                                game.score += 500;
                                            } else {
                                                game.bombCount++;
                                            }
                                        } else if (game.frame % 120 < 120) {
                                            game.pushBomb(2);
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
                                // Any pickup also grants 30 immune ticks.
                                game.invulnerableTimer = 30;
                                game.itemActive[i] = false;
                            }

                            // Items more than 10 pixels past the bottom are dropped.
                            if (game.itemY[i] >= game.height + 10) {
                                game.itemActive[i] = false;
                            }
                        }

                        // Game over waits 100 ticks, then resets the menu selection, returns to
                        // the main menu and drops the stage assets.
                        if (game.lives == 0) {
                            if (game.gameOverTimer >= 100) {
                                game.menuItem = 1;
                                game.changeState(16);
                                game.inGame = false;
                                game.releaseLevel();
                            } else {
                                game.gameOverTimer++;
                            }
                        }
                        // Body contact is tested after all of this tick's movement.
                        game.checkCollisions();
                        // The countdown goes to the result screen, or to the cleared screen after
                        // stage 5, when it reaches 0. The stage image is dropped so that loading
                        // fetches the next stage's background.
                        if (game.finalPhase) {
                            if (game.stageEndTimer > 0) {
                                game.stageEndTimer--;
                            }
                            if (game.stageEndTimer == 0) {
                                if (game.stage < 5) {
                                    game.changeState(STATE_RESULT);
                                } else {
                                    game.changeState(13);
                                }

                                stageImage = null;
                            }
                        }
                        break;
                    case 10:
                        // Counts down the flash shown on the help screen after the secret
                        // sequence.
                        if (game.cheatTimer > 0) {
                            game.cheatTimer--;
                        }
                        break;
                    case 14: // STAGE INTRO
                        // Loading runs 60 ticks, trying the stage image each tick until it is
                        // held, then starts the level on tick 61. Stage 2 begins with 5 lives and
                        // 3 bombs whatever stage 1 left.
                        game.loadingTimer++;
                        game.bossDestroyed = false;
                        if (game.loadingTimer > 0 && game.loadingTimer <= 60) {
                            game.loadStageImage();
                        }
                        if (game.loadingTimer > 60) {

                            game.initLevel();

                            game.changeState(8);
                            if (game.stage == 2) {
                                game.lives = 5;
                                game.bombCount = 3;
                            }
                        }
                        break;

                    case 16:
                        // Drives the arrow blink on the main menu.
                        game.blinkTick++;
                        break;
                    default:
                        break;
                }
            }

            // Repaints on every pass, paused or not, so the pause box and menus stay drawn.
            repaint();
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
        // Reached only after looping is set false by the quit entry or the link-page choices.
        try {
            this.midlet.destroyApp(false);
            this.midlet.notifyDestroyed();
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Pauses or resumes gameplay. Held directions are cleared first, so a key released while
     * paused cannot leave the plane drifting, and the music flag is parked in musicWasOn while
     * paused and restored on resume.
     */
    private void togglePause() {
        clearMoveFlags();
        if (running) {

            if (musicOn) {
                musicWasOn = 1;
                musicOn = false;
            }
            running = false;
        } else {
            running = true;

            if (musicWasOn == 1) {
                musicOn = true;
                musicWasOn = 0;
            }
        }
    }







    private void clearMoveFlags() {
        moveUp = false;
        moveDown = false;
        moveLeft = false;
        moveRight = false;
    }






    /**
     * Called when the canvas is hidden. Gameplay is paused in place; any other screen except 19 is
     * swapped for the suspended screen, with the current state saved in previousState.
     */
    public final void hideNotify() {
        if (running) {
            if (state == 8) {
                togglePause();
            } else if (state != 19) {
                previousState = state;
                changeState(19);
            }
        }
    }






    /**
     * Called when the canvas is shown again. If play is still running it is paused; a game already
     * paused by hideNotify stays paused until the pause key.
     */
    public final void showNotify() {
        if (running && state == 8) {
            togglePause();
        }
    }






    /**
     * Called on each splash tick from 201 to 260. Each five-tick window of introTimer loads one
     * group, null checks skip images already held, and a failure skips the rest of that tick's
     * group.
     */
    private void loadGameImages() {
        try {
            if (introTimer >= 205 && introTimer < 210) {
                if (planeImage == null) {
                    planeImage = Image.createImage("/p.png");
                }
                if (shotImage == null) {
                    shotImage = Image.createImage("/tshot.png");
                }
                if (subShotImage == null) {
                    subShotImage = Image.createImage("/subShot.png");
                }
            }
            if (introTimer >= 210 && introTimer < 215) {
                if (lifeIconImage == null) {
                    lifeIconImage = Image.createImage("/lifeicon.png");
                }
                if (bombFrameImage == null) {
                    bombFrameImage = Image.createImage("/jinengkuang.png");
                }
                if (bombCursorImage == null) {
                    bombCursorImage = Image.createImage("/kuangguangbiao.png");
                }
                if (planeBombImage == null) {
                    planeBombImage = Image.createImage("/bomb_p.png");
                }
            }
            if (introTimer >= 215 && introTimer < 220) {
                if (bigBombImage == null) {
                    bigBombImage = Image.createImage("/bdazhao1.png");
                }
                if (smallBombImage == null) {
                    smallBombImage = Image.createImage("/sbaozha.png");
                }
            }
            if (introTimer >= 220 && introTimer < 225 && wallBombImage == null) {
                wallBombImage = Image.createImage("/sa3.png");
            }
            if (introTimer >= 225 && introTimer < 230) {
                if (enemyBombImage == null) {
                    enemyBombImage = Image.createImage("/ebomb2.png");
                }
                if (bossBombImage == null) {
                    bossBombImage = Image.createImage("/bomb_boss.png");
                }
            }
            if (introTimer >= 230 && introTimer < 235) {
                for (int index = 0; index < 4; index++) {
                    if (beamImages[index] == null) {
                        // Beam strips are numbered 0 to 3, one per weapon level.
                        beamImages[index] = Image.createImage(new StringBuffer().append("/jg_").append(index).append(".png").toString());
                    }
                }
                if (lazerHitImage == null) {
                    lazerHitImage = Image.createImage("/lazerHit.png");
                }
            }
            if (introTimer >= 235 && introTimer < 245) {
                // Enemy images are loaded into indices 1 to 17.
                for (int index = 1; index < 18; index++) {
                    if (enemyImages[index] == null) {
                        enemyImages[index] = Image.createImage(new StringBuffer().append("/e").append(index).append(".png").toString());
                    }
                }
            }
            if (introTimer >= 245 && introTimer < 250) {
                for (int index = 0; index < enemyX.length; index++) {
                    enemyX[index] = 0;
                    enemyY[index] = 0;
                }
                for (int index = 0; index < 8; index++) {
                    bulletImages[index] = Image.createImage(new StringBuffer().append("/eshot").append(index).append(".png").toString());
                }
            }
            if (introTimer >= 250 && introTimer < 255) {
                if (itemImage == null) {
                    itemImage = Image.createImage("/item.png");
                }
                if (bombItemImage == null) {
                    bombItemImage = Image.createImage("/item1.png");
                }
                if (levelImage == null) {
                    levelImage = Image.createImage("/LV.png");
                }
            }
            if (introTimer == 255) {
                musicOn = false;
            }
        } catch (Exception ex) {
            System.out.println("no photo");
        }
    }






    /**
     * Loads the background for the current stage once. While stageImage is held it returns at
     * once, so state 14 can call it on every tick.
     */
    private void loadStageImage() {
        try {
            if (stageImage != null) {
                return;
            }
            stageImage = Image.createImage(new StringBuffer().append("/stage").append(stage).append(".png").toString());
        } catch (Exception ex) {
        }
    }

    /**
     * Starts a new game at stage 1 with score 0, one life, 3 bombs, the basic weapon and the
     * default bomb order 0, 1, 2, then resets the level. menuItem 7 preselects the resume entry
     * for when the menu is opened during play.
     */
    private void resetGame() {
        menuItem = 7;
        inGame = true;
        scrollY = 0;
        layer1Scroll = 0;
        layer2Scroll = 0;
        layer3Scroll = 0;
        survivalScrollY = 0;
        layer4Scroll = 0;
        stage = 1;
        score = 0;
        lives = 1;
        bombCount = 3;
        weaponKind = 0;
        weaponLevel = 1;
        finalPhase = false;
        bossDestroyed = false;
        killFrames = 0;
        kills = 0;
        frame = 0;
        bombQueue[0] = 0;
        bombQueue[1] = 1;
        bombQueue[2] = 2;
        initLevel();
    }

    /**
     * Per-level reset. It places the plane below the screen for its entry climb with 60 immune
     * ticks, rewinds the wave script and boss flags, creates the boss if none is waiting, and
     * empties the shot, enemy, bullet and item pools. Score, lives, bombs and weapon carry over.
     */
    private void initLevel() {
        finalPhase = false;
        this.running = true;
        playerAlive = true;
        playerX = screenWidth / 2;
        playerY = height + 20;
        moveUp = false;
        moveDown = false;
        moveLeft = false;
        moveRight = false;
        respawnTimer = 0;
        invulnerableTimer = 60;
        entryTimer = 20;
        waveTableLoaded = false;
        gameOverTimer = 0;
        waveIndex = 0;
        bossDue = false;
        bossEntered = false;
        boss = null;
        // releaseLevel nulls waitingBoss between levels, so a fresh boss is built for the new
        // stage.
        if (waitingBoss == null) {
            waitingBoss = new Sprite(this);
        }
        for (int index = 0; index < shotSlots.length; index++) {
            shotActive[index] = false;
        }
        for (int index = 0; index < 20; index++) {
            enemyActive[index] = false;
            enemyType[index] = 0;
            // 99 marks the explosion as done so spawnEnemy can reuse the slot at once; drop 99
            // means no item.
            enemyExplosion[index] = 99;
            enemyDrop[index] = 99;
        }
        for (int index = 0; index < 100; index++) {
            bulletActive[index] = false;
        }
        for (int index = 0; index < 10; index++) {
            itemActive[index] = false;
        }
    }

    /**
     * Drops the waiting boss and stage background, so the next initLevel and loading build them
     * for the new stage.
     */
    private void releaseLevel() {
        waitingBoss = null;
        stageImage = null;
    }

    /**
     * Body contact hits the player within half the enemy's size plus 4 pixels across or 6 up and
     * down; types 3, 5, 13 and 14 are skipped. The boss hits within 27 pixels on both axes.
     */
    private void checkCollisions() {
        for (int index = 0; index < 20; index++) {
            if (enemyType[index] != 0 && enemyType[index] != 3 && enemyType[index] != 5 && enemyType[index] != 13 && enemyType[index] != 14 && enemyActive[index] && playerAlive) {
                if (Math.abs(enemyX[index] - playerX) <= (enemyWidth[index]) / 2 + 4 && Math.abs(enemyY[index] - playerY) <= (enemyHeight[index]) / 2 + 6) {
                    onPlayerHit();
                }
            }
        }
        if (boss != null && boss.active && playerAlive && Math.abs(boss.x - playerX) <= 27 && Math.abs(boss.y - playerY) <= 27) {
            onPlayerHit();
        }
    }






	/**
	 * Key handling per state. Positive codes are the standard MIDP codes for digits and symbols
	 * (48 to 57 for 0 to 9, 35 for #, 42 for *), and negative device codes are paired with digits,
	 * such as -1 with 2 and -6 with 8 for movement. Selection happens here on press; menu stepping
	 * and stopping movement happen in keyReleased.
	 */
	protected final void keyPressed(int key) {
		System.out.println("keycode = " + key);
		switch (state) {
			case 2:
				// almost any key leaves this screen
				switch (key) {
					case -22:
					case -21:
					case -20:
					case -6:
					case -5:
					case -2:
					case -1:
					case 35:
					case 42:
					case 48:
					case 49:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:
					case 57:
					case 58:
					case 59:
						// Only flags the press; run makes the switch to the menu on the game
						// thread.
						titleKeyPressed = true;
						break;
				}
				break;
			case 3:
				switch (key) {
					// About screen: -21 returns to the menu, and the two pages wrap in both
					// directions.
					case -21:
						changeState(16);
						aboutPage = 0;
						break;
					case -6:
					case 56:
						aboutPage++;
						if (aboutPage > 1) {
							aboutPage = 0;
						}
						break;
					case -1:
					case 50:
						aboutPage--;
						if (aboutPage < 0) {
							aboutPage = 1;
						}
						break;
				}
				break;
			case 8:
				switch (key) {
					// Once the failure text is up, this key goes straight to the menu; otherwise
					// it opens the in-game menu with movement flags cleared.
					case -22:
						if (gameOverTimer >= 40) {
							menuItem = 1;
							if (running) {
								changeState(16);
							}
							inGame = false;
						} else {
							if (running) {
								clearMoveFlags();
								changeState(24);
							}
						}
						break;
					case -21:
						togglePause();
						break;
					case -6:
					case 56:
						if (running) {
							moveDown = true;
						}
						break;
					case -5:
					case 54:
						if (running) {
							moveRight = true;
						}
						break;
					case -2:
					case 52:
						if (running) {
							moveLeft = true;
						}
						break;
					case -1:
					case 50:
						if (running) {
							moveUp = true;
						}
						break;
					case 48:
						// fire the next bomb from the queue
						if (running) {
							// A bomb costs one count, grants 30 immune ticks and starts the flash.
							// Kind 0 sends five big blasts rising from two rows at the bottom,
							// kind 1 five small ones sweeping left and down from the top right,
							// kind 2 one wall moving right from x 0 at 16 pixels per tick.
							if (bombCount > 0 && playerAlive) {
								invulnerableTimer = 30;
								flashCounter = 1;
								if (bombQueue[0] == 0) {
									spawnShotAt(3, 0, -120, 29, height);
									spawnShotAt(3, 0, -120, 117, height);
									spawnShotAt(3, 0, -120, 14, height - 60);
									spawnShotAt(3, 0, -120, 72, height - 60);
									spawnShotAt(3, 0, -120, 130, height - 60);
								}
								if (bombQueue[0] == 1) {
									spawnShotAt(4, -100, 80, 63, 9);
									spawnShotAt(4, -100, 80, 120, 20);
									spawnShotAt(4, -100, 80, 174, 70);
									spawnShotAt(4, -100, 80, 120, 90);
									spawnShotAt(4, -100, 80, 174, 13);
								}
								if (bombQueue[0] == 2) {
									spawnShotAt(5, 160, 0, 0, 204);
								}
								bombCount--;
								// The queue then shifts left, [0, 1, 2] becoming [1, 2, -1], so
								// slot 2 stays empty until pushBomb fills it.
								bombQueue[0] = -1;
								bombQueue[0] = bombQueue[1];
								bombQueue[1] = bombQueue[2];
								bombQueue[2] = -1;
							}
						}
						break;
				}
				break;
			case 10:
				switch (key) {
					case -21:
						// Help returns to the in-game menu during a game, otherwise to the main
						// menu.
						if (inGame) {
							changeState(24);
						} else {
							changeState(16);
						}
						break;
				}
				break;
			case STATE_RESULT:
				switch (key) {
					// Result screen: continues to the loading state for the next stage.
					// loadingTimer must be 0 because state 14 counts it up to 60 before starting
					// the level.
					case -22:
					case 53:
						if (stage >= 5) {
							changeState(13);
						} else {
							stage++;
						}
						loadingTimer = 0;
						changeState(14);
						break;
				}
				break;
			case 13:
				switch (key) {
					// The cleared screen returns to the title with the first menu entry selected.
					case -22:
						menuItem = 1;
						changeState(2);
						inGame = false;
						break;
				}
				break;
			// Main menu. Confirm keys act on menuItem, and the in-game and start-up menus use
			// different numbers: for example 6 ends the loop during a game, while 8 opens the exit
			// prompt otherwise.
			case 16:
				if (inGame) {
					switch (key) {
						case -22:
						case -20:
						case 20:
						case 53:
							switch (menuItem) {
								case 1:
									// New game: drop old stage assets, reset and go straight into
									// play. Stage 1 skips the loading state, and changeState(8)
									// loads its background.
									releaseLevel();
									resetGame();
									loadingTimer = 0;
									changeState(8);
									System.gc();
									break;
								case 2:
									changeState(18);
									break;
								case 3:
									break;
								case 4:
									changeState(10);
									break;
								case 5:
									changeState(3);
									break;
								case 6:
									// Ends the game loop; run then destroys the MIDlet.
									looping = false;
									break;
								case 7:
									if (inGame) {
										changeState(8);
									}
									break;
							}
							break;
					}
				} else {
					switch (key) {
						case -22:
						case -20:
						case 53:
							switch (menuItem) {
								case 1:
									releaseLevel();
									resetGame();
									loadingTimer = 0;
									changeState(8);
									System.gc();
									break;
								case 2:
									changeState(18);
									break;
								case 3:
									break;
								case 4:
									// Link page from the start-up menu; backMode 1 lets cancel
									// come back to the menu.
									changeState(22);
									backMode = 1;
									try {
										backImage = Image.createImage("/back.png");
									} catch (IOException ex) {
										ex.printStackTrace();
									}
									break;
								case 5:
									changeState(10);
									break;
								case 6:
									changeState(3);
									break;
								case 8:
									changeState(20);
									break;
							}
							break;
					}
				}
				break;
			case 18:
				switch (key) {
					case -21:
					case -20:
						changeState(16);
						break;
				}
				break;
			case 19:
				// Any key leaves the suspended screen, restoring the music flag and the remembered
				// state.
				toggleMusic();
				changeState(previousState);
				break;
			case 20:
				switch (key) {
					// Exit prompt: yes opens the link page with backMode 2, and no returns to the
					// title.
					case -22:
					case -6:
						changeState(22);
						backMode = 2;
						try {
							backImage = Image.createImage("/back.png");
						} catch (IOException ex) {
							ex.printStackTrace();
						}
						break;
					case -21:
					case -7:
						changeState(2);
						break;
				}
				break;
			case 21:
				switch (key) {
					// Return-to-title prompt: yes goes to the title with the first entry selected,
					// and no goes back to the in-game menu.
					case -22:
					case -6:
					case -5:
					case 53:
						changeState(2);
						menuItem = 1;
						break;
					case -21:
					case -20:
					case -7:
						if (running) {
							changeState(24);
						}
						break;
				}
				break;
			case 22:
				switch (key) {
					case -22:
					case -6:
					case -5:
						// Confirm passes the channel address to platformRequest and quits in both
						// modes; cancel returns to the menu in mode 1 and quits in mode 2.
						switch (backMode) {
							case 1:
							case 2:
								try {
									midlet.platformRequest(buildChannelUrl());
								} catch (ConnectionNotFoundException ex) {
									ex.printStackTrace();
								}
								midlet.notifyDestroyed();
								looping = false;
								backMode = 0;
								break;
						}
						break;
					case -21:
					case -7:
						switch (backMode) {
							case 1:
								changeState(16);
								backMode = 0;
								break;
							case 2:
								midlet.notifyDestroyed();
								looping = false;
								break;
						}
						break;
				}
				break;
			case 24:
				System.out.println("keycode = " + key);
				switch (key) {
					case -22:
					case -20:
					case 53:
						// In-game menu: row 0 resumes, row 1 asks before returning to the title,
						// and row 2 shows help; each acts only while inGame.
						switch (menuRow) {
							case 0:
								if (inGame) {
									changeState(8);
								}
								menuRow = 0;
								break;
							case 1:
								if (inGame) {
									changeState(21);
								}
								break;
							case 2:
								if (inGame) {
									changeState(10);
								}
								break;
						}
						break;
					case -5:
					case 54:
						menuRow++;
						if (menuRow > 2) {
							menuRow = 0;
						}
						break;
					case -2:
					case 52:
						menuRow--;
						if (menuRow < 0) {
							menuRow = 2;
						}
						break;
				}
				break;
		}
	}
	
	
	/**
	 * Release handling: stops movement in play, feeds the secret sequence on the help screen and
	 * steps the menu selection.
	 */
	protected final void keyReleased(final int input) {
		System.out.println("");
		switch (state) {
			case 8:
				if (running) {
					switch (input) {
						case -6:
						case 56:
							moveDown = false;
							break;
						case -5:
						case 54:
							moveRight = false;
							break;
						case -2:
						case 52:
							moveLeft = false;
							break;
						case -1:
						case 50:
							moveUp = false;
							break;
					}
				}
				break;
			case 10:
				// secret key sequence, tracked while it has not been entered yet
				if (!cheatActivated) {
					// A first release matching the start code moves cheatIndex from 0 to 1, and
					// the test below then advances it to 2. Any mismatch restarts from 0, so nine
					// matches in a row, at indices 1 to 9, are needed.
					switch (input) {
						case 50:
							if (cheatIndex == 0) {
								cheatIndex = 1;
							}
							break;
					}
					if (cheatSequence[cheatIndex] == input) {
						cheatIndex++;
					} else {
						cheatIndex = 0;
					}
					// Past index 9 the cheat turns on, which stops lives being lost and hides the
					// lives HUD, and cheatTimer flashes the help screen; the outer check keeps the
					// sequence from being tracked again.
					if (cheatIndex > 9) {
						if (!cheatActivated) {
							cheatActivated = true;
						} else {
							cheatActivated = false;
						}
						cheatTimer = 20;
					}
				}
				break;
			case 16:
				if (inGame) {
					switch (input) {
						case -5:
						case 54:
							// During a game, stepping right cycles 7, 1, 4, 5, 6 and back to 7,
							// and stepping left runs the reverse order.
							if (menuItem == 7) {
								menuItem = 1;
							} else if (menuItem == 1) {
								menuItem = 4;
							} else if (menuItem == 4) {
								menuItem = 5;
							} else if (menuItem == 5) {
								menuItem = 6;
							} else if (menuItem == 6) {
								menuItem = 7;
							}
							titleBlinkTick = 0;
							break;
						case -2:
						case 52:
							if (menuItem == 7) {
								menuItem = 6;
							} else if (menuItem == 6) {
								menuItem = 5;
							} else if (menuItem == 5) {
								menuItem = 4;
							} else if (menuItem == 4) {
								menuItem = 1;
							} else if (menuItem == 1) {
								menuItem = 7;
							}
							titleBlinkTick = 0;
							break;
					}
				} else {
					switch (input) {
						case -5:
						case 54:
							// Outside a game, stepping right cycles 1, 2, 4, 5, 6, 8 and back to
							// 1, and left runs the reverse; titleBlinkTick restarts so the blink
							// starts fresh.
							if (menuItem == 6) {
								menuItem = 8;
							} else if (menuItem == 1) {
								menuItem = 2;
							} else if (menuItem == 2) {
								menuItem = 4;
							} else if (menuItem == 4) {
								menuItem = 5;
							} else if (menuItem == 5) {
								menuItem = 6;
							} else if (menuItem == 8) {
								menuItem = 1;
							} else {
								menuItem++;
							}
							titleBlinkTick = 0;
							break;
						case -2:
						case 52:
							if (menuItem == 1) {
								menuItem = 8;
							} else if (menuItem == 8) {
								menuItem = 6;
							} else if (menuItem == 6) {
								menuItem = 5;
							} else if (menuItem == 5) {
								menuItem = 4;
							} else if (menuItem == 4) {
								menuItem = 2;
							} else if (menuItem == 2) {
								menuItem = 1;
							} else {
								menuItem--;
							}
							titleBlinkTick = 0;
							break;
					}
				}
				break;
		}
	}

  /**
   * Draws the current state. Drawing during play also runs bullet hits, beam damage, explosion
   * counters, respawn timing and best-score saving, so those advance at the repaint rate.
   */
  protected final void paint(Graphics g) {
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    // Pause overlay: a black band across the middle with two lines of text, and nothing else is
    // drawn while paused.
    if (!this.running) {
      g.setColor(0);
      g.fillRect(0, this.height / 2 - 25, this.screenWidth, 55);

      // Anchors are Graphics flag sums: 33 is BOTTOM | HCENTER, 17 TOP | HCENTER, 36 BOTTOM |
      // LEFT, 40 BOTTOM | RIGHT, 20 TOP | LEFT, and 3 centres an image on both axes.
      this.drawWhiteText("游戏暂停", this.screenWidth / 2, this.height / 2, 33, g);

      this.drawWhiteText("按左软键返回", this.screenWidth / 2, this.height / 2 + 5, 17, g);
    } else {
      // The plain background is painted first for every state, and each screen draws over it.
      this.fillBackground(g);
      switch (this.state) {
      case STATE_INTRO:
        // MIDlet闪屏
        g.setColor(16777215);
        g.fillRect(0, 0, this.screenWidth + 2, this.height + 2);

        // Splash timeline in introTimer ticks: first logo to 67, second to 133, a third image on
        // black to 199, then the loading bar until 259.
        if (this.introTimer < 68) {
          g.drawImage(logoPart1, this.screenWidth / 2, this.height / 2, 3);
        } else if (this.introTimer >= 68 && this.introTimer < 134) {
          g.drawImage(logoPart2, this.screenWidth / 2, this.height / 2, 3);
        } else if (this.introTimer >= 134 && this.introTimer < 200) {
          g.setColor(0);
          g.fillRect(0, 0, this.screenWidth + 2, this.height + 2);
          g.drawImage(cpImage, this.screenWidth / 2, this.height / 2, 3);
        } else if (this.introTimer >= 200 && this.introTimer < 260) {
          g.setColor(0);
          g.fillRect(0, 0, this.screenWidth + 2, this.height + 2);
          
          if (this.loadingProgress <= 60 && this.loadingProgress >= 0) {
            g.setColor(16750857);
            // Bar width is loadingProgress * 2, up to 120 pixels at progress 60, drawn beneath the
            // loading frame image.
            g.fillRect(this.screenWidth / 2 - loadingImage.getWidth() / 2 + 3, 132, this.loadingProgress << 1, 8);
          }
          g.drawImage(loadingImage, this.screenWidth / 2 - loadingImage.getWidth() / 2, 122, 0);

        }
        
        System.out.println("logoCount=" + this.introTimer);

        break;
      case 2:
        // 菜单页面
        g.drawImage(titleImage, 0, 0, 20);
        // The prompt blinks 3 ticks on, 3 off.
        if (this.titleBlinkTick % 6 < 3) {
          drawOutlinedText(g, 16777215, 0, "按任意键进入游戏", this.screenWidth / 2, this.height - 45, 17);
        }
        
        
        g.setClip(0, 0, this.screenWidth, this.height);
        break;
      case 3:
        // 关于
        switch(this.aboutPage) {
          case 0:
            drawOutlinedText(g, 16777215, 0, "关于", this.screenWidth >> 1, 11, 17);
            drawOutlinedText(g, 16777215, 0, "雷电苍穹", this.screenWidth >> 1, 33, 17);  
            drawOutlinedText(g, 16777215, 0, "开发商：", this.screenWidth >> 1, 54, 17);
            drawOutlinedText(g, 16777215, 0, "星海互动", this.screenWidth >> 1, 75, 17);  
            drawOutlinedText(g, 16777215, 0, "公司电话：", this.screenWidth >> 1, 96, 17);
            drawOutlinedText(g, 16777215, 0, "010-55501234", this.screenWidth >> 1, 117, 17);
            drawOutlinedText(g, 16777215, 0, "公司邮箱：", this.screenWidth >> 1, 138, 17);
            drawOutlinedText(g, 16777215, 0, "contact@", this.screenWidth >> 1, 159, 17);
            drawOutlinedText(g, 16777215, 0, "返回", 0, this.height, 36);
            break;
          case 1:
            drawOutlinedText(g, 16777215, 0, "关于", this.screenWidth >> 1, 11, 17);
            drawOutlinedText(g, 16777215, 0, "mail.example", this.screenWidth >> 1, 33, 17);  
            drawOutlinedText(g, 16777215, 0, "星海互动(北京)", this.screenWidth >> 1, 54, 17);
            drawOutlinedText(g, 16777215, 0, "信息技术有限", this.screenWidth >> 1, 75, 17);  
            drawOutlinedText(g, 16777215, 0, "公司为<雷电", this.screenWidth >> 1, 96, 17);
            drawOutlinedText(g, 16777215, 0, "苍穹>的软件", this.screenWidth >> 1, 117, 17);  
            drawOutlinedText(g, 16777215, 0, "著作权人", this.screenWidth >> 1, 138, 17);
            drawOutlinedText(g, 16777215, 0, "返回", 0, this.height, 36);
            break;
        }
        break;
      case 8:
        this.paintScroll(g);
        // 滚动背景
        if (this.flashCounter > 0 && this.flashCounter < 20 && this.flashCounter % 2 == 0) {
          if (this.bombQueue[0] == -1) {
            g.setColor(76, 182, 255);
          }
          if (this.bombQueue[0] == 0) {
            g.setColor(76, 182, 255);
          }
          if (this.bombQueue[0] == 1) {
            g.setColor(76, 182, 255);
          }
          if (this.bombQueue[0] == 2) {
            g.setColor(76, 182, 255);
          }
          g.fillRect(0, 0, this.screenWidth, this.height);
          g.setColor(16777215);
        }

        if (this.boss != null) {
          System.out.println("boosHP = " + this.boss.health);

          
          // Boss images are sheets of side-by-side cells. The clip is the boss's box, and shifting
          // the image left by multiples of the cell width shows the wanted cell; hitFrame picks
          // the damaged cell and is cleared after one paint.
          g.setClip(this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, this.boss.width, this.boss.height);
          if (this.boss.active) {
            switch (getStage(this.boss.owner)) {
            case 2:
              // Stages 2 and 4 alternate every 4 paints using bossAnimTick. In stage 2 the normal
              // cells sit at 0 and 60 pixels into the sheet and the hit cell at 120.
              if (getBossAnimTick(this.boss.owner) % 8 < 4) {
                if (!this.boss.hitFrame) {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
                } else {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 120, this.boss.y - this.boss.height / 2, 20);
                }
                setBossAnimTick(this.boss.owner, getBossAnimTick(this.boss.owner) + 1);
              } else if (getBossAnimTick(this.boss.owner) % 8 >= 4) {
                if (!this.boss.hitFrame) {
                    g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60, this.boss.y - this.boss.height / 2, 20);
                        } else {
                    g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60 * 2, this.boss.y - this.boss.height / 2, 20);
                  }
                setBossAnimTick(this.boss.owner, getBossAnimTick(this.boss.owner) + 1);
              }
              this.boss.hitFrame = false;

              break;
            case 3:
              if (!this.boss.hitFrame) {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
              } else {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 59 * 2, this.boss.y - this.boss.height / 2, 20);
              }
              this.boss.hitFrame = false;

              break;
            case 4:
              if (getBossAnimTick(this.boss.owner) % 8 < 4) {
                if (!this.boss.hitFrame) {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
                } else {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60 * 2, this.boss.y - this.boss.height / 2, 20);
                }
                setBossAnimTick(this.boss.owner, getBossAnimTick(this.boss.owner) + 1);
              } else if (getBossAnimTick(this.boss.owner) % 8 >= 4) {
                if (!this.boss.hitFrame) {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
                } else {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60 * 2, this.boss.y - this.boss.height / 2, 20);
                }
                setBossAnimTick(this.boss.owner, getBossAnimTick(this.boss.owner) + 1);
              }
              this.boss.hitFrame = false;

              break;
            case 5:
              if (!this.boss.hitFrame) {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
              } else {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 59 * 2, this.boss.y - this.boss.height / 2, 20);
              }
              this.boss.hitFrame = false;

              break;
            }
          } else if (this.boss.counter > 0 && this.boss.counter < 20) {
            g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
          }
          g.setClip(0, 0, getScreenWidth(this.boss.owner), getScreenHeight(this.boss.owner));

          // Boss explosion drawing lasts for bossExplosionTimer paints and advances boss.counter
          // each time.
          if (this.bossDestroyed && this.bossExplosionTimer > 0) {
            this.boss.drawExplosion(g);
            this.boss.counter++;
            this.bossExplosionTimer--;
          }
        }
        this.drawEnemies(g);
        this.drawItems(g);
        this.drawShots(g);

        // The plane sheet is drawn centred at an offset inside a 30 by 50 clip round the plane, so
        // the offset chooses the cell: moving right 0, left -30, up or flying off +30, down -60,
        // still +60.
        g.setClip(this.playerX - 15, this.playerY - 20, 30, 50);

        if (this.playerAlive) {
          // Immune planes show only on ticks where the timer is a multiple of 4, which gives the
          // blink.
          if (this.invulnerableTimer > 0 && this.invulnerableTimer % 4 == 0) {
            if (this.moveUp) {
              g.drawImage(planeImage, this.playerX + 30, this.playerY + 5, 3);
            } else if (this.moveDown) {
              g.drawImage(planeImage, this.playerX - 60, this.playerY + 5, 3);
            } else if (this.moveLeft) {
              g.drawImage(planeImage, this.playerX - 30, this.playerY + 5, 3);
            } else if (this.moveRight) {
              g.drawImage(planeImage, this.playerX, this.playerY + 5, 3);
            } else {
              g.drawImage(planeImage, this.playerX + 60, this.playerY + 5, 3);
            }
            if (this.finalPhase) {
              g.drawImage(planeImage, this.playerX + 30, this.playerY + 5, 3);
            }
          } else if (this.invulnerableTimer <= 0) {
            if (this.moveUp) {
              g.drawImage(planeImage, this.playerX + 30, this.playerY + 5, 3);
            } else if (this.moveDown) {
              g.drawImage(planeImage, this.playerX - 60, this.playerY + 5, 3);
            } else if (this.moveLeft) {
              g.drawImage(planeImage, this.playerX - 30, this.playerY + 5, 3);
            } else if (this.moveRight) {
              g.drawImage(planeImage, this.playerX, this.playerY + 5, 3);
            } else {
              g.drawImage(planeImage, this.playerX + 60, this.playerY + 5, 3);
            }
            if (this.finalPhase) {
              g.drawImage(planeImage, this.playerX + 30, this.playerY + 5, 3);
            }

          }
        }

        g.setClip(0, 0, this.screenWidth, this.height);

        /* 生存时间 */
        if (this.stage == 1) {
          // Stage 1 shows frame / 24 as seconds survived.
          drawOutlinedText(g, 16777215, 0, "存活：" + this.frame / 24 + " 秒", this.screenWidth / 2 - 5, 25, 33);
        }

        if (!this.playerAlive) {
          paintEffect(g);
        }

        // Wreck animation and respawn clock: respawnTimer advances only here, one step per paint,
        // up to 40.
        if (!this.playerAlive && this.respawnTimer < 40) {
          paintEffect(g);
          this.respawnTimer++;
        }

        // Enemy bullets are hit-tested and drawn from paint.
        this.processBullets(g);
        // 提示图片闪烁
        if (this.frame > 30 && this.waveIndex >= this.waveTable.length - 3 && this.waveIndex <= this.waveTable.length - 2
          && this.stage != 1) {
          // Shown for the two wave beats before the last table entry, just before the boss
          // arrives, in stages after the first.
          g.setClip(this.screenWidth / 2 - hintImage.getWidth() / 2, this.height / 2 - 12 + 3, 69, 17);
          if (this.frame % 6 < 3) {
            g.drawImage(hintImage, this.screenWidth / 2, this.height / 2 - 12 + 3, 17);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }
        // Stage 1 shows the hint during its first two seconds; stages 3 to 5 show it again around
        // fixed wave indices.
        if (this.stage == 1 && this.frame > 15 && this.frame / 24 < 2) {
          paintHint(g);
        }
        
        if (this.stage == 3 && this.waveIndex >= 28 && this.waveIndex <= 29) {
          paintHint(g);
        }
        
        if (this.stage == 3 && this.waveIndex >= 58 && this.waveIndex <= 59) {
          paintHint(g);
        }
        
        if (this.stage == 4 && this.waveIndex >= 34 && this.waveIndex <= 35) {
          paintHint(g);
        }
        
        if (this.stage == 4 && this.waveIndex >= 68 && this.waveIndex <= 69) {
          paintHint(g);
        }
        
        if (this.stage == 5 && this.waveIndex >= 34 && this.waveIndex <= 35) {
          paintHint(g);
        }
        
        if (this.stage == 5 && this.waveIndex >= 68 && this.waveIndex <= 69) {
          paintHint(g);
        }
        
        // The boss explosion is drawn again here, above enemies, shots and bullets, for as long as
        // the boss object remains.
        if (this.boss != null && this.boss.health <= 0) {
          this.boss.drawExplosion(g);
        }
        // Stage 1 has no HUD, since it has no bombs or weapon to show.
        if (this.stage != 1) {
          paintHud(g);
        }

        if (this.gameOverTimer >= 40) {
          if (this.frame % 4 < 2) {
            g.setColor(16777215);
          } else {
            g.setColor(16711680);
          }
          g.drawString("" + "任务失败!", this.screenWidth / 2, this.height / 2 + 40, 17);
        }

        if (this.finalPhase && this.stageEndTimer > 10) {
          drawWhiteText("" + "共出现敌人：" + this.enemiesSpawned, this.screenWidth / 2, this.height / 2 - 35, 17, g);
          drawWhiteText("" + "共消灭敌人：" + this.kills, this.screenWidth / 2, this.height / 2 - 10, 17, g);
          drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", this.screenWidth / 2, this.height / 2 + 15, 17, g);
        }
        break;
      case 10:
        // 帮助
        this.fillBackground(g);

        // Blue flash on even cheatTimer values after the secret sequence.
        if (this.cheatTimer > 0 && this.cheatTimer % 2 == 0) {
          g.setColor(255);
          g.fillRect(0, 0, this.screenWidth, this.height);
        }
        drawWhiteText("操作方法", this.screenWidth / 2, 11, 17, g);
        drawWhiteText("2或上：向上移动", this.screenWidth / 2, 33, 17, g);
        drawWhiteText("8或下：向下移动", this.screenWidth / 2, 54, 17, g);
        drawWhiteText("4或左：向左移动", this.screenWidth / 2, 75, 17, g);
        drawWhiteText("6或右：向右移动", this.screenWidth / 2, 96, 17, g);
        drawWhiteText("0：放炸弹,右软键", this.screenWidth / 2, 117, 17, g);
        drawWhiteText(":呼出菜单/确定", this.screenWidth / 2, 138, 17, g);
        drawWhiteText("左软键:暂停/返回", this.screenWidth / 2, 159, 17, g);
        drawWhiteText("返回", 0, this.height, 36, g);
        break;
      case STATE_RESULT:
        // 奖励
        this.fillBackground(g);

        if (this.stage == 1) {
          if (this.frame / 24 < 15) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
          }
          if (this.frame / 24 >= 15 && this.frame / 24 <= 20) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            // Reward icons are sheet cells seen through a small clip at x 120, and the image
            // offset chooses the cell.
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 84, 83, 0);
          }
          if (this.frame / 24 >= 21 && this.frame / 24 <= 25) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 120, 83, 0);
          }
          if (this.frame / 24 >= 26 && this.frame / 24 < 30) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 25, 24);
            g.drawImage(bombItemImage, 95, 83, 0);
          }
          if (this.frame / 24 >= 30) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(lifeIconImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        } else if (this.stage == 2) {
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 < 80) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 80 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 85) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 66, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 86 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 90) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 120, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 91 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 95) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 25, 24);
            g.drawImage(bombItemImage, 95, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 96) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(lifeIconImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }

        if (this.stage == 3) {
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 < 80) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 80 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 85) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 102, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 86 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 90) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 120, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 91 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 95) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 25, 24);
            g.drawImage(bombItemImage, 95, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 96) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(lifeIconImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }

        if (this.stage == 4) {
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 < 80) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 80 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 85) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 84, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 86 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 90) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 120, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 91 && (this.kills << 10) * 100 / this.enemiesSpawned >> 10 <= 95) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 25, 24);
            g.drawImage(bombItemImage, 95, 83, 0);
          }
          if ((this.kills << 10) * 100 / this.enemiesSpawned >> 10 >= 96) {
            drawWhiteText("" + "击破率：" + ((this.kills << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(lifeIconImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }

        drawWhiteText("确定", this.screenWidth - 1, this.height - 1, 40, g);
        break;
      case 13:
        //通关
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, height);
        g.drawImage(successImage, screenWidth / 2 - successImage.getWidth() / 2, 39, 0);
        g.drawImage(successTextImage, screenWidth / 2 - successTextImage.getWidth() / 2, 155, 0);
        drawWhiteText("确定", this.screenWidth - 1, this.height - 1, 40, g);
        break;
      case 14:
        // 加载第几关
        g.setColor(0);
        g.fillRect(0, 0, this.screenWidth + 2, this.height + 2);
        // Same bar as the splash, loadingTimer * 2 pixels wide for ticks 0 to 60; past 60 a full
        // bar is drawn inside a frame.
        if (this.loadingTimer <= 60 && this.loadingTimer >= 0) {
          g.setColor(16750857);
          g.fillRect(this.screenWidth / 2 - loadingImage.getWidth() / 2 + 3, 132, this.loadingTimer << 1, 8);
          g.drawImage(loadingImage, this.screenWidth / 2 - loadingImage.getWidth() / 2, 122, 0);
        }
        else {
          g.setColor(0);
          g.fillRect(-1, -1, this.screenWidth + 2, this.height + 2);
          g.setColor(65280);
          g.drawRect(this.screenWidth / 2 - 50 - 1, this.height / 2 + 30 - 1, 100 + 2, 8 + 2);
          g.setColor(16750857);

          g.fillRect(this.screenWidth / 2 - 50, this.height / 2 + 30, 100, 8);
        }
        break;
      case 16:
        g.drawImage(titleImage, 0, 0, 0);
        // Menu labels come from one tall strip image. Raising it by k sevenths (in game) or
        // eighths (start-up) of its height brings label k into the 72 by 14 clip between the
        // arrows.
        g.setClip(53, this.height - 46, 72, 14);
        if (this.blinkTick % 6 < 3) {
          g.drawImage(arrowImage, 53 - arrowImage.getWidth() / 2, this.height - 46, 0);
          g.drawImage(arrowImage, 125 - arrowImage.getWidth() / 2, this.height - 46, 0);
        }
        if (this.inGame) {
          if (this.menuItem == 1) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 7, 0);
          }
          if (this.menuItem == 2) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 7 * 2, 0);
          }
          if (this.menuItem == 4) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 7 * 3, 0);
          }
          if (this.menuItem == 5) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 7 * 4, 0);
          }
          if (this.menuItem == 6) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 7 * 5, 0);
          }
          if (this.menuItem == 7) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46, 0);
          }
        } else {
          if (this.menuItem == 1) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8, 0);
          }
          if (this.menuItem == 2) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8 * 2, 0);
          }
          if (this.menuItem == 4) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8 * 6, 0);
          }
          if (this.menuItem == 5) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8 * 3, 0);
          }
          if (this.menuItem == 6) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8 * 4, 0);
          }
          if (this.menuItem == 8) {
            g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8 * 5, 0);
          }
        }
        
        g.setClip(0, 0, this.screenWidth, this.height);
        break;
      case 18:
        // 排行榜
        drawWhiteText("最高记录 ", this.screenWidth / 2, 11, 17, g);

        // The best score is compared and saved whenever this screen paints with a higher current
        // score.
        String s = "最高得分： ";
        if (this.score > this.highScore) {
          this.highScore = this.score;

          saveScore();
        }

        drawWhiteText(s + this.highScore, this.screenWidth / 2, this.height / 2, 17, g);

        drawWhiteText("返回", 0, this.height, 36, g);
        break;
      case 19:
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0);
        // These prompts fill 240 by 320, more than the 176 by 204 logical screen.
        g.fillRect(0, 0, 240, 320);
        g.setColor(16777215);
        g.drawString("游戏暂停", this.screenWidth >> 1, this.height / 2 - 10, 17);
        g.drawString("按任意键恢复", this.screenWidth >> 1, this.height / 2 + 10, 17);
        break;
      case 20:
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(16777215);
        g.drawString("是否退出游戏？", this.screenWidth >> 1, this.height / 2 - 10, 17);
        g.drawString("否", 0, this.height, 36);
        g.drawString("是", this.screenWidth, this.height, 40);
        break;
      case 21:
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(16777215);
        g.drawString("返回主菜单？", this.screenWidth >> 1, this.height / 2 - 10, 17);
        g.drawString("否", 0, this.height, 36);
        g.drawString("是", this.screenWidth, this.height, 40);
        break;
      case 22:
        drawMoreGames(g);
        break;
        
      case 23:
        drawMoreGames(g);
        break;
      
      case 24:
        // Counted in paint, so the in-game menu blink runs at the repaint rate.
        this.menuBlinkTick++;
        g.drawImage(titleImage, 0, 0, 0);
        g.setClip(53, this.height - 46, 72, 14);
        if (this.menuBlinkTick % 6 < 3) {
          g.drawImage(arrowImage, 53 - arrowImage.getWidth() / 2, this.height - 46, 0);
          g.drawImage(arrowImage, 125 - arrowImage.getWidth() / 2, this.height - 46, 0);
        }
        if (this.menuRow == 0) {
          g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46, 0);
        }
        if (this.menuRow == 1) {
          // Row labels sit at 0, 7/8 and 3/8 of the strip height.
          g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8 * 7, 0);
        }
        if (this.menuRow == 2) {
          g.drawImage(menuImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - menuImage.getHeight() / 8 * 3, 0);
        }
        g.setClip(0, 0, this.screenWidth, this.height);
        break;
      }
    }
  }

    /**
     * 绘制背景
     */
    private void fillBackground(Graphics graphics) {
        graphics.setColor(16, 32, 64); // 深蓝色背景
        graphics.fillRect(-1, -1, screenWidth + 2, height + 2);
    }
    
    /**
     * 绘制卷动背景
     */
    private void paintScroll(Graphics graphics) {
        // During boss ticks 21 to 39, until the boss is finished, the background is replaced by a
        // black and white flicker two ticks each. Otherwise each stage draws its background and
        // sets values every frame: stage 1 forces bombCount to 0 and jumps to the result screen
        // when the last life is lost, and stages 2 to 5 fix enemiesSpawned.
        if (boss != null && !boss.finished && boss.tick > 20 && boss.tick < 40) {
            if (boss.tick % 4 == 0 || boss.tick % 4 == 1) {
                graphics.setColor(0, 0, 0);
            } else {
                graphics.setColor(255, 255, 255);
            }
            graphics.fillRect(0, 0, screenWidth, height);
        } else if (this.stage == 1) {
            // Tiled scroll. One copy ends at the offset and further copies stack below it, with
            // the offset being survivalScrollY modulo the image height.
            graphics.drawImage(stageImage, 0, 0 - (stageImage.getHeight() - (this.survivalScrollY % stageImage.getHeight())), Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < stageImage.getHeight(); i++) {
                graphics.drawImage(stageImage, 0, (this.survivalScrollY % stageImage.getHeight()) + stageImage.getHeight() * i, Graphics.TOP | Graphics.LEFT);
            }
            
            // With bombCount held at 0, the bomb key does nothing in stage 1.
            this.bombCount = 0;
            if (this.lives == 0) {
                this.changeState(STATE_RESULT);
                stageImage = null;
                waitingBoss = null;
            }
        } else if (this.stage == 2) {
            // Two copies, one at scrollY and one a full image height above, so the second fills
            // the gap the first leaves at the top.
            graphics.drawImage(stageImage, 0, 0 + this.scrollY, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(stageImage, 0, -stageImage.getHeight() + this.scrollY, Graphics.TOP | Graphics.LEFT);
            if (this.waveIndex > 1) {
                if (this.layer1Scroll == 640) {
                    this.layer1Scroll = 0;
                } else {
                    layer1Scroll++;
                }
            }
            // Fixed denominators for the kill rate: 100, 124, 112 and 112 for stages 2 to 5.
            this.enemiesSpawned = 100;
        } else if (this.stage == 3) {
            graphics.drawImage(stageImage, 0, 0 - (stageImage.getHeight() - (this.scrollY % stageImage.getHeight())), Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < stageImage.getHeight(); i++) {
                graphics.drawImage(stageImage, 0, (this.scrollY % stageImage.getHeight()) + stageImage.getHeight() * i, Graphics.TOP | Graphics.LEFT);
            }
            this.enemiesSpawned = 124;
        } else if (this.stage == 4) {
            graphics.drawImage(stageImage, 0, 0 + this.scrollY, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(stageImage, 0, -stageImage.getHeight() + this.scrollY, Graphics.TOP | Graphics.LEFT);
            this.enemiesSpawned = 112;
        } else if (this.stage == 5) {
            graphics.drawImage(stageImage, 0, 0 + this.scrollY, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(stageImage, 0, -stageImage.getHeight() + this.scrollY, Graphics.TOP | Graphics.LEFT);
            this.enemiesSpawned = 112;
        }
    }
    
    /**
     * 绘制UI界面
     */
    private void paintHud(Graphics graphics) {
        // 绘制玩家生命数
        if (!cheatActivated) {
            // Lives are hidden while the cheat is on.
            graphics.drawImage(lifeIconImage, 2, height - 2, Graphics.BOTTOM | Graphics.LEFT);
            this.drawOutlinedText(graphics, 0x033BFF, 0xFFFFFF, new StringBuffer(" X ").append(this.lives).toString(),
                    2 + lifeIconImage.getWidth() + 10, height, Graphics.BOTTOM | Graphics.HCENTER);
        }
        
        // 绘制武器等级
        switch (this.weaponLevel) {
            // One level pip per weapon level, 11 pixels apart.
            case 1:
                graphics.drawImage(levelImage, 5, height - 40, 0);
                break;
            case 2:
                graphics.drawImage(levelImage, 5, height - 40, 0);
                graphics.drawImage(levelImage, 5 + 11, height - 40, 0);
                break;
            case 3:
                graphics.drawImage(levelImage, 5, height - 40, 0);
                graphics.drawImage(levelImage, 5 + 11, height - 40, 0);
                graphics.drawImage(levelImage, 5 + 11 + 11, height - 40, 0);
                break;
            case 4:
                graphics.drawImage(levelImage, 5, height - 40, 0);
                graphics.drawImage(levelImage, 5 + 11, height - 40, 0);
                graphics.drawImage(levelImage, 5 + 11 + 11, height - 40, 0);
                graphics.drawImage(levelImage, 5 + 11 + 11 + 11, height - 40, 0);
                break;
        }
        graphics.setClip(0, 0, screenWidth, height);
        
        // 绘制炸弹数量
        graphics.drawImage(bombFrameImage, screenWidth - 74, height, Graphics.BOTTOM | Graphics.LEFT);
        // Icons for the three queued bombs sit at x 104 (screenWidth - 72), 127 and 151. Empty
        // slots (-1) draw nothing, and no icons are drawn with no bombs left.
        if (this.bombCount > 0) {
            for (int i = 0; i < this.bombQueue.length; i++) {
                if (i == 0) {
                    if (this.bombQueue[i] == 0) {
                        graphics.drawImage(bigBombIcon, screenWidth - 74 + 2, height - 25, 0);
                    } else if (this.bombQueue[i] == 1) {
                        graphics.drawImage(smallBombIcon, screenWidth - 74 + 2, height - 25, 0);
                    } else if (this.bombQueue[i] == 2) {
                        graphics.drawImage(wallBombIcon, screenWidth - 74 + 2, height - 25, 0);
                    }
                }
                if (i == 1) {
                    if (this.bombQueue[i] == 0) {
                        graphics.drawImage(bigBombIcon, 127, height - 25, 0);
                    } else if (this.bombQueue[i] == 1) {
                        graphics.drawImage(smallBombIcon, 127, height - 25, 0);
                    } else if (this.bombQueue[i] == 2) {
                        graphics.drawImage(wallBombIcon, 127, height - 25, 0);
                    }
                }
                if (i == 2) {
                    if (this.bombQueue[i] == 0) {
                        graphics.drawImage(bigBombIcon, 151, height - 25, 0);
                    } else if (this.bombQueue[i] == 1) {
                        graphics.drawImage(smallBombIcon, 151, height - 25, 0);
                    } else if (this.bombQueue[i] == 2) {
                        graphics.drawImage(wallBombIcon, 151, height - 25, 0);
                    }
                }
            }
        }
        if (this.frame % 6 < 3 && this.bombCount > 0) {
            graphics.drawImage(bombCursorImage, 102, 177, 0);
        }
        
        // 绘制分数和关卡信息
        graphics.setClip(0, 0, screenWidth, height);
        graphics.setColor(255, 255, 255);
        graphics.drawString(new StringBuffer().append(this.score).toString(), 2, 0, Graphics.TOP | Graphics.LEFT);
        // Shows stage - 1, so stage 2, the first shooting stage, is labelled 1.
        graphics.drawString(new StringBuffer("第 ").append(this.stage - 1).append(" 关").toString(), screenWidth, 0, Graphics.TOP | Graphics.RIGHT);
    }
    
    /**
     * 绘制动画帧
     */
    protected final void drawPlaneExplosion(Graphics graphics, int frame, int x, int y) {
        // Five 30-pixel cells, three paints each, through a clip round the point; frames 15 to 17
        // of each 18 draw nothing.
        graphics.setClip(x - 15, y - 19, 30, 38);
        if (frame % 18 < 3) {
            graphics.drawImage(planeBombImage, x - 15, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 6) {
            graphics.drawImage(planeBombImage, x - 15 - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 9) {
            graphics.drawImage(planeBombImage, (x - 15 - 30) - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 12) {
            graphics.drawImage(planeBombImage, ((x - 15 - 30) - 30) - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 15) {
            graphics.drawImage(planeBombImage, (((x - 15 - 30) - 30) - 30) - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setClip(0, 0, screenWidth, height);
    }
    
    /**
     * 绘制敌人帧
     */
    protected final void drawBossExplosion(Graphics graphics, int frame, int x, int y) {
        // Six 35-pixel cells, three paints each, covering all 18 frames.
        graphics.setClip(x - 17, y - 27, 35, 54);
        if (frame % 18 < 3) {
            graphics.drawImage(bossBombImage, x - 17, y - 27, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 6) {
            graphics.drawImage(bossBombImage, x - 17 - 35, y - 27, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 9) {
            graphics.drawImage(bossBombImage, (x - 17 - 35) - 35, y - 27, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 12) {
            graphics.drawImage(bossBombImage, ((x - 17 - 35) - 35) - 35, y - 27, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 15) {
            graphics.drawImage(bossBombImage, (((x - 17 - 35) - 35) - 35) - 35, y - 27, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 18) {
            graphics.drawImage(bossBombImage, ((((x - 17 - 35) - 35) - 35) - 35) - 35, y - 27, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setClip(0, 0, screenWidth, height);
    }
    
    /**
     * 压入奖励槽
     */
    private void pushBomb(int bonusIndex) {
        // Fills the first empty slot after a filled prefix; with all three full it drops slot 0
        // and appends. For example [1, -1, -1] becomes [1, k, -1] and [0, 1, 2] becomes [1, 2, k];
        // other patterns are left as they are.
        if (this.bombQueue[2] == -1 && this.bombQueue[0] != -1 && this.bombQueue[1] != -1) {
            this.bombQueue[2] = bonusIndex;
        } else if (this.bombQueue[2] == -1 && this.bombQueue[1] == -1 && this.bombQueue[0] != -1) {
            this.bombQueue[1] = bonusIndex;
        } else if (this.bombQueue[2] == -1 && this.bombQueue[1] == -1 && this.bombQueue[0] == -1) {
            this.bombQueue[0] = bonusIndex;
        } else if (this.bombQueue[0] != -1 && this.bombQueue[1] != -1 && this.bombQueue[2] != -1) {
            this.bombQueue[0] = this.bombQueue[1];
            this.bombQueue[1] = this.bombQueue[2];
            this.bombQueue[2] = bonusIndex;
        }
    }
    
    /**
     * 绘制准备提示
     */
    private void paintHint(Graphics graphics) {
        // Same clip as the inline hint in paint, but the image is placed 17 pixels higher, so the
        // part of hintImage 17 pixels below its top shows.
        graphics.setClip((screenWidth / 2) - hintImage.getWidth() / 2,
                ((height / 2) - 12) + 3, 69, 17);
        if (this.frame % 6 < 3) {
            graphics.drawImage(hintImage, screenWidth / 2, (((height / 2) - 12) + 3) - 17, Graphics.TOP | Graphics.HCENTER);
        }
        graphics.setClip(0, 0, screenWidth, height);
    }

    
    /**
     * 重置游戏状态
     */
    private void onPlayerHit() {
        // Ignored while immune. A hit costs a life unless the cheat is on, drops the weapon to
        // level 1 and restores the default bomb order while keeping the bomb count; playerAlive
        // false starts the wreck and respawn cycle.
        if (this.invulnerableTimer <= 0) {
            if (!cheatActivated) {
                this.lives--;
            }
            this.playerAlive = false;
            this.weaponLevel = 1;
            
            this.bombQueue[0] = 0;
            this.bombQueue[1] = 1;
            this.bombQueue[2] = 2;
        }
    }
    
    /**
     * 绘制特效
     */
    private void paintEffect(Graphics graphics) {
        // Only the first 18 paints of the respawn wait show the wreck.
        if (this.respawnTimer < 18) {
            drawPlaneExplosion(graphics, this.respawnTimer, this.playerX, this.playerY);
        }
    }
    
    /**
     * 生成子弹
     */
    private void spawnShot(int type, int horizontalSpeed, int verticalSpeed) {
        // A dead plane fires nothing. Takes the first free of the 60 slots, starting from the
        // plane's centre, and drops the shot if all are busy; the type argument is not stored, and
        // the kind is set to 1.
        if (!this.playerAlive) {
            return;
        }
        for (int i = 0; i < shotSlots.length; i++) {
            if (!this.shotActive[i]) {
                this.shotActive[i] = true;
                this.shotKind[i] = 1;
                this.shotX[i] = 10 * this.playerX;
                this.shotY[i] = 10 * this.playerY;
                this.shotVx[i] = horizontalSpeed;
                this.shotVy[i] = verticalSpeed;
                return;
            }
        }
    }
    
    /**
     * 在指定位置生成子弹
     */
    private void spawnShotAt(int type, int horizontalSpeed, int verticalSpeed, int x, int y) {
        // Same as spawnShot, but with the given kind and a pixel position converted to tenths.
        if (!this.playerAlive) {
            return;
        }
        for (int i = 0; i < this.shotSlots.length; i++) {
            if (!this.shotActive[i]) {
                this.shotActive[i] = true;
                this.shotKind[i] = type;
                this.shotX[i] = x * 10;
                this.shotY[i] = y * 10;
                this.shotVx[i] = horizontalSpeed;
                this.shotVy[i] = verticalSpeed;
                return;
            }
        }
    }

	/**
	 * Applies player-shot damage from paint, then draws the beam and the shots; beam, shot and
	 * bomb damage are all applied once per paint.
	 */
	private void drawShots(Graphics graphics) {
		// Beam attack: hits enemies and the boss straight above the player
		if (this.weaponKind == 2) {
			// Beam: every active enemy above the plane within half its width plus 4 pixels takes
			// weaponLevel damage per paint, and beamLength is cut to the distance of whichever hit
			// enemy comes last in slot order.
			if (this.playerAlive) {
				for (int i = 0; i < 20; i++) {
					if (this.enemyActive[i] && this.enemyType[i] != 0 && this.enemyY[i] <= this.playerY
							&& this.enemyY[i] >= -(this.enemyWidth[i] >> 1) - 4
							&& Math.abs(this.playerX - this.enemyX[i]) <= (this.enemyWidth[i] >> 1) + 4) {
						this.beamLength = this.playerY - this.enemyY[i];
						// Health is tested before subtracting, so the enemy dies on the first
						// paint after its health falls below 0.
						if (this.enemyHealth[i] < 0) {
							killEnemy(i);
						} else {
							this.enemyHealth[i] -= this.weaponLevel;
						}
					}
				}

				// The boss is hit by the beam when it is within its stage's horizontal range and
				// above the plane.
				if (this.boss != null && this.boss.active && Math.abs(this.playerX - this.boss.x) <= this.bossHitRangeX[this.stage]
						&& this.boss.y <= this.playerY) {
					this.beamLength = this.playerY - this.boss.y;
					this.boss.damage(this.weaponLevel);
					if (this.boss.hitFrameDue) {
						this.boss.hitFrame = true;
					}
				}
			}

		}
		for (int i = 0; i < this.shotSlots.length; i++) {
			if (this.shotActive[i]) {
				switch (this.shotKind[i]) {
				case 0:
				case 1:
				case 10:
				case 11:
					// Shots more than 10 pixels above the top or off either side are deactivated,
					// but the hit tests below still run for this paint.
					if (this.shotY[i] / 10 < -10 || this.shotX[i] / 10 < 0 || this.shotX[i] / 10 > this.screenWidth) {
						this.shotActive[i] = false;
					}
					for (int i1 = 0; i1 < 20; i1++) {
						// A shot is spent on the first overlap, but the loop goes on, so it can
						// damage several overlapping enemies in one paint. Each hit removes 6, and
						// death is tested first, so health 24 takes hits to 18, 12, 6 and 0 and
						// dies on the fifth.
						if (this.enemyActive[i1] && this.enemyType[i1] != 0 && Math
								.abs(this.shotX[i] / 10 - this.enemyX[i1]) <= this.enemyWidth[i1] >> 1
								&& Math.abs(this.shotY[i] / 10 - this.enemyY[i1]) <= this.enemyHeight[i1] >> 1) {
							this.shotActive[i] = false;
							if (this.enemyHealth[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.enemyHealth[i1] -= 6;
							}
						}
					}

					// The boss hitbox uses the per-stage half-extents; a hit removes 6 and shows
					// the damaged cell when the boss reports it is due.
					if (this.boss != null && this.boss.active && Math.abs(this.shotX[i] / 10 - this.boss.x) <= this.bossHitRangeX[this.stage]
							&& Math.abs(this.shotY[i] / 10 - this.boss.y) <= this.bossHitRangeY[this.stage]) {
						this.shotActive[i] = false;
						this.boss.damage(6);
						if (this.boss.hitFrameDue) {
							this.boss.hitFrame = true;
						}
					}
					break;
				case 3:
					if (this.shotY[i] / 10 < -10 || this.shotX[i] / 10 < -10
							|| this.shotX[i] / 10 > this.screenWidth + 10) {
						this.shotActive[i] = false;
					}
					// Bombs of kinds 3 and 4 strike every active enemy, 30 per paint, wherever the
					// shot is, and the boss takes 40 every fifth frame while the shot lasts.
					for (int i1 = 0; i1 < 20; i1++) {
						if (this.enemyActive[i1] && this.enemyType[i1] != 0) {
							if (this.enemyHealth[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.enemyHealth[i1] -= 30;
							}
						}
					}

					if (this.boss != null && this.boss.active) {
						if (this.frame % 5 == 0) {
							this.boss.damage(40);
						}
						if (this.frame % 2 == 0 && this.boss.hitFrameDue) {
							this.boss.hitFrame = true;
						}
					}

					break;
				case 4:
					if (this.shotY[i] / 10 < -10 || this.shotX[i] / 10 < 0 || this.shotX[i] / 10 > this.screenWidth) {
						this.shotActive[i] = false;
					}
					for (int i1 = 0; i1 < 20; i1++) {
						if (this.enemyActive[i1] && this.enemyType[i1] != 0) {
							if (this.enemyHealth[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.enemyHealth[i1] -= 30;
							}
						}
					}

					if (this.boss != null && this.boss.active) {
						if (this.frame % 5 == 0) {
							this.boss.damage(40);
						}
						if (this.frame % 2 == 0 && this.boss.hitFrameDue) {
							this.boss.hitFrame = true;
						}
					}

					break;
				case 5:
					if (this.shotY[i] / 10 < -10 || this.shotX[i] / 10 < 0 || this.shotX[i] / 10 > this.screenWidth) {
						this.shotActive[i] = false;
					}
					for (int i1 = 0; i1 < 20; i1++) {
						if (this.enemyActive[i1] && this.enemyType[i1] != 0) {
							if (this.enemyHealth[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.enemyHealth[i1] -= 30;
							}
						}
					}

					// The wall, kind 5, damages the boss only within the boss's horizontal range
					// plus 50 pixels, 15 every fifth frame.
					if (this.boss != null && this.boss.active
							&& Math.abs(this.shotX[i] / 10 - this.boss.x) <= this.bossHitRangeX[this.stage] + 50) {
						if (this.frame % 5 == 0) {
							this.boss.damage(15);
						}
						if (this.frame % 2 == 0 && this.boss.hitFrameDue) {
							this.boss.hitFrame = true;
						}
					}
					break;
				default:
					break;
				}
			}
		}

		if (this.weaponKind == 2) {
			if (this.playerAlive) {
				// Beam drawing in 10-pixel segments upward from 20 pixels above the plane; with
				// playerY 160 and no hit, beamLength 200 gives 19 segments. Alternate 2-frame
				// phases shift the strip by its width to show the second cell, and the hit flare
				// sits at the tip.
				int segments = this.beamLength / 10 - 1;

				for (int i1 = 0; i1 < segments; i1++) {
					if (this.frame % 4 < 2) {
						switch (this.weaponLevel) {
						case 1:
							graphics.setClip(this.playerX - 1, -10, 3, this.playerY + 5);
							graphics.drawImage(beamImages[0], this.playerX - 1, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 2:
							graphics.setClip(this.playerX - 2, -10, 5, this.playerY + 5);
							graphics.drawImage(beamImages[1], this.playerX - 2, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 3:
							graphics.setClip(this.playerX - 4, -10, 8, this.playerY + 5);
							graphics.drawImage(beamImages[2], this.playerX - 4, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 4:
							graphics.setClip(this.playerX - 6, -10, 12, this.playerY + 5);
							graphics.drawImage(beamImages[3], this.playerX - 6, this.playerY - 10 * (i1 + 2), 20);
							break;
						}
					} else {
						switch (this.weaponLevel) {
						case 1:
							graphics.setClip(this.playerX - 1, -10, 3, this.playerY + 5);
							graphics.drawImage(beamImages[0], this.playerX - 1 - 3, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 2:
							graphics.setClip(this.playerX - 2, -10, 5, this.playerY + 5);
							graphics.drawImage(beamImages[1], this.playerX - 2 - 5, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 3:
							graphics.setClip(this.playerX - 4, -10, 8, this.playerY + 5);
							graphics.drawImage(beamImages[2], this.playerX - 4 - 8, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 4:
							graphics.setClip(this.playerX - 6, -10, 12, this.playerY + 5);
							graphics.drawImage(beamImages[3], this.playerX - 6 - 12, this.playerY - 10 * (i1 + 2), 20);
							break;
						}
					}
				}

				graphics.setClip(0, 0, this.screenWidth, this.height);
				if (this.frame % 4 < 2) {
					graphics.drawImage(lazerHitImage, this.playerX, this.playerY - segments * 10 - 5, 3);
				}
			}
		}

		for (int i = 0; i < this.shotSlots.length; i++) {
			if (this.shotActive[i]) {
				switch (this.shotKind[i]) {
				case 0:
					// Each kind is drawn through a clip of one cell; kind 1 shows the cell 10
					// pixels further into the shot image.
					graphics.setClip(this.shotX[i] / 10 - 6, this.shotY[i] / 10 - 5, 10, 13);
					graphics.drawImage(shotImage, this.shotX[i] / 10 - 6, this.shotY[i] / 10 - 5, 20);
					break;
				case 1:
					graphics.setClip(this.shotX[i] / 10 - 6, this.shotY[i] / 10 - 5, 10, 13);
					graphics.drawImage(shotImage, this.shotX[i] / 10 - 16, this.shotY[i] / 10 - 5, 20);
					continue;
				case 3:
					graphics.setClip(this.shotX[i] / 10, this.shotY[i] / 10, 40, 50);
					if (this.frame % 6 < 3) {
						graphics.drawImage(bigBombImage, this.shotX[i] / 10, this.shotY[i] / 10, 20);
					} else {
						graphics.drawImage(bigBombImage, this.shotX[i] / 10 - 40, this.shotY[i] / 10, 20);
					}
					break;
				case 4:
					graphics.setClip(this.shotX[i] / 10, this.shotY[i] / 10, 25, 25);
					if (this.frame % 6 < 3) {
						graphics.drawImage(smallBombImage, this.shotX[i] / 10, this.shotY[i] / 10, 20);
					} else if (this.frame % 6 < 6) {
						graphics.drawImage(smallBombImage, this.shotX[i] / 10 - 25, this.shotY[i] / 10, 20);
					}
					break;
				case 5:
					graphics.setClip(0, 0, this.screenWidth, this.height);

					for (int i1 = 0; i1 < 20; i1++) {
						// The wall is a column of 20 tiles, 23 pixels apart, at the shot's x.
						graphics.drawImage(wallBombImage, this.shotX[i] / 10, i1 * 23, 3);
					}
					break;

				case 10:
				case 11:
					graphics.setClip(this.shotX[i] / 10 - 3, this.shotY[i] / 10 - 7, 6, 17);
					graphics.drawImage(subShotImage, this.shotX[i] / 10 - 3, this.shotY[i] / 10 - 7, 20);
					break;
				default:
				}

			}
		}
		graphics.setClip(0, 0, this.screenWidth, this.height);
	}

	/**
	 * Draws each active enemy through a clip of its box, picking sheet cells by type and phase;
	 * for killed enemies it plays the explosion and counts kills.
	 */
	private void drawEnemies(Graphics graphics) {
		for (int i = 0; i < this.enemyType.length; i++) {
			if (this.enemyActive[i]) {
				switch (this.enemyType[i]) {

				case 18:
					graphics.setClip(this.enemyX[i] - 8, this.enemyY[i] - 8, 16, 16);
					graphics.drawImage(enemyImages[17], this.enemyX[i] - 8, this.enemyY[i] - 8, 20);
					break;
				case 17:
					graphics.setClip(this.enemyX[i] - 6, this.enemyY[i] - 7, 12, 15);
					graphics.drawImage(enemyImages[16], this.enemyX[i] - 6, this.enemyY[i] - 7, 20);
					break;
				case 16:
					graphics.setClip(this.enemyX[i] - 7, this.enemyY[i] - 8, 15, 16);
					graphics.drawImage(enemyImages[15], this.enemyX[i] - 7, this.enemyY[i] - 8, 20);
					break;
				case 15:
					graphics.setClip(this.enemyX[i] - 25, this.enemyY[i] - 24, 51, 49);
					graphics.drawImage(enemyImages[14], this.enemyX[i] - 25, this.enemyY[i] - 24, 20);
					break;
				case 14:
					graphics.setClip(this.enemyX[i] - 12, this.enemyY[i] - 56, 27, 105);
					if (this.frame % 6 < 3) {
						graphics.drawImage(enemyImages[13], this.enemyX[i] - 12, this.enemyY[i] - 56, 20);
					} else {
						graphics.drawImage(enemyImages[13], this.enemyX[i] - 12 - 27, this.enemyY[i] - 56, 20);
					}
					break;
				case 13:
					graphics.setClip(this.enemyX[i] - 6, this.enemyY[i] - 29, 22, 58);
					if (this.frame % 6 < 3) {
						graphics.drawImage(enemyImages[12], this.enemyX[i] - 6, this.enemyY[i] - 29, 20);
					} else {
						graphics.drawImage(enemyImages[12], this.enemyX[i] - 6 - 22, this.enemyY[i] - 29, 20);
					}
					break;
				case 12:
					graphics.setClip(this.enemyX[i] - 9, this.enemyY[i] - 9, 19, 18);
					graphics.drawImage(enemyImages[11], this.enemyX[i] - 9, this.enemyY[i] - 9, 20);
					break;
				case 11:
					graphics.setClip(this.enemyX[i] - 7, this.enemyY[i] - 8, 14, 17);
					graphics.drawImage(enemyImages[10], this.enemyX[i] - 7, this.enemyY[i] - 8, 20);
					break;
				case 10:
					graphics.setClip(this.enemyX[i] - 8, this.enemyY[i] - 8, 16, 17);
					if (this.frame % 6 < 3) {
						graphics.drawImage(enemyImages[9], this.enemyX[i] - 8, this.enemyY[i] - 8, 20);
					} else {
						graphics.drawImage(enemyImages[9], this.enemyX[i] - 8, this.enemyY[i] - 8, 20);
					}
					break;
				case 9:
					graphics.setClip(this.enemyX[i] - 20, this.enemyY[i] - 11, 34, 20);
					// Cells by phase: 2 at 0, 1 at 34, 4 at 68, 7 at 102 and 8 at 136 pixels into
					// the sheet; other phases draw nothing.
					switch (this.enemyPhase[i]) {
					case 1:
						graphics.drawImage(enemyImages[8], this.enemyX[i] - 54, this.enemyY[i] - 11, 20);
						break;
					case 2:
						graphics.drawImage(enemyImages[8], this.enemyX[i] - 20, this.enemyY[i] - 11, 20);
						break;
					case 4:
						graphics.drawImage(enemyImages[8], this.enemyX[i] - 88, this.enemyY[i] - 11, 20);
						break;
					case 7:
						graphics.drawImage(enemyImages[8], this.enemyX[i] - 122, this.enemyY[i] - 11, 20);
						break;
					case 8:
						graphics.drawImage(enemyImages[8], this.enemyX[i] - 156, this.enemyY[i] - 11, 20);
					}

					break;
				case 8:
					graphics.setClip(this.enemyX[i] - 7, this.enemyY[i] - 8, 14, 17);
					graphics.drawImage(enemyImages[7], this.enemyX[i] - 7, this.enemyY[i] - 8, 20);
					break;
				case 7:
					graphics.setClip(this.enemyX[i] - 10, this.enemyY[i] - 16, 20, 32);
					graphics.drawImage(enemyImages[6], this.enemyX[i] - 10, this.enemyY[i] - 16, 20);
					break;
				case 6:
					graphics.setClip(this.enemyX[i] - 26, this.enemyY[i] - 8, 41, 28);
					switch (this.enemyPhase[i]) {
					case 1:
						graphics.drawImage(enemyImages[5], this.enemyX[i] - 67, this.enemyY[i] - 8, 20);
						break;
					case 2:
						graphics.drawImage(enemyImages[5], this.enemyX[i] - 26, this.enemyY[i] - 8, 20);
						break;
					case 4:
						graphics.drawImage(enemyImages[5], this.enemyX[i] - 108, this.enemyY[i] - 8, 20);
						break;
					case 7:
						graphics.drawImage(enemyImages[5], this.enemyX[i] - 149, this.enemyY[i] - 8, 20);
						break;
					case 8:
						graphics.drawImage(enemyImages[5], this.enemyX[i] - 190, this.enemyY[i] - 8, 20);
					}

					break;
				case 4:
					graphics.setClip(this.enemyX[i] - 24, this.enemyY[i] - 16, 49, 27);
					switch (this.enemyPhase[i]) {
					case 3:
						graphics.drawImage(enemyImages[3], this.enemyX[i] - 24, this.enemyY[i] - 16, 20);
						break;
					case 4:
						graphics.drawImage(enemyImages[3], this.enemyX[i] - 24, this.enemyY[i] - 16, 20);
						break;
					default:
						graphics.drawImage(enemyImages[3], this.enemyX[i] - 24, this.enemyY[i] - 16, 20);
					}

					break;
				case 2:
					graphics.setClip(this.enemyX[i], this.enemyY[i] - 17, 26, 26);
					switch (this.enemyPhase[i]) {
					case 1:
						graphics.drawImage(enemyImages[1], this.enemyX[i] - 26, this.enemyY[i] - 17, 20);
						break;
					case 2:
						graphics.drawImage(enemyImages[1], this.enemyX[i], this.enemyY[i] - 17, 20);
						break;
					case 4:
						graphics.drawImage(enemyImages[1], this.enemyX[i] - 52, this.enemyY[i] - 17, 20);
						break;
					case 7:
						graphics.drawImage(enemyImages[1], this.enemyX[i] - 78, this.enemyY[i] - 17, 20);
						break;
					case 8:
						graphics.drawImage(enemyImages[1], this.enemyX[i] - 104, this.enemyY[i] - 17, 20);
					}

					break;
				case 1:
					graphics.setClip(this.enemyX[i] - 11, this.enemyY[i] - 10, 22, 21);
					switch (this.enemyPhase[i]) {
					case 3:
						graphics.drawImage(enemyImages[0], this.enemyX[i] - 11, this.enemyY[i] - 10, 20);
						break;
					case 4:
						graphics.drawImage(enemyImages[0], this.enemyX[i] - 33, this.enemyY[i] - 10, 20);
						break;
					case 5:
						graphics.drawImage(enemyImages[0], this.enemyX[i] - 55, this.enemyY[i] - 10, 20);
						break;
					case 6:
						graphics.drawImage(enemyImages[0], this.enemyX[i] - 77, this.enemyY[i] - 10, 20);
						break;
					case 7:
						graphics.drawImage(enemyImages[0], this.enemyX[i] - 99, this.enemyY[i] - 10, 20);
						break;
					case 8:
						graphics.drawImage(enemyImages[0], this.enemyX[i] - 121, this.enemyY[i] - 10, 20);
						break;
					case 9:
						graphics.drawImage(enemyImages[0], this.enemyX[i] - 143, this.enemyY[i] - 10, 20);
					}

				}
			} else if (this.enemyExplosion[i] < 18) {
				// Explosion animation of a destroyed enemy
				int i1 = this.enemyExplosion[i];
				// Four 45-pixel cells over the first 12 frames. The counter still runs to 18, and
				// each of those paints adds to killFrames, so kills = killFrames / 18 rises by one
				// per finished explosion.
				graphics.setClip(this.enemyX[i] - 22, this.enemyY[i] - 21, 45, 42);
				if (i1 % 18 < 3) {
					graphics.drawImage(enemyBombImage, this.enemyX[i] - 22, this.enemyY[i] - 21, 20);
				} else if (i1 % 18 < 6) {
					graphics.drawImage(enemyBombImage, this.enemyX[i] - 22 - 45, this.enemyY[i] - 21, 20);
				} else if (i1 % 18 < 9) {
					graphics.drawImage(enemyBombImage, this.enemyX[i] - 22 - 90, this.enemyY[i] - 21, 20);
				} else if (i1 % 18 < 12) {
					graphics.drawImage(enemyBombImage, this.enemyX[i] - 22 - 135, this.enemyY[i] - 21, 20);
				}
				graphics.setClip(0, 0, this.screenWidth, this.height);
				this.killFrames++;
				this.kills = this.killFrames / 18;
				this.enemyExplosion[i]++;
			}
			graphics.setClip(0, 0, this.screenWidth, this.height);
		}
	}

    // ==================================================================
    // ENEMY SPAWNING
    // ==================================================================

    private void spawnEnemy(int type, int x, int y, int phase, int drop) {
        // Per-type tables, indexed by enemy type
        int[] w = new int[19]; w[1]=27; w[2]=25; w[4]=46; w[6]=25; w[7]=20; w[8]=14; w[9]=25; w[10]=16; w[11]=14; w[12]=19; w[13]=20; w[14]=18; w[15]=25; w[16]=15; w[17]=12; w[18]=16;
        int[] h = new int[19]; h[1]=21; h[2]=17; h[4]=33; h[6]=17; h[7]=20; h[8]=17; h[9]=17; h[10]=17; h[11]=17; h[12]=18; h[13]=29; h[14]=56; h[15]=24; h[16]=16; h[17]=15; h[18]=16;
        int[] scores = new int[19]; scores[1]=100; scores[2]=100; scores[4]=200; scores[6]=150; scores[7]=200; scores[8]=500; scores[9]=100; scores[10]=150; scores[11]=150; scores[12]=150; scores[13]=150; scores[14]=200; scores[15]=200; scores[16]=100; scores[17]=100; scores[18]=100;
        // Types given 8000 health need 1334 regular hits (8000 / 6) or about 267 bomb paints (8000
        // / 30) to destroy.
        int[] health = new int[19]; health[1]=2; health[2]=2; health[3]=8000; health[4]=100; health[5]=8000; health[6]=24; health[7]=2; health[8]=8000; health[9]=2; health[10]=8000; health[11]=8000; health[12]=8000; health[13]=12; health[14]=60; health[15]=80; health[16]=8000; health[17]=8000; health[18]=8000;
        // Takes the first slot that is empty and whose explosion has finished, and drops the spawn
        // if all 20 are busy; the tables are indexed by type, so type must be 1 to 18.
        for (int i = 0; i < 20; i++) {
            if (enemyType[i] == 0 && enemyExplosion[i] >= 18) {
                enemyActive[i] = true;
                enemyExplosion[i] = 99;
                enemyType[i] = type;
                enemyPhase[i] = phase;
                enemyWidth[i] = w[type];
                enemyHeight[i] = h[type];
                enemyScore[i] = scores[type];
                this.enemyHealth[i] = health[type];
                enemyX[i] = x;
                enemyY[i] = y;
                enemyDrop[i] = drop;
                enemyAge[i] = 0;
                return;
            }
        }
    }

    /**
     * Wave shorthand: phase 2 and no drop; the last argument is ignored.
     */
    private void spawnDefault(int type, int x, int y, int unused) {
        spawnEnemy(type, x, y, 2, 99);
    }

    private void spawnAt(int type, int x, int y, int phase, int drop) {
        spawnEnemy(type, x, y, phase, drop);
    }

    /**
     * Moves each active enemy one tick by type. Slots that stray more than 100 pixels beyond the
     * sides or top, or 50 below, are freed first, and with no explosion running they can be
     * respawned at once.
     */
    private void updateEnemies() {
        for (int i = 0; i < enemyType.length; i++) {
            // Drop enemies that have left the screen area
            if (enemyX[i] < -100 || enemyX[i] > screenWidth + 100 || enemyY[i] < -100 || enemyY[i] > height + 50) {
                enemyActive[i] = false;
                enemyType[i] = 0;
            }
            if (!enemyActive[i]) continue;
            switch (enemyType[i]) {
                case 1:
                    switch (enemyPhase[i]) {
                        // Type 1 path: right at 4 pixels per tick to x 78, then steepening
                        // diagonals to the centre at x 88, straight down to y 68, then curving
                        // left and out at 3 pixels per tick.
                        case 3:
                            enemyVx[i] = 4;
                            enemyVy[i] = 0;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyX[i] >= screenWidth / 2 - 10) {
                                enemyX[i] = screenWidth / 2 - 10;
                                enemyPhase[i] = 4;
                            }
                            break;
                        case 4:
                            enemyVx[i] = 2;
                            enemyVy[i] = 2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyX[i] >= screenWidth / 2 - 5) {
                                enemyX[i] = screenWidth / 2 - 5;
                                enemyPhase[i] = 5;
                            }
                            break;
                        case 5:
                            enemyVx[i] = 1;
                            enemyVy[i] = 3;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyX[i] >= screenWidth / 2) {
                                enemyX[i] = screenWidth / 2;
                                enemyPhase[i] = 6;
                            }
                            break;
                        case 6:
                            enemyVx[i] = 0;
                            enemyVy[i] = 4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 3) {
                                enemyY[i] = height / 3;
                                enemyPhase[i] = 7;
                            }
                            break;
                        case 7:
                            enemyVx[i] = -1;
                            enemyVy[i] = 3;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 3 + 5) {
                                enemyY[i] = height / 3 + 5;
                                enemyPhase[i] = 8;
                            }
                            break;
                        case 8:
                            enemyVx[i] = -2;
                            enemyVy[i] = 2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 3 + 10) {
                                enemyY[i] = height / 3 + 10;
                                enemyPhase[i] = 9;
                            }
                            break;
                        case 9:
                            enemyVx[i] = -3;
                            enemyVy[i] = 0;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                    }
                    break;
                case 2:
                    // Type 2: down at 4 to y 102, then slowing through 112, 117 and 119 before
                    // climbing away at 3 per tick.
                    switch (enemyPhase[i]) {
                        case 1:
                            enemyVx[i] = 0;
                            enemyVy[i] = 3;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 10) {
                                enemyY[i] = height / 2 + 10;
                                enemyPhase[i] = 4;
                            }
                            break;
                        case 2:
                            enemyVx[i] = 0;
                            enemyVy[i] = 4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2) {
                                enemyY[i] = height / 2;
                                enemyPhase[i] = 1;
                            }
                            break;
                        case 4:
                            enemyVx[i] = 0;
                            enemyVy[i] = 2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 15) {
                                enemyY[i] = height / 2 + 15;
                                enemyPhase[i] = 7;
                            }
                            break;
                        case 7:
                            enemyVx[i] = 0;
                            enemyVy[i] = 2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 17) {
                                enemyY[i] = height / 2 + 17;
                                enemyPhase[i] = 8;
                            }
                            break;
                        case 8:
                            enemyVx[i] = 0;
                            enemyVy[i] = -3;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                    }
                    break;
                case 4:
                    // Type 4: falls at 4 per tick to y 60, then tracks the player's x by 1 pixel
                    // every other tick; the phase records the side for the sprite and becomes 0
                    // once aligned.
                    if (enemyY[i] >= 60 && enemyPhase[i] == 2) {
                        enemyY[i] = 60;
                        if (enemyX[i] > playerX) {
                            enemyPhase[i] = 3;
                        } else if (enemyX[i] < playerX) {
                            enemyPhase[i] = 4;
                        }
                    } else if (enemyY[i] < 60) {
                        enemyVy[i] = 4;
                        enemyY[i] += enemyVy[i];
                    }
                    if (enemyX[i] > playerX && frame % 2 == 0) {
                        enemyPhase[i] = 3;
                        enemyX[i]--;
                    }
                    if (enemyX[i] < playerX && frame % 2 == 0) {
                        enemyPhase[i] = 4;
                        enemyX[i]++;
                    }
                    if (enemyX[i] == playerX) {
                        enemyPhase[i] = 0;
                        break;
                    }
                    break;
                case 6:
                    // Type 6 drifts 1 pixel per tick toward the centre line while making the same
                    // dive and retreat as type 2, but faster.
                    if (enemyX[i] <= screenWidth / 2) {
                        enemyVx[i] = 1;
                    } else {
                        enemyVx[i] = -1;
                    }
                    switch (enemyPhase[i]) {
                        case 1:
                            enemyVy[i] = 4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 10) {
                                enemyY[i] = height / 2 + 10;
                                enemyPhase[i] = 4;
                            }
                            break;
                        case 2:
                            enemyVy[i] = 5;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2) {
                                enemyY[i] = height / 2;
                                enemyPhase[i] = 1;
                            }
                            break;
                        case 4:
                            enemyVy[i] = 3;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 15) {
                                enemyY[i] = height / 2 + 15;
                                enemyPhase[i] = 7;
                            }
                            break;
                        case 7:
                            enemyVy[i] = 2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 17) {
                                enemyY[i] = height / 2 + 17;
                                enemyPhase[i] = 8;
                            }
                            break;
                        case 8:
                            enemyVy[i] = -4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                    }
                    break;
                // Type 7 falls straight at 4 pixels per tick in each phase it is given.
                case 7:
                    switch (enemyPhase[i]) {
                        case 2:
                            enemyVx[i] = 0;
                            enemyVy[i] = 4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                        case 4:
                            enemyVx[i] = 0;
                            enemyVy[i] = 4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                        case 6:
                            enemyVx[i] = 0;
                            enemyVy[i] = 4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                        case 8:
                            enemyVx[i] = 0;
                            enemyVy[i] = 4;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                    }
                    break;
                case 8:
                    // The waveIndex steps stack: each test that passes adds its own move, and the
                    // last block runs unless waveIndex exceeds 20. At waveIndex 12, type 8 moves
                    // (-1, 4), then (1, 5), then (1, 3), a total of 1 right and 12 down per tick.
                    if (waveIndex > 5) {
                        enemyVx[i] = -1;
                        enemyVy[i] = 4;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 10) {
                        enemyVx[i] = 1;
                        enemyVy[i] = 5;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 15) {
                        enemyVx[i] = 0;
                        enemyVy[i] = 5;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 20) {
                        enemyVx[i] = -1;
                        enemyVy[i] = 6;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                        break;
                    }
                    enemyVx[i] = 1;
                    enemyVy[i] = 3;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 9:
                    switch (enemyPhase[i]) {
                        case 1:
                            enemyVx[i] = 0;
                            enemyVy[i] = 3;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 10) {
                                enemyY[i] = height / 2 + 10;
                                enemyPhase[i] = 4;
                            }
                            break;
                        case 2:
                            enemyVx[i] = 0;
                            enemyVy[i] = 3;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2) {
                                enemyY[i] = height / 2;
                                enemyPhase[i] = 1;
                            }
                            break;
                        case 4:
                            enemyVx[i] = 0;
                            enemyVy[i] = 2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 15) {
                                enemyY[i] = height / 2 + 15;
                                enemyPhase[i] = 7;
                            }
                            break;
                        case 7:
                            enemyVx[i] = 0;
                            enemyVy[i] = 2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            if (enemyY[i] >= height / 2 + 17) {
                                enemyY[i] = height / 2 + 17;
                                enemyPhase[i] = 8;
                            }
                            break;
                        case 8:
                            enemyVx[i] = 0;
                            enemyVy[i] = -2;
                            enemyX[i] += enemyVx[i];
                            enemyY[i] += enemyVy[i];
                            break;
                    }
                    break;
                case 10:
                    // Type 10 stacks the same way: at waveIndex 21 it moves (-1, 4), (1, 5) and
                    // (2, 6), a total of 2 right and 15 down per tick.
                    if (waveIndex > 4) {
                        enemyVx[i] = -1;
                        enemyVy[i] = 4;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    } else if (waveIndex > 8) {
                        enemyVx[i] = 0;
                        enemyVy[i] = 5;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 16) {
                        enemyVx[i] = 1;
                        enemyVy[i] = 5;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 20) {
                        enemyVx[i] = 2;
                        enemyVy[i] = 6;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                        break;
                    }
                    enemyVx[i] = -1;
                    enemyVy[i] = 3;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 11:
                    if (waveIndex > 6) {
                        enemyVx[i] = 1;
                        enemyVy[i] = 5;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 12) {
                        enemyVx[i] = -2;
                        enemyVy[i] = 6;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 18) {
                        enemyVx[i] = -1;
                        enemyVy[i] = 6;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                        break;
                    }
                    enemyVx[i] = 1;
                    enemyVy[i] = 4;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 12:
                    // Types 12 to 14 move at constant speeds; 13 and 14 creep down 1 pixel per
                    // tick.
                    enemyVx[i] = 7;
                    enemyVy[i] = 10;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 13:
                    enemyVx[i] = 0;
                    enemyVy[i] = 1;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 14:
                    enemyVx[i] = 0;
                    enemyVy[i] = 1;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 15:
                    // Type 15 works like type 4 but ends its descent at y 120.
                    if (enemyY[i] >= 120 && enemyPhase[i] == 2) {
                        enemyY[i] = 120;
                        if (enemyX[i] > playerX) {
                            enemyPhase[i] = 3;
                        } else if (enemyX[i] < playerX) {
                            enemyPhase[i] = 4;
                        }
                    } else if (enemyY[i] < 120) {
                        enemyVy[i] = 4;
                        enemyY[i] += enemyVy[i];
                    }
                    if (enemyX[i] > playerX && frame % 2 == 0) {
                        enemyPhase[i] = 3;
                        enemyX[i]--;
                    }
                    if (enemyX[i] < playerX && frame % 2 == 0) {
                        enemyPhase[i] = 4;
                        enemyX[i]++;
                    }
                    if (enemyX[i] == playerX) {
                        enemyPhase[i] = 0;
                        break;
                    }
                    break;
                case 16:
                    // Type 16 dives left, and faster once waveIndex passes 4.
                    if (waveIndex > 4) {
                        enemyVx[i] = -7;
                        enemyVy[i] = 10;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                        break;
                    }
                    enemyVx[i] = -4;
                    enemyVy[i] = 6;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 17:
                    if (waveIndex > 6) {
                        enemyVx[i] = 1;
                        enemyVy[i] = 5;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 12) {
                        enemyVx[i] = -1;
                        enemyVy[i] = 6;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                        break;
                    }
                    enemyVx[i] = 0;
                    enemyVy[i] = 4;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                case 18:
                    if (waveIndex > 5) {
                        enemyVx[i] = -1;
                        enemyVy[i] = 5;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                    }
                    if (waveIndex > 10) {
                        enemyVx[i] = 0;
                        enemyVy[i] = 6;
                        enemyX[i] += enemyVx[i];
                        enemyY[i] += enemyVy[i];
                        break;
                    }
                    enemyVx[i] = 0;
                    enemyVy[i] = 4;
                    enemyX[i] += enemyVx[i];
                    enemyY[i] += enemyVy[i];
                    break;
                default:
                    break;
            }
        }
    }

    // ==================================================================
    // KILL ENEMY & SPAWN DROPS
    // ==================================================================

    private void killEnemy(int i) {
        // Drops the enemy's item, adds its score and starts the explosion. enemyType 0 with
        // explosion 0 keeps the slot reserved until drawEnemies has counted it to 18.
        switch (enemyDrop[i]) {
            case 0:
                spawnItem(0, enemyX[i], enemyY[i]);
                break;
            case 1:
                spawnItem(1, enemyX[i], enemyY[i]);
                break;
            case 4:
                spawnItem(4, enemyX[i], enemyY[i]);
                break;
        }
        int points = enemyScore[i];
        score += points;
        if (score > bestScore) bestScore = score;
        enemyActive[i] = false;
        enemyExplosion[i] = 0;
        enemyType[i] = 0;
    }

    // ==================================================================
    // UTILITY
    // ==================================================================

    protected final void addBullet(int type, int x, int y, int speed, int direction) {
        // Takes the first free of 100 slots and drops the bullet if none is free. Despite the
        // parameter names, speed is stored as the x velocity and direction as the y velocity, both
        // in tenths of a pixel per tick.
        for (int i = 0; i < 100; i++) {
            if (!bulletActive[i]) {
                bulletActive[i] = true;
                bulletKind[i] = type;
                bulletX[i] = x * 10;
                bulletY[i] = y * 10;
                bulletVX[i] = speed;
                bulletVY[i] = direction;
                return;
            }
        }
    }

	/**
	 * Runs from paint: bursts kind-3 bullets, removes stray ones, lets the side guns block
	 * bullets, hits the player, then draws each bullet's cell.
	 */
	private void processBullets(Graphics graphics) {
		// Update bullets
		for (int i = 0; i < 100; i++) {
			if (!this.bulletActive[i]) {
				continue;
			}
			if (this.bulletKind[i] == 3) {
				// A kind-3 bullet bursts into 16 fragments once it reaches the lower area
				if (this.bulletY[i] / 10 >= 160) {
					int cx = this.bulletX[i] / 10;
					int cy = this.bulletY[i] / 10;
					// Sixteen fragments along every second ring entry, doubled: entry 0 gives (20,
					// 0) tenths, 2 pixels per tick to the right.
					this.addBullet(5, cx, cy, this.offsetX[0] << 1, this.offsetY[0] << 1);
					this.addBullet(5, cx, cy, this.offsetX[2] << 1, this.offsetY[2] << 1);
					this.addBullet(5, cx, cy, this.offsetX[4] << 1, this.offsetY[4] << 1);
					this.addBullet(5, cx, cy, this.offsetX[6] << 1, this.offsetY[6] << 1);
					this.addBullet(5, cx, cy, this.offsetX[8] << 1, this.offsetY[8] << 1);
					this.addBullet(5, cx, cy, this.offsetX[10] << 1, this.offsetY[10] << 1);
					this.addBullet(5, cx, cy, this.offsetX[12] << 1, this.offsetY[12] << 1);
					this.addBullet(5, cx, cy, this.offsetX[14] << 1, this.offsetY[14] << 1);
					this.addBullet(5, cx, cy, this.offsetX[16] << 1, this.offsetY[16] << 1);
					this.addBullet(5, cx, cy, this.offsetX[18] << 1, this.offsetY[18] << 1);
					this.addBullet(5, cx, cy, this.offsetX[20] << 1, this.offsetY[20] << 1);
					this.addBullet(5, cx, cy, this.offsetX[22] << 1, this.offsetY[22] << 1);
					this.addBullet(5, cx, cy, this.offsetX[24] << 1, this.offsetY[24] << 1);
					this.addBullet(5, cx, cy, this.offsetX[26] << 1, this.offsetY[26] << 1);
					this.addBullet(5, cx, cy, this.offsetX[28] << 1, this.offsetY[28] << 1);
					this.addBullet(5, cx, cy, this.offsetX[30] << 1, this.offsetY[30] << 1);
					this.bulletActive[i] = false;
				}
			}
			// Bounds are in tenths, so a bullet is dropped once it is more than 10 pixels outside
			// the screen.
			if (this.bulletX[i] < -100 || this.bulletX[i] > (this.screenWidth * 10) + 100 || this.bulletY[i] < -100 || this.bulletY[i] > (this.height * 10) + 100) {
				this.bulletActive[i] = false;
				continue;
			} else {
				if (this.playerAlive && Math.abs(this.bulletX[i] / 10 - this.gunXs[0]) <= 8 && Math.abs(this.bulletY[i] / 10 - this.gunYs[0]) <= 5) {
					this.bulletActive[i] = false;
					continue;
				} else {
					if (this.playerAlive && Math.abs(this.bulletX[i] / 10 - this.gunXs[1]) <= 8 && Math.abs(this.bulletY[i] / 10 - this.gunYs[1]) <= 5) {
						this.bulletActive[i] = false;
						continue;
					}
				}
				// Player box: 10 pixels across and 12 up or down; a hit while immune still uses up
				// the bullet.
				if (this.playerAlive && Math.abs(this.bulletX[i] / 10 - this.playerX) <= 10 && Math.abs(this.bulletY[i] / 10 - this.playerY) <= 12) {
					this.bulletActive[i] = false;
					this.onPlayerHit();
					continue;
				} else if (this.bossDestroyed) {
					this.bulletActive[i] = false;
					continue;
				}
			}
		}
		// Draw bullets
		for (int i = 0; i < 100; i++) {
			// Kinds above 7 have no image and are skipped.
			if (!this.bulletActive[i] || this.bulletKind[i] > 7) {
				continue;
			}
			switch (this.bulletKind[i]) {
				case 1: {
					graphics.setClip(this.bulletX[i] / 10 - 5, this.bulletY[i] / 10 - 4, 10, 8);
					if (this.frame % 4 < 2) {
						graphics.drawImage(this.bulletImages[1], this.bulletX[i] / 10 - 5, this.bulletY[i] / 10 - 4, Graphics.TOP | Graphics.LEFT);
					} else {
						graphics.drawImage(this.bulletImages[1], this.bulletX[i] / 10 - 15, this.bulletY[i] / 10 - 4, Graphics.TOP | Graphics.LEFT);
					}
					break;
				}
				case 2: {
					graphics.setClip(this.bulletX[i] / 10 - 5, this.bulletY[i] / 10 - 1, 10, 3);
					if (this.frame % 4 < 2) {
						graphics.drawImage(this.bulletImages[2], this.bulletX[i] / 10 - 5, this.bulletY[i] / 10 - 1, Graphics.TOP | Graphics.LEFT);
					} else {
						graphics.drawImage(this.bulletImages[2], this.bulletX[i] / 10 - 5, this.bulletY[i] / 10 - 4, Graphics.TOP | Graphics.LEFT);
					}
					break;
				}
				case 3: {
					graphics.setClip(this.bulletX[i] / 10 - 8, this.bulletY[i] / 10 - 8, 17, 17);
					if (this.frame % 4 < 2) {
						graphics.drawImage(this.bulletImages[3], this.bulletX[i] / 10 - 8, this.bulletY[i] / 10 - 8, Graphics.TOP | Graphics.LEFT);
					} else {
						graphics.drawImage(this.bulletImages[3], this.bulletX[i] / 10 - 25, this.bulletY[i] / 10 - 8, Graphics.TOP | Graphics.LEFT);
					}
					break;
				}
				case 4: {
					graphics.setClip(this.bulletX[i] / 10 - 1, this.bulletY[i] / 10 - 5, 3, 10);
					if (this.frame % 4 < 2) {
						graphics.drawImage(this.bulletImages[4], this.bulletX[i] / 10 - 1, this.bulletY[i] / 10 - 5, Graphics.TOP | Graphics.LEFT);
					} else {
						graphics.drawImage(this.bulletImages[4], this.bulletX[i] / 10 - 4, this.bulletY[i] / 10 - 5, Graphics.TOP | Graphics.LEFT);
					}
					break;
				}
				case 5: {
					graphics.setClip(this.bulletX[i] / 10 - 2, this.bulletY[i] / 10 - 2, 5, 5);
					graphics.drawImage(this.bulletImages[5], this.bulletX[i] / 10 - 2, this.bulletY[i] / 10 - 2, Graphics.TOP | Graphics.LEFT);
					break;
				}
				case 6: {
					graphics.setClip(this.bulletX[i] / 10 - 3, this.bulletY[i] / 10 - 3, 6, 7);
					// Kind 6 cycles four 6-pixel cells, two frames each.
					if (this.frame % 8 < 2) {
						graphics.drawImage(this.bulletImages[6], this.bulletX[i] / 10 - 3, this.bulletY[i] / 10 - 3, Graphics.TOP | Graphics.LEFT);
					} else if (this.frame % 8 < 4 && this.frame % 8 >= 2) {
						graphics.drawImage(this.bulletImages[6], this.bulletX[i] / 10 - 9, this.bulletY[i] / 10 - 3, Graphics.TOP | Graphics.LEFT);
					} else if (this.frame % 8 < 6 && this.frame % 8 >= 4) {
						graphics.drawImage(this.bulletImages[6], this.bulletX[i] / 10 - 15, this.bulletY[i] / 10 - 3, Graphics.TOP | Graphics.LEFT);
					} else if (this.frame % 8 < 8 && this.frame % 8 >= 6) {
						graphics.drawImage(this.bulletImages[6], this.bulletX[i] / 10 - 21, this.bulletY[i] / 10 - 3, Graphics.TOP | Graphics.LEFT);
					}
					break;
				}
				case 7: {
					graphics.setClip(this.bulletX[i] / 10, this.bulletY[i] / 10, 16, 16);
					if (this.frame % 4 < 2) {
						graphics.drawImage(this.bulletImages[7], this.bulletX[i] / 10, this.bulletY[i] / 10, Graphics.TOP | Graphics.LEFT);
					} else {
						graphics.drawImage(this.bulletImages[7], this.bulletX[i] / 10 - 16, this.bulletY[i] / 10, Graphics.TOP | Graphics.LEFT);
					}
					break;
				}
				default: {
					graphics.drawImage(this.bulletImages[this.bulletKind[i]], this.bulletX[i] / 10, this.bulletY[i] / 10, Graphics.HCENTER | Graphics.VCENTER);
					break;
				}
			}
			graphics.setClip(0, 0, this.screenWidth, this.height);
		}
	}

	/**
	 * Draws each active item through an 18-pixel clip; kinds 1 and 4 show the cell for the choice
	 * a pickup would give at this frame.
	 */
	private void drawItems(Graphics graphics) {
		for (int i = 0; i < this.itemActive.length; i++) {
			graphics.setClip(this.itemX[i] - 9, this.itemY[i] - 9, 18, 18);
			if (this.itemActive[i]) {
				switch (this.itemKind[i]) {
					case 0: {
						graphics.drawImage(itemImage, this.itemX[i] - 9, this.itemY[i] - 9, Graphics.TOP | Graphics.LEFT);
						break;
					}
					case 1: {
						if (this.frame % 150 <= 50) {
							graphics.drawImage(itemImage, this.itemX[i] - 9 - 18, this.itemY[i] - 9, Graphics.TOP | Graphics.LEFT);
						} else if (this.frame % 150 <= 100) {
							graphics.drawImage(itemImage, this.itemX[i] - 9 - 36, this.itemY[i] - 9, Graphics.TOP | Graphics.LEFT);
						} else if (this.frame % 150 <= 150) {
							graphics.drawImage(itemImage, this.itemX[i] - 9 - 54, this.itemY[i] - 9, Graphics.TOP | Graphics.LEFT);
						}
						break;
					}
					case 4: {
						graphics.setClip(this.itemX[i] - 13, this.itemY[i] - 11, 25, 21);
						if (this.frame % 120 < 40) {
							graphics.drawImage(bombItemImage, this.itemX[i] - 13, this.itemY[i] - 11, Graphics.TOP | Graphics.LEFT);
						} else if (this.frame % 120 < 80) {
							graphics.drawImage(bombItemImage, this.itemX[i] - 13 - 25, this.itemY[i] - 11, Graphics.TOP | Graphics.LEFT);
						} else if (this.frame % 120 < 120) {
							graphics.drawImage(bombItemImage, this.itemX[i] - 13 - 50, this.itemY[i] - 11, Graphics.TOP | Graphics.LEFT);
						}
						break;
					}
					default:
						break;
				}
			}
		}
		graphics.setClip(0, 0, this.screenWidth, this.height);
	}

	/**
	 * Takes the first free of 10 slots and starts the drift loop at phase 8 with 4 moves; the item
	 * is dropped if all slots are in use.
	 */
	private void spawnItem(int kind, int x, int y) {
		for (int i = 0; i < this.itemActive.length; i++) {
			if (!this.itemActive[i]) {
				this.itemActive[i] = true;
				this.itemKind[i] = kind;
				this.itemPhase[i] = 8;
				this.itemTimer[i] = 4;
				this.itemX[i] = x;
				this.itemY[i] = y;
				break;
			}
		}
	}

	/**
	 * Aims from (bx, by) at (tx, ty): the longer axis gets 9 and the shorter 9 * short / long by
	 * integer division, then both are multiplied by 4 into tenths per tick. From (100, 50) to (60,
	 * 150): vy = 9 and vx = -(40 * 9 / 100) = -3, returned as (-12, 36). Equal distances give ±36
	 * on both axes, and the same point gives (36, 36).
	 */
	public static int[] computeVelocity(int bx, int by, int tx, int ty, int extra) {
		int vx = 0;
		int vy = 0;
		if (Math.abs(bx - tx) > Math.abs(by - ty)) {
			if (tx < bx) {
				vx = -9;
			} else {
				vx = 9;
			}
			if (ty < by) {
				vy = -(Math.abs(by - ty) * 9 / Math.abs(bx - tx));
			} else {
				vy = Math.abs(by - ty) * 9 / Math.abs(bx - tx);
			}
		} else if (Math.abs(bx - tx) < Math.abs(by - ty)) {
			if (ty < by) {
				vy = -9;
			} else {
				vy = 9;
			}
			if (tx < bx) {
				vx = -(Math.abs(bx - tx) * 9 / Math.abs(by - ty));
			} else {
				vx = Math.abs(bx - tx) * 9 / Math.abs(by - ty);
			}
		} else {
			if (ty < by) {
				vy = -9;
			} else {
				vy = 9;
			}
			if (tx < bx) {
				vx = -9;
			} else {
				vx = 9;
			}
		}
		vx <<= 2;
		vy <<= 2;
		return new int[]{vx, vy};
	}

	private static void drawWhiteText(String str, int x, int y, int anchor, Graphics g) {
		g.setColor(0xFFFFFF);
		g.drawString(str, x, y, anchor);
	}

	/**
	 * Draws a black shadow 2 pixels down and right, four copies 1 pixel off in outlineColor, then
	 * the text itself; callers here pass a white outline and black text.
	 */
	private static void drawOutlinedText(Graphics g, int outlineColor, int textColor, String str, int x, int y, int anchor) {
		g.setColor(0x000000);
		g.drawString(str, x + 2, y + 2, anchor);
		g.setColor(outlineColor);
		g.drawString(str, x - 1, y, anchor);
		g.drawString(str, x + 1, y, anchor);
		g.drawString(str, x, y - 1, anchor);
		g.drawString(str, x, y + 1, anchor);
		g.setColor(textColor);
		g.drawString(str, x, y, anchor);
	}

	/**
	 * Writes the current score as one int to record 1, or adds the first record if the store is
	 * empty, matching what the constructor reads; errors are logged and the save is lost.
	 */
	private void saveScore() {
		try {
			RecordStore store = RecordStore.openRecordStore("dycxj", true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(stream);
			out.writeInt(this.score);
			byte[] data = stream.toByteArray();
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			stream.close();
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Can't save Role RMS");
		}
	}

	/**
	 * Flips the music flag, parking a true value in musicWasOn so a second call restores it; when
	 * both are off it does nothing.
	 */
	private void toggleMusic() {
		this.stopSound();
		if (this.musicOn) {
			this.musicWasOn = 1;
			this.musicOn = false;
			return;
		}
		if (this.musicWasOn == 1) {
			this.musicOn = true;
			this.musicWasOn = 0;
		}
	}

	/**
	 * Link page: black fill, the back image, three centred lines spaced by the font height plus 2
	 * around mid-screen, and soft-key labels in the bottom corners.
	 */
	private void drawMoreGames(Graphics graphics) {
		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, this.screenWidth, this.height);
		graphics.setColor(-1);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawImage(this.backImage, 0, 0, 0);
		graphics.drawString("\u66f4\u591a\u7cbe\u5f69\u6e38\u620f", this.screenWidth >> 1, (this.height >> 1) - fontHeight - 2, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString("\u5c3d\u5728\u6e38\u620f\u9891\u9053", this.screenWidth >> 1, this.height >> 1, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString("wap.portal.example", this.screenWidth >> 1, (this.height >> 1) + fontHeight + 2, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString("\u9000\u51fa", 0, this.height, Graphics.BOTTOM | Graphics.LEFT);
		graphics.drawString("\u786e\u5b9a", this.screenWidth, this.height, Graphics.BOTTOM | Graphics.RIGHT);
	}

	// Builds the channel address, appending the suffix stored in the "/u" resource when present
	private String buildChannelUrl() {
		String url = "http://go.portal.example/gcomm1/portal/spchannel.do?url=http://games.portal.example/wap/s.do?j=3channel";
		DataInputStream dataInputStream = null;
		try {
			// readUTF expects a two-byte length followed by modified UTF-8. A missing resource
			// leaves the base address, and a read error is logged and also leaves it.
			InputStream resourceAsStream = getClass().getResourceAsStream("/u");
			if (resourceAsStream != null) {
				dataInputStream = new DataInputStream(resourceAsStream);
				String suffix = dataInputStream.readUTF();
				url = url + suffix;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (dataInputStream != null) {
				try {
					dataInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return url;
	}
}
