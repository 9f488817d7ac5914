import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable {

    private GameMidlet midlet;
    public Thread gameThread;
    private boolean running = true;
    private int enemyTimer = 0;
    private int frame = 0;
    private final int screenWidth;
    private final int height;
    private int delay3 = 0;
    private int playerX;
    private int score;
    private boolean[] enemyActive;
    private int[] enemyType;
    private int[] enemyX;
    private int[] enemyY;
    private int[] itemType;
    private int[] itemTimer;
    private int[] itemScore;
    private int[] enemyWidth;
    private int[] enemyHeight;
    private int[] cooldown;
    private int[] itemPhase;
    private int[] drawType;
    private int[] enemyLastY;
    private int[] age;
    private boolean[] active;
    private int[] bulletKind;
    private int[] bulletX;
    private int[] bulletY2;
    private int[] bulletVX;
    private int[] bulletVY;
    private int bonusCount2;
    public boolean paused;
    boolean active3;
    public int difficulty;

    // ==================================================================
    // ENEMY SPAWNING
    // ==================================================================

    private void spawnEnemy(int type, int x, int y, int target, int targetType) {
        // Per-type tables, indexed by enemy type
        int[] w = new int[19]; w[1]=27; w[2]=25; w[4]=46; w[6]=25; w[7]=20; w[8]=14; w[9]=25; w[10]=16; w[11]=14; w[12]=19; w[13]=20; w[14]=18; w[15]=25; w[16]=15; w[17]=12; w[18]=16;
        int[] h = new int[19]; h[1]=21; h[2]=17; h[4]=33; h[6]=17; h[7]=20; h[8]=17; h[9]=17; h[10]=17; h[11]=17; h[12]=18; h[13]=29; h[14]=56; h[15]=24; h[16]=16; h[17]=15; h[18]=16;
        int[] canvas = new int[19]; canvas[1]=100; canvas[2]=100; canvas[4]=200; canvas[6]=150; canvas[7]=200; canvas[8]=500; canvas[9]=100; canvas[10]=150; canvas[11]=150; canvas[12]=150; canvas[13]=150; canvas[14]=200; canvas[15]=200; canvas[16]=100; canvas[17]=100; canvas[18]=100;
        int[] cooldown = new int[19]; cooldown[1]=2; cooldown[2]=2; cooldown[3]=8000; cooldown[4]=100; cooldown[5]=8000; cooldown[6]=24; cooldown[7]=2; cooldown[8]=8000; cooldown[9]=2; cooldown[10]=8000; cooldown[11]=8000; cooldown[12]=8000; cooldown[13]=12; cooldown[14]=60; cooldown[15]=80; cooldown[16]=8000; cooldown[17]=8000; cooldown[18]=8000;
        for (int i = 0; i < 20; i++) {
            if (enemyType[i] == 0 && enemyLastY[i] >= 18) {
                enemyActive[i] = true;
                enemyLastY[i] = 99;
                enemyType[i] = type;
                itemType[i] = target;
                enemyWidth[i] = w[type];
                enemyHeight[i] = h[type];
                itemPhase[i] = canvas[type];
                this.cooldown[i] = cooldown[type];
                enemyX[i] = x;
                enemyY[i] = y;
                drawType[i] = targetType;
                age[i] = 0;
                return;
            }
        }
    }

    private void SpawnEnemy(int type, int x, int y, int unused) {
        spawnEnemy(type, x, y, 2, 99);
    }

    private void SpawnEnemyWithOptions(int type, int x, int y, int target, int targetType) {
        spawnEnemy(type, x, y, target, targetType);
    }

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
                    switch (itemType[i]) {
                        case 3:
                            itemTimer[i] = 4;
                            itemScore[i] = 0;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyX[i] >= screenWidth / 2 - 10) {
                                enemyX[i] = screenWidth / 2 - 10;
                                itemType[i] = 4;
                            }
                            break;
                        case 4:
                            itemTimer[i] = 2;
                            itemScore[i] = 2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyX[i] >= screenWidth / 2 - 5) {
                                enemyX[i] = screenWidth / 2 - 5;
                                itemType[i] = 5;
                            }
                            break;
                        case 5:
                            itemTimer[i] = 1;
                            itemScore[i] = 3;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyX[i] >= screenWidth / 2) {
                                enemyX[i] = screenWidth / 2;
                                itemType[i] = 6;
                            }
                            break;
                        case 6:
                            itemTimer[i] = 0;
                            itemScore[i] = 4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 3) {
                                enemyY[i] = height / 3;
                                itemType[i] = 7;
                            }
                            break;
                        case 7:
                            itemTimer[i] = -1;
                            itemScore[i] = 3;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 3 + 5) {
                                enemyY[i] = height / 3 + 5;
                                itemType[i] = 8;
                            }
                            break;
                        case 8:
                            itemTimer[i] = -2;
                            itemScore[i] = 2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 3 + 10) {
                                enemyY[i] = height / 3 + 10;
                                itemType[i] = 9;
                            }
                            break;
                        case 9:
                            itemTimer[i] = -3;
                            itemScore[i] = 0;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                    }
                    break;
                case 2:
                    switch (itemType[i]) {
                        case 1:
                            itemTimer[i] = 0;
                            itemScore[i] = 3;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 10) {
                                enemyY[i] = height / 2 + 10;
                                itemType[i] = 4;
                            }
                            break;
                        case 2:
                            itemTimer[i] = 0;
                            itemScore[i] = 4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2) {
                                enemyY[i] = height / 2;
                                itemType[i] = 1;
                            }
                            break;
                        case 4:
                            itemTimer[i] = 0;
                            itemScore[i] = 2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 15) {
                                enemyY[i] = height / 2 + 15;
                                itemType[i] = 7;
                            }
                            break;
                        case 7:
                            itemTimer[i] = 0;
                            itemScore[i] = 2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 17) {
                                enemyY[i] = height / 2 + 17;
                                itemType[i] = 8;
                            }
                            break;
                        case 8:
                            itemTimer[i] = 0;
                            itemScore[i] = -3;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                    }
                    break;
                case 4:
                    if (enemyY[i] >= 60 && itemType[i] == 2) {
                        enemyY[i] = 60;
                        if (enemyX[i] > playerX) {
                            itemType[i] = 3;
                        } else if (enemyX[i] < playerX) {
                            itemType[i] = 4;
                        }
                    } else if (enemyY[i] < 60) {
                        itemScore[i] = 4;
                        enemyY[i] += itemScore[i];
                    }
                    if (enemyX[i] > playerX && frame % 2 == 0) {
                        itemType[i] = 3;
                        enemyX[i]--;
                    }
                    if (enemyX[i] < playerX && frame % 2 == 0) {
                        itemType[i] = 4;
                        enemyX[i]++;
                    }
                    if (enemyX[i] == playerX) {
                        itemType[i] = 0;
                        break;
                    }
                    break;
                case 6:
                    if (enemyX[i] <= screenWidth / 2) {
                        itemTimer[i] = 1;
                    } else {
                        itemTimer[i] = -1;
                    }
                    switch (itemType[i]) {
                        case 1:
                            itemScore[i] = 4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 10) {
                                enemyY[i] = height / 2 + 10;
                                itemType[i] = 4;
                            }
                            break;
                        case 2:
                            itemScore[i] = 5;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2) {
                                enemyY[i] = height / 2;
                                itemType[i] = 1;
                            }
                            break;
                        case 4:
                            itemScore[i] = 3;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 15) {
                                enemyY[i] = height / 2 + 15;
                                itemType[i] = 7;
                            }
                            break;
                        case 7:
                            itemScore[i] = 2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 17) {
                                enemyY[i] = height / 2 + 17;
                                itemType[i] = 8;
                            }
                            break;
                        case 8:
                            itemScore[i] = -4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                    }
                    break;
                case 7:
                    switch (itemType[i]) {
                        case 2:
                            itemTimer[i] = 0;
                            itemScore[i] = 4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                        case 4:
                            itemTimer[i] = 0;
                            itemScore[i] = 4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                        case 6:
                            itemTimer[i] = 0;
                            itemScore[i] = 4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                        case 8:
                            itemTimer[i] = 0;
                            itemScore[i] = 4;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                    }
                    break;
                case 8:
                    if (bonusCount2 > 5) {
                        itemTimer[i] = -1;
                        itemScore[i] = 4;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 10) {
                        itemTimer[i] = 1;
                        itemScore[i] = 5;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 15) {
                        itemTimer[i] = 0;
                        itemScore[i] = 5;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 20) {
                        itemTimer[i] = -1;
                        itemScore[i] = 6;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                        break;
                    }
                    itemTimer[i] = 1;
                    itemScore[i] = 3;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 9:
                    switch (itemType[i]) {
                        case 1:
                            itemTimer[i] = 0;
                            itemScore[i] = 3;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 10) {
                                enemyY[i] = height / 2 + 10;
                                itemType[i] = 4;
                            }
                            break;
                        case 2:
                            itemTimer[i] = 0;
                            itemScore[i] = 3;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2) {
                                enemyY[i] = height / 2;
                                itemType[i] = 1;
                            }
                            break;
                        case 4:
                            itemTimer[i] = 0;
                            itemScore[i] = 2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 15) {
                                enemyY[i] = height / 2 + 15;
                                itemType[i] = 7;
                            }
                            break;
                        case 7:
                            itemTimer[i] = 0;
                            itemScore[i] = 2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            if (enemyY[i] >= height / 2 + 17) {
                                enemyY[i] = height / 2 + 17;
                                itemType[i] = 8;
                            }
                            break;
                        case 8:
                            itemTimer[i] = 0;
                            itemScore[i] = -2;
                            enemyX[i] += itemTimer[i];
                            enemyY[i] += itemScore[i];
                            break;
                    }
                    break;
                case 10:
                    if (bonusCount2 > 4) {
                        itemTimer[i] = -1;
                        itemScore[i] = 4;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    } else if (bonusCount2 > 8) {
                        itemTimer[i] = 0;
                        itemScore[i] = 5;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 16) {
                        itemTimer[i] = 1;
                        itemScore[i] = 5;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 20) {
                        itemTimer[i] = 2;
                        itemScore[i] = 6;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                        break;
                    }
                    itemTimer[i] = -1;
                    itemScore[i] = 3;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 11:
                    if (bonusCount2 > 6) {
                        itemTimer[i] = 1;
                        itemScore[i] = 5;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 12) {
                        itemTimer[i] = -2;
                        itemScore[i] = 6;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 18) {
                        itemTimer[i] = -1;
                        itemScore[i] = 6;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                        break;
                    }
                    itemTimer[i] = 1;
                    itemScore[i] = 4;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 12:
                    itemTimer[i] = 7;
                    itemScore[i] = 10;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 13:
                    itemTimer[i] = 0;
                    itemScore[i] = 1;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 14:
                    itemTimer[i] = 0;
                    itemScore[i] = 1;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 15:
                    if (enemyY[i] >= 120 && itemType[i] == 2) {
                        enemyY[i] = 120;
                        if (enemyX[i] > playerX) {
                            itemType[i] = 3;
                        } else if (enemyX[i] < playerX) {
                            itemType[i] = 4;
                        }
                    } else if (enemyY[i] < 120) {
                        itemScore[i] = 4;
                        enemyY[i] += itemScore[i];
                    }
                    if (enemyX[i] > playerX && frame % 2 == 0) {
                        itemType[i] = 3;
                        enemyX[i]--;
                    }
                    if (enemyX[i] < playerX && frame % 2 == 0) {
                        itemType[i] = 4;
                        enemyX[i]++;
                    }
                    if (enemyX[i] == playerX) {
                        itemType[i] = 0;
                        break;
                    }
                    break;
                case 16:
                    if (bonusCount2 > 4) {
                        itemTimer[i] = -7;
                        itemScore[i] = 10;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                        break;
                    }
                    itemTimer[i] = -4;
                    itemScore[i] = 6;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 17:
                    if (bonusCount2 > 6) {
                        itemTimer[i] = 1;
                        itemScore[i] = 5;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 12) {
                        itemTimer[i] = -1;
                        itemScore[i] = 6;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                        break;
                    }
                    itemTimer[i] = 0;
                    itemScore[i] = 4;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
                    break;
                case 18:
                    if (bonusCount2 > 5) {
                        itemTimer[i] = -1;
                        itemScore[i] = 5;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                    }
                    if (bonusCount2 > 10) {
                        itemTimer[i] = 0;
                        itemScore[i] = 6;
                        enemyX[i] += itemTimer[i];
                        enemyY[i] += itemScore[i];
                        break;
                    }
                    itemTimer[i] = 0;
                    itemScore[i] = 4;
                    enemyX[i] += itemTimer[i];
                    enemyY[i] += itemScore[i];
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
        switch (drawType[i]) {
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
        int points = itemPhase[i];
        score += points;
        if (score > delay3) delay3 = score;
        enemyActive[i] = false;
        enemyLastY[i] = 0;
        enemyType[i] = 0;
    }

    // ==================================================================
    // UTILITY
    // ==================================================================

    protected final void addEffect(int type, int x, int y, int speed, int direction) {
        for (int i = 0; i < 100; i++) {
            if (!active[i]) {
                active[i] = true;
                bulletKind[i] = type;
                bulletX[i] = x * 10;
                bulletY2[i] = y * 10;
                bulletVX[i] = speed;
                bulletVY[i] = direction;
                return;
            }
        }
    }

}
