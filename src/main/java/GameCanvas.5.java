import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏画布 - 处理游戏的所有逻辑和渲染
 */
public final class GameCanvas extends Canvas implements Runnable {
    // 父MIDlet引用
    private GameMidlet midlet;
    
    // 游戏线程
    public Thread gameThread;
    
    private static final int STATE_GAME_OVER = 12;
    
    // 游戏循环控制
    private boolean running = true;
    private int state = 0;
    private int enemyTimer = 0;
    private int frame = 0;
    
    // 精灵对象
    private Sprite player;
    private Sprite boss;

    private final int screenWidth;
    private final int height;
    
    // 游戏资源
    private static Image stageImage;
    private static Image bulletImage;
    private static Image bombImage;
    private static Image readyText;
    private static Image bigBombIcon;
    private static Image slotFull;
    private static Image largeBombIcon;
    
    // 游戏状态变量
    private int playerX;
    private int playerY;
    private boolean active2;
    private int chargeCounter;
    private int lives;
    private int bombCount;
    private int score;
    private int delay;
    private int weaponLevel;

    private int[] bulletX2;
    private int[] bulletX3;
    private int[] bulletY;
    private int[] bulletType;
    private int[] bulletDir;
    private boolean[] bulletActive;
    private int[] bulletKind2;
    private int bgPhase1;
    private int hitFlash;
    private int coinTimer;
    
    // 其他游戏资源
    private static Image bombIconImage;
    private static Image levelImage;
    private static Image bossBombImage;
    private static Image hintImage;
    
