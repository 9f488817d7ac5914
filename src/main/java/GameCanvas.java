import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {

    private GameMidlet midlet;      // 主类
    public Thread gameThread;
    private Random random;
    private Sprite dinghai;
    private Sprite boss;
    private boolean run = true;
    private int state = 0;
    private int enemyTimer = 0;
    private int frame = 0;
    private int blinkFrameTick = 0;
    private int delay2 = 0;
    private final int screenWidth;
    private final int height;
    private int delay3 = 0;
    private boolean paused2 = false;
    private int touchjudgement;
    private final int[] offsetX = {10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2};
    private final int[] offsetY = {0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10};
    private final int[] anchorXs = {0, 0, 60, 118, 120, 118};
    private final int[] anchorYs = {0, 0, 122, 66, 72, 66};
    private final int[] frameXs = {0, 0, 30, 59, 27, 59};
    private final int[] frameYs = {0, 0, 60, 33, 27, 33};
    private static Image backgroundImage;
    private static Image loadingImage;
    private static Image arrowImage;
    private static Image gaugeImage;
    private static Image successImage;
    private static Image successTextImage;
    private int levelIndex = 1;
    private static Image dekuangImage;
    private static Image stageImage;
    private static Image bulletImage;
    private static Image bombImage;
    private static Image readyText;
    private static Image bigBombIcon;
    private static Image slotFull;
    private static Image largeBombIcon;
    private static Image enemyImage;
    private static Image bulletImage2;
    private static Image[] digitImages = new Image[4];
    private static Image sideImage;
    private static Image gameOverImage;
    private static Image beamImage;
    private static Image hudImage;
    private int flashCounter = 0;
    private int playerX;
    private int playerY;
    private int[] gunXs = new int[2];
    private int[] ammoCounts = new int[2];
    private int maxSpeed = 4;
    private boolean active2 = true;
    private int chargeCounter = 0;
    private int comboTimer = 0;
    private int lives = 5;
    private int bombCount = 3;
    private int score = 0;
    private int highScore = 0;
    private int delay = 0;
    private int attackPattern;
    private int weaponLevel = 1;
    private int[] bulletX2 = new int[60];
    private int[] bulletX3 = new int[60];
    private int[] bulletY = new int[60];
    private int[] bulletType = new int[60];
    private int[] bulletDir = new int[60];
    private boolean[] bulletActive = new boolean[60];
    private int[] bulletKind2 = new int[60];
    private int bgPhase1;
    private int bgPhase2;
    private int hitFlash;
    private int coinX;
    private int coinY;
    private int coinTimer;
    private int bonusCount;
    private int difficultyX;
    private int bonusTimer;
    private boolean gameOver = false;
    private boolean bossDefeated = false;
    private boolean levelCleared = false;
    private boolean moveDown = false;
    private static Image[] enemyImages = new Image[18];
    private static Image bombIconImage;
    private static Image enemyBombImage;
    private boolean[] enemyActive = new boolean[20];
    private int[] enemyType = new int[20];
    private int[] enemyX = new int[20];
    private int[] enemyY = new int[20];
    private int[] itemType = new int[20];
    private int[] itemTimer = new int[20];
    private int[] itemScore = new int[20];
    private int[] enemyWidth = new int[20];
    private int[] enemyHeight = new int[20];
    private int[] cooldown = new int[20];
    private int[] itemPhase = new int[20];
    private int[] drawType = new int[20];
    private int[] enemyLastY = new int[20];
    private int[] age = new int[20];
    private Image[] comboImages = new Image[8];
    private boolean[] active = new boolean[100];
    private int[] bulletKind = new int[100];
    private int[] bulletX = new int[100];
    private int[] bulletY2 = new int[100];
    private int[] bulletVX = new int[100];
    private int[] bulletVY = new int[100];
    private int[] aimVector = new int[2];
    private boolean[] bossAlive = new boolean[10];
    private static Image itemImage;
    private static Image explosionImage;
    private static Image levelImage;
    private int[] bossX = new int[10];
    private int[] bossY = new int[10];
    private int[] bossVx = new int[10];
    private int[] bossVy = new int[10];
    private int[] bossFrame = new int[10];
    private int[] bossPhase = new int[10];
    private int[] bossTimer = new int[10];
    private static Image bgImage;
    private int introTimer = 200;
    private int endingTimer = 0;
    private int bombs = 0;
    private int cursorS350 = 0;
    private static Image logoPart1;
    private static Image logoPart2;
    private static Image cpImage;
    private static Image hintImage;
    private int stage = 1;
    private boolean invulnerable = false;
    private boolean bonusPending = false;
    private int[] highScores = null;
    private int bonusCount2;
    private boolean bossSpawned = false;
    private boolean bossDefeated2 = false;
    private int charge = 0;
    private boolean finalPhase = false;
    public boolean paused3 = false;
    private boolean extendedGauge = false;
    boolean active3 = true;
    public int difficulty = 0;
    private final int[] cheatSequence = {0, 50, 50, 56, 56, 52, 54, 52, 54, 53, 0};
    private int cheatIndex = 0;
    private boolean cheatActivated = false;
    private int cheatTimer = 0;
    private int enemiesSpawned = 0;
    private int frameCount = 0;
    private int cycle = 0;
    private int aboutPage;
    private int[] rewards = new int[3];
    private int menuRow;
    private int autoFire;
    private int previousState;
    private static Font font;
    private static int fontHeight = (font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)).getHeight();

    private Image backImage;
    private int backMode;

    static {
        font.charWidth('\u597d');
    }

    public GameCanvas(GameMidlet midlet) {
        setFullScreenMode(true);

        // load the saved high score
        try {
            RecordStore recordStore = RecordStore.openRecordStore("dycxj", true);
            if (recordStore.getNumRecords() > 0) {
                ByteArrayInputStream boyte = new ByteArrayInputStream(recordStore.getRecord(1));
                DataInputStream data = new DataInputStream(boyte);
                this.highScore = data.readInt();
                data.close();
                boyte.close();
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
        initResources();
        gameThread = new Thread(this);
    }

    private void initResources() {
        state = 1;
        for (int i = 0; i < bulletX2.length; i++) {
            bulletType[i] = 0;
            bulletDir[i] = -24;
        }
        for (int j = 0; j < 20; ++j) {
            enemyLastY[j] = 99;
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

    private void changeState(int temp) {
        switch (temp) {
            case 2: {
                successImage = null;
                successTextImage = null;
                loadingImage = null;
                System.gc();

                try {
                    if (backgroundImage == null) {
                        backgroundImage = Image.createImage("/title.png");
                    }
                    if (gaugeImage == null) {
                        gaugeImage = Image.createImage("/menu.png");
                    }
                    if (arrowImage == null) {
                        arrowImage = Image.createImage("/arrow.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 8: {
                gaugeImage = null;
                backgroundImage = null;
                loadingImage = null;
                arrowImage = null;

                try {
                    if (stageImage == null) {
                        stageImage = Image.createImage("/stage" + stage + ".png");
                    }
                    if (bigBombIcon == null) {
                        bigBombIcon = Image.createImage("/bbombbiao.png");
                    }
                    if (slotFull == null) {
                        slotFull = Image.createImage("/sbombbiao.png");
                    }
                    if (largeBombIcon == null) {
                        largeBombIcon = Image.createImage("/lbombbiao.png");
                    }
                    if (hintImage == null) {
                        hintImage = Image.createImage("/tishizi.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 12: {
                if (stage == 1) {

                    if (frame / 24 < 15) {

                        this.lives = 5;
                    }
                    if (frame / 24 >= 15 && frame / 24 <= 20) {

                        this.attackPattern = 1;
                        this.lives = 5;
                    }
                    if (frame / 24 >= 21 && frame / 24 <= 25) {
                        this.weaponLevel = 2;

                        this.lives = 5;
                    }
                    if (frame / 24 >= 26 && frame / 24 <= 30) {
                        this.rewards[0] = 1;

                        this.lives = 5;
                    }
                    if (frame / 24 >= 31) {
                        this.lives = 6;
                    }
                }
                if (stage == 2) {
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 80 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 85) {
                        attackPattern = 2;
                    }
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 86 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 90) {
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
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 91 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 95) {
                        if (bombCount <= 0) {
                            this.bombCount = 1;
                            rewards[0] = 1;
                        } else if (bombCount == 1) {
                            this.bombCount = 2;
                            rewards[1] = 1;
                        } else if (bombCount == 2) {
                            this.bombCount = 3;
                            rewards[2] = 1;
                        } else if (bombCount == 3) {
                            this.bombCount = 3;
                            rewards[2] = 1;
                        }

                    }
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 96 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 100) {
                        this.lives++;
                    }

                }
                if (stage == 3) {
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 80 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 85) {
                        attackPattern = 0;
                    }
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 86 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 90) {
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
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 91 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 95) {
                        if (bombCount <= 0) {
                            this.bombCount = 1;
                            rewards[0] = 1;
                        } else if (bombCount == 1) {
                            this.bombCount = 2;
                            rewards[1] = 1;
                        } else if (bombCount == 2) {
                            this.bombCount = 3;
                            rewards[2] = 1;
                        } else if (bombCount == 3) {
                            this.bombCount = 3;
                            rewards[2] = 1;
                        }

                    }
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 96 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 100) {
                        this.lives++;
                    }

                }
                if (stage == 4) {
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 80 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 85) {
                        attackPattern = 1;
                    }
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 86 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 90) {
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
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 91 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 95) {

                        if (bombCount <= 0) {
                            this.bombCount = 1;
                            rewards[0] = 1;
                        } else if (bombCount == 1) {
                            this.bombCount = 2;
                            rewards[1] = 1;
                        } else if (bombCount == 2) {
                            this.bombCount = 3;
                            rewards[2] = 1;
                        } else if (bombCount == 3) {
                            this.bombCount = 3;
                            rewards[2] = 1;

                        }

                    }
                    if (((cycle << 10) * 100 / this.enemiesSpawned >> 10) >= 96 && ((cycle << 10) * 100 / this.enemiesSpawned >> 10) <= 100) {
                        this.lives++;
                    }

                }
                break;
            }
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
            case 14: {
                this.frameCount = 0;
                this.cycle = 0;

                try {
                    if (loadingImage == null) {
                        loadingImage = Image.createImage("/loading2.png");
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 19: {
                this.togglePause2();
                break;
            }
            case 16:
            case 24: {
                stageImage = null;
                loadingImage = null;

                try {
                    if (backgroundImage == null) {
                        backgroundImage = Image.createImage("/title.png");
                    }
                    if (gaugeImage == null) {
                        gaugeImage = Image.createImage("/menu.png");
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
        state = temp;
    }

}
