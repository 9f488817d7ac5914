import java.io.IOException;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
    private GameMidlet midlet;
    public Thread gameThread;
    private Random random;

    private Sprite player;

    private Sprite boss;


    private boolean running = true;



    private int state = 0;


    private int frame = 0;


    private int blinkTick = 0;

    private int delay2 = 0;



    private final int screenWidth;

    private final int height;



    private boolean paused2 = false;

    private int levelIndex;



    private static Image iconImage;

    private static Image stageImage;

    private static Image bulletImage;

    private static Image bombImage;

    private static Image readyText;

    private static Image enemyImage;

    private static Image bulletImage2;

    private static Image numberImage_i[] = new Image[4];

    private static Image lazerHitImage;

    private static Image gameOverImage;

    private static Image beamImage;

    private static Image hudImage;

    private int flashCounter;

    private int playerX, playerY;

    private boolean active2;

    private int chargeCounter;

    private int comboTimer;

    private int lives;

    private int bombCount;

    private int score;

    private int delay;

    private int attackPattern;

    private int weaponLevel;

    private boolean bulletActive[];

    private int bgPhase1, hitFlash, coinX, coinY, coinTimer, bonusCount;

    private boolean gameOver, bossDefeated, levelCleared, moveDown;

    private static Image enemyImages[] = new Image[18];

    private static Image bombIconImage;

    private static Image enemyBombImage;

    private boolean enemyActive[];

    private int enemyType[], enemyX[], enemyY[], enemyWidth[], enemyHeight[], drawType[];

    private int enemyLastY[];

    private Image comboImages[];

    private boolean active[];

    private boolean bossAlive[];

    private static Image itemImage;

    private static Image explosionImage;

    private static Image levelImage;

    private static Image bossBombImage;

    private int introTimer;

    private int endingTimer;

    private int cursorPos;

    private int stage;

    private boolean invulnerable;

    private boolean bonusPending;

    private int bonusCount2;

    private boolean bossSpawned;

    private boolean bossDefeated2;

    private int charge;

    private boolean finalPhase;

    public boolean paused;

    private boolean extendedGauge;
    boolean active3;
    public int difficulty;
    private final int cheatSequence[];
    private int cheatIndex;
    private boolean cheatActivated;
    private int cheatTimer;
    private int frameCount;
    private int cycle;
    private int aboutPage;
    private int rewards[];
    private int menuRow;
    private int previousState;
    private Image backImage;
    private int backMode;



    private void togglePause() {
        clearMoveFlags();
        if (running) {

            if (paused) {
                difficulty = 1;
                paused = false;
            }
            running = false;
        } else {
            running = true;

            if (difficulty == 1) {
                paused = true;
                difficulty = 0;
            }
        }
    }







    private void clearMoveFlags() {
        gameOver = false;
        bossDefeated = false;
        levelCleared = false;
        moveDown = false;
    }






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






    public final void showNotify() {
        if (running && state == 8) {
            togglePause();
        }
    }






    private void loadImages2() {
        try {
            if (introTimer >= 205 && introTimer < 210) {
                if (iconImage == null) {
                    iconImage = Image.createImage("/p.png");
                }
                if (enemyImage == null) {
                    enemyImage = Image.createImage("/tshot.png");
                }
                if (bulletImage2 == null) {
                    bulletImage2 = Image.createImage("/subShot.png");
                }
            }
            if (introTimer >= 210 && introTimer < 215) {
                if (bulletImage == null) {
                    bulletImage = Image.createImage("/lifeicon.png");
                }
                if (bombImage == null) {
                    bombImage = Image.createImage("/jinengkuang.png");
                }
                if (readyText == null) {
                    readyText = Image.createImage("/kuangguangbiao.png");
                }
                if (bombIconImage == null) {
                    bombIconImage = Image.createImage("/bomb_p.png");
                }
            }
            if (introTimer >= 215 && introTimer < 220) {
                if (gameOverImage == null) {
                    gameOverImage = Image.createImage("/bdazhao1.png");
                }
                if (beamImage == null) {
                    beamImage = Image.createImage("/sbaozha.png");
                }
            }
            if (introTimer >= 220 && introTimer < 225 && hudImage == null) {
                hudImage = Image.createImage("/sa3.png");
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
                    if (numberImage_i[index] == null) {
                        numberImage_i[index] = Image.createImage(new StringBuffer().append("/jg_").append(index).append(".png").toString());
                    }
                }
                if (lazerHitImage == null) {
                    lazerHitImage = Image.createImage("/lazerHit.png");
                }
            }
            if (introTimer >= 235 && introTimer < 245) {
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
                    comboImages[index] = Image.createImage(new StringBuffer().append("/eshot").append(index).append(".png").toString());
                }
            }
            if (introTimer >= 250 && introTimer < 255) {
                if (itemImage == null) {
                    itemImage = Image.createImage("/item.png");
                }
                if (explosionImage == null) {
                    explosionImage = Image.createImage("/item1.png");
                }
                if (levelImage == null) {
                    levelImage = Image.createImage("/LV.png");
                }
            }
            if (introTimer == 255) {
                paused = false;
            }
        } catch (Exception ex) {
            System.out.println("no photo");
        }
    }






    private void loadStageImage() {
        try {
            if (stageImage != null) {
                return;
            }
            stageImage = Image.createImage(new StringBuffer().append("/stage").append(stage).append(".png").toString());
        } catch (Exception ex) {
        }
    }

    private void resetGame() {
        levelIndex = 7;
        extendedGauge = true;
        bgPhase1 = 0;
        hitFlash = 0;
        coinX = 0;
        coinY = 0;
        coinTimer = 0;
        bonusCount = 0;
        stage = 1;
        score = 0;
        lives = 1;
        bombCount = 3;
        attackPattern = 0;
        weaponLevel = 1;
        finalPhase = false;
        paused2 = false;
        frameCount = 0;
        cycle = 0;
        frame = 0;
        rewards[0] = 0;
        rewards[1] = 1;
        rewards[2] = 2;
        initLevel();
    }

    private void initLevel() {
        finalPhase = false;
        this.running = true;
        active2 = true;
        playerX = screenWidth / 2;
        playerY = height + 20;
        gameOver = false;
        bossDefeated = false;
        levelCleared = false;
        moveDown = false;
        chargeCounter = 0;
        delay = 60;
        comboTimer = 20;
        invulnerable = false;
        charge = 0;
        bonusCount2 = 0;
        bossSpawned = false;
        bossDefeated2 = false;
        boss = null;
        if (player == null) {
            player = new Sprite(this);
        }
        for (int index = 0; index < 30; index++) {
            bulletActive[index] = false;
        }
        for (int index = 0; index < 20; index++) {
            enemyActive[index] = false;
            enemyType[index] = 0;
            enemyLastY[index] = 99;
            drawType[index] = 99;
        }
        for (int index = 0; index < 100; index++) {
            active[index] = false;
        }
        for (int index = 0; index < 10; index++) {
            bossAlive[index] = false;
        }
    }

    private void releaseLevel() {
        player = null;
        stageImage = null;
    }

    private void checkCollisions() {
        for (int index = 0; index < 20; index++) {
            if (enemyType[index] != 0 && enemyType[index] != 3 && enemyType[index] != 5 && enemyType[index] != 13 && enemyType[index] != 14 && enemyActive[index] && active2) {
                if (Math.abs(enemyX[index] - playerX) <= (enemyWidth[index]) / 2 + 4 && Math.abs(enemyY[index] - playerY) <= (enemyHeight[index]) / 2 + 6) {
                    resetRound();
                }
            }
        }
        if (boss != null && boss.active && active2 && Math.abs(boss.x - playerX) <= 27 && Math.abs(boss.y - playerY) <= 27) {
            resetRound();
        }
    }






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
						bonusPending = true;
						break;
				}
				break;
			case 3:
				switch (key) {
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
					case -22:
						if (charge >= 40) {
							levelIndex = 1;
							if (running) {
								changeState(24);
							}
							extendedGauge = false;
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
							bossDefeated = true;
						}
						break;
					case -5:
					case 54:
						if (running) {
							moveDown = true;
						}
						break;
					case -2:
					case 52:
						if (running) {
							levelCleared = true;
						}
						break;
					case -1:
					case 50:
						if (running) {
							gameOver = true;
						}
						break;
					case 48:
						// fire the next bomb from the queue
						if (running) {
							if (bombCount > 0 && active2) {
								delay = 30;
								flashCounter = 1;
								if (rewards[0] == 0) {
									spawnBulletAt(3, 0, -120, 29, height);
									spawnBulletAt(3, 0, -120, 117, height);
									spawnBulletAt(3, 0, -120, 14, height - 60);
									spawnBulletAt(3, 0, -120, 72, height - 60);
									spawnBulletAt(3, 0, -120, 130, height - 60);
								}
								if (rewards[0] == 1) {
									spawnBulletAt(4, -100, 80, 63, 9);
									spawnBulletAt(4, -100, 80, 120, 20);
									spawnBulletAt(4, -100, 80, 174, 70);
									spawnBulletAt(4, -100, 80, 120, 90);
									spawnBulletAt(4, -100, 80, 174, 13);
								}
								if (rewards[0] == 2) {
									spawnBulletAt(5, 160, 0, 0, 204);
								}
								bombCount--;
								rewards[0] = -1;
								rewards[0] = rewards[1];
								rewards[1] = rewards[2];
								rewards[2] = -1;
							}
						}
						break;
				}
				break;
			case 10:
				switch (key) {
					case -21:
						if (extendedGauge) {
							changeState(24);
						} else {
							changeState(16);
						}
						break;
				}
				break;
			case 12:
				switch (key) {
					case -22:
					case 53:
						if (stage >= 5) {
							changeState(13);
						} else {
							stage++;
						}
						endingTimer = 0;
						changeState(14);
						break;
				}
				break;
			case 13:
				switch (key) {
					case -22:
						levelIndex = 1;
						changeState(2);
						extendedGauge = false;
						break;
				}
				break;
			case 16:
				if (extendedGauge) {
					switch (key) {
						case -22:
						case -20:
						case 20:
						case 53:
							switch (levelIndex) {
								case 1:
									releaseLevel();
									resetGame();
									endingTimer = 0;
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
									active3 = false;
									break;
								case 7:
									if (extendedGauge) {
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
							switch (levelIndex) {
								case 1:
									releaseLevel();
									resetGame();
									endingTimer = 0;
									changeState(8);
									System.gc();
									break;
								case 2:
									changeState(18);
									break;
								case 3:
									break;
								case 4:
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
				togglePause2();
				changeState(previousState);
				break;
			case 20:
				switch (key) {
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
					case -22:
					case -6:
					case -5:
					case 53:
						changeState(2);
						levelIndex = 1;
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
						switch (backMode) {
							case 1:
							case 2:
								try {
									midlet.platformRequest(readChannelUrl());
								} catch (ConnectionNotFoundException ex) {
									ex.printStackTrace();
								}
								midlet.notifyDestroyed();
								active3 = false;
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
								active3 = false;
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
						switch (menuRow) {
							case 0:
								if (extendedGauge) {
									changeState(8);
								}
								menuRow = 0;
								break;
							case 1:
								if (extendedGauge) {
									changeState(21);
								}
								break;
							case 2:
								if (extendedGauge) {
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
	
	
	protected final void keyReleased(final int input) {
		System.out.println("");
		switch (state) {
			case 8:
				if (running) {
					switch (input) {
						case -6:
						case 56:
							bossDefeated = false;
							break;
						case -5:
						case 54:
							moveDown = false;
							break;
						case -2:
						case 52:
							levelCleared = false;
							break;
						case -1:
						case 50:
							gameOver = false;
							break;
					}
				}
				break;
			case 10:
				// secret key sequence, tracked while it has not been entered yet
				if (!cheatActivated) {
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
				if (extendedGauge) {
					switch (input) {
						case -5:
						case 54:
							if (levelIndex == 7) {
								levelIndex = 1;
							} else if (levelIndex == 1) {
								levelIndex = 4;
							} else if (levelIndex == 4) {
								levelIndex = 5;
							} else if (levelIndex == 5) {
								levelIndex = 6;
							} else if (levelIndex == 6) {
								levelIndex = 7;
							}
							cursorPos = 0;
							break;
						case -2:
						case 52:
							if (levelIndex == 7) {
								levelIndex = 6;
							} else if (levelIndex == 6) {
								levelIndex = 5;
							} else if (levelIndex == 5) {
								levelIndex = 4;
							} else if (levelIndex == 4) {
								levelIndex = 1;
							} else if (levelIndex == 1) {
								levelIndex = 7;
							}
							cursorPos = 0;
							break;
					}
				} else {
					switch (input) {
						case -5:
						case 54:
							if (levelIndex == 6) {
								levelIndex = 8;
							} else if (levelIndex == 1) {
								levelIndex = 2;
							} else if (levelIndex == 2) {
								levelIndex = 4;
							} else if (levelIndex == 4) {
								levelIndex = 5;
							} else if (levelIndex == 5) {
								levelIndex = 6;
							} else if (levelIndex == 8) {
								levelIndex = 1;
							} else {
								levelIndex++;
							}
							cursorPos = 0;
							break;
						case -2:
						case 52:
							if (levelIndex == 1) {
								levelIndex = 8;
							} else if (levelIndex == 8) {
								levelIndex = 6;
							} else if (levelIndex == 6) {
								levelIndex = 5;
							} else if (levelIndex == 5) {
								levelIndex = 4;
							} else if (levelIndex == 4) {
								levelIndex = 2;
							} else if (levelIndex == 2) {
								levelIndex = 1;
							} else {
								levelIndex--;
							}
							cursorPos = 0;
							break;
					}
				}
				break;
		}
	}
}