    private int stage;
    private int bonusCount2;
    public boolean paused;
    boolean active3;
    public int difficulty;
    private boolean cheatActivated;
    private int enemiesSpawned;
    private int[] rewards;
    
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
        if (boss != null && !boss.finished && boss.tick > 20 && boss.tick < 40) {
            if (boss.tick % 4 == 0 || boss.tick % 4 == 1) {
                graphics.setColor(0, 0, 0);
            } else {
                graphics.setColor(255, 255, 255);
            }
            graphics.fillRect(0, 0, screenWidth, height);
        } else if (this.stage == 1) {
            graphics.drawImage(stageImage, 0, 0 - (stageImage.getHeight() - (this.coinTimer % stageImage.getHeight())), Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < stageImage.getHeight(); i++) {
                graphics.drawImage(stageImage, 0, (this.coinTimer % stageImage.getHeight()) + stageImage.getHeight() * i, Graphics.TOP | Graphics.LEFT);
            }
            
            this.bombCount = 0;
            if (this.lives == 0) {
                this.changeState(STATE_GAME_OVER);
                stageImage = null;
                player = null;
            }
        } else if (this.stage == 2) {
            graphics.drawImage(stageImage, 0, 0 + this.bgPhase1, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(stageImage, 0, -stageImage.getHeight() + this.bgPhase1, Graphics.TOP | Graphics.LEFT);
            if (this.bonusCount2 > 1) {
                if (this.hitFlash == 640) {
                    this.hitFlash = 0;
                } else {
                    hitFlash++;
                }
            }
            this.enemiesSpawned = 100;
        } else if (this.stage == 3) {
            graphics.drawImage(stageImage, 0, 0 - (stageImage.getHeight() - (this.bgPhase1 % stageImage.getHeight())), Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < stageImage.getHeight(); i++) {
                graphics.drawImage(stageImage, 0, (this.bgPhase1 % stageImage.getHeight()) + stageImage.getHeight() * i, Graphics.TOP | Graphics.LEFT);
            }
            this.enemiesSpawned = 124;
        } else if (this.stage == 4) {
            graphics.drawImage(stageImage, 0, 0 + this.bgPhase1, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(stageImage, 0, -stageImage.getHeight() + this.bgPhase1, Graphics.TOP | Graphics.LEFT);
            this.enemiesSpawned = 112;
        } else if (this.stage == 5) {
            graphics.drawImage(stageImage, 0, 0 + this.bgPhase1, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(stageImage, 0, -stageImage.getHeight() + this.bgPhase1, Graphics.TOP | Graphics.LEFT);
            this.enemiesSpawned = 112;
        }
    }
    
    /**
     * 绘制UI界面
     */
    private void paintHud(Graphics graphics) {
        // 绘制玩家生命数
        if (!cheatActivated) {
            graphics.drawImage(bulletImage, 2, height - 2, Graphics.BOTTOM | Graphics.LEFT);
            this.drawOutlinedText(graphics, 0x033BFF, 0xFFFFFF, new StringBuffer(" X ").append(this.lives).toString(),
                    2 + bulletImage.getWidth() + 10, height, Graphics.BOTTOM | Graphics.HCENTER);
        }
        
        // 绘制武器等级
        switch (this.weaponLevel) {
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
        graphics.drawImage(bombImage, screenWidth - 74, height, Graphics.BOTTOM | Graphics.LEFT);
        if (this.bombCount > 0) {
            for (int i = 0; i < this.rewards.length; i++) {
                if (i == 0) {
                    if (this.rewards[i] == 0) {
                        graphics.drawImage(bigBombIcon, screenWidth - 74 + 2, height - 25, 0);
                    } else if (this.rewards[i] == 1) {
                        graphics.drawImage(slotFull, screenWidth - 74 + 2, height - 25, 0);
                    } else if (this.rewards[i] == 2) {
                        graphics.drawImage(largeBombIcon, screenWidth - 74 + 2, height - 25, 0);
                    }
                }
                if (i == 1) {
                    if (this.rewards[i] == 0) {
                        graphics.drawImage(bigBombIcon, 127, height - 25, 0);
                    } else if (this.rewards[i] == 1) {
                        graphics.drawImage(slotFull, 127, height - 25, 0);
                    } else if (this.rewards[i] == 2) {
                        graphics.drawImage(largeBombIcon, 127, height - 25, 0);
                    }
                }
                if (i == 2) {
                    if (this.rewards[i] == 0) {
                        graphics.drawImage(bigBombIcon, 151, height - 25, 0);
                    } else if (this.rewards[i] == 1) {
                        graphics.drawImage(slotFull, 151, height - 25, 0);
                    } else if (this.rewards[i] == 2) {
                        graphics.drawImage(largeBombIcon, 151, height - 25, 0);
                    }
                }
            }
        }
        if (this.frame % 6 < 3 && this.bombCount > 0) {
            graphics.drawImage(readyText, 102, 177, 0);
        }
        
        // 绘制分数和关卡信息
        graphics.setClip(0, 0, screenWidth, height);
        graphics.setColor(255, 255, 255);
        graphics.drawString(new StringBuffer().append(this.score).toString(), 2, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(new StringBuffer("第 ").append(this.stage - 1).append(" 关").toString(), screenWidth, 0, Graphics.TOP | Graphics.RIGHT);
    }
    
    /**
     * 绘制动画帧
     */
    protected final void drawAnimFrame(Graphics graphics, int frame, int x, int y) {
        graphics.setClip(x - 15, y - 19, 30, 38);
        if (frame % 18 < 3) {
            graphics.drawImage(bombIconImage, x - 15, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 6) {
            graphics.drawImage(bombIconImage, x - 15 - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 9) {
            graphics.drawImage(bombIconImage, (x - 15 - 30) - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 12) {
            graphics.drawImage(bombIconImage, ((x - 15 - 30) - 30) - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        } else if (frame % 18 < 15) {
            graphics.drawImage(bombIconImage, (((x - 15 - 30) - 30) - 30) - 30, y - 19, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setClip(0, 0, screenWidth, height);
    }
    
    /**
     * 绘制敌人帧
     */
    protected final void drawEnemyFrame(Graphics graphics, int frame, int x, int y) {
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
    private void pushSlot(int bonusIndex) {
        if (this.rewards[2] == -1 && this.rewards[0] != -1 && this.rewards[1] != -1) {
            this.rewards[2] = bonusIndex;
        } else if (this.rewards[2] == -1 && this.rewards[1] == -1 && this.rewards[0] != -1) {
            this.rewards[1] = bonusIndex;
        } else if (this.rewards[2] == -1 && this.rewards[1] == -1 && this.rewards[0] == -1) {
            this.rewards[0] = bonusIndex;
        } else if (this.rewards[0] != -1 && this.rewards[1] != -1 && this.rewards[2] != -1) {
            this.rewards[0] = this.rewards[1];
            this.rewards[1] = this.rewards[2];
            this.rewards[2] = bonusIndex;
        }
    }
    
    /**
     * 绘制准备提示
     */
    private void paintReadyBanner(Graphics graphics) {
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
    private void resetRound() {
        if (this.delay <= 0) {
            if (!cheatActivated) {
                this.lives--;
            }
            this.active2 = false;
            this.weaponLevel = 1;
            
            this.rewards[0] = 0;
            this.rewards[1] = 1;
            this.rewards[2] = 2;
        }
    }
    
    /**
     * 绘制特效
     */
    private void paintEffect(Graphics graphics) {
        if (this.chargeCounter < 18) {
            drawAnimFrame(graphics, this.chargeCounter, this.playerX, this.playerY);
        }
    }
    
    /**
     * 生成子弹
     */
    private void spawnBullet(int type, int horizontalSpeed, int verticalSpeed) {
        if (!this.active2) {
            return;
        }
        for (int i = 0; i < bulletX2.length; i++) {
            if (!this.bulletActive[i]) {
                this.bulletActive[i] = true;
                this.bulletKind2[i] = 1;
                this.bulletX3[i] = 10 * this.playerX;
                this.bulletY[i] = 10 * this.playerY;
                this.bulletType[i] = horizontalSpeed;
                this.bulletDir[i] = verticalSpeed;
                return;
            }
        }
    }
    
    /**
     * 在指定位置生成子弹
     */
    private void spawnBulletAt(int type, int horizontalSpeed, int verticalSpeed, int x, int y) {
        if (!this.active2) {
            return;
        }
        for (int i = 0; i < this.bulletX2.length; i++) {
            if (!this.bulletActive[i]) {
                this.bulletActive[i] = true;
                this.bulletKind2[i] = type;
                this.bulletX3[i] = x * 10;
                this.bulletY[i] = y * 10;
                this.bulletType[i] = horizontalSpeed;
                this.bulletDir[i] = verticalSpeed;
                return;
            }
        }
    }
    
}
