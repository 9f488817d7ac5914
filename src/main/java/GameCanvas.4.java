import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

  private GameMidlet midlet;
  public Thread gameThread;
  private Random random;

  private Sprite player;
  private Sprite boss;
  private boolean running = true;
  private int state = 0;
  private int enemyTimer = 0;
  private int frame = 0;
  private int blinkTick = 0;
  private int delay2 = 0;
  private final int screenWidth;
  private final int height;
  private boolean paused2 = false;
  private int fireTimer;
  private static Image backgroundImage;
  private static Image loadingImage;
  private static Image arrowImage;
  private static Image gaugeImage;
  private static Image clearImage;
  private static Image clearTextImage;
  private int levelIndex;
  private static Image iconImage;
  private static Image bulletImage;
  private int flashCounter;
  private int playerX;
  private int playerY;
  private boolean active2;
  private int chargeCounter;
  private int score;
  private int highScore;
  private int delay;
  private boolean gameOver;
  private boolean bossDefeated;
  private boolean levelCleared;
  private boolean moveDown;
  private static Image itemImage;
  private static Image explosionImage;
  private int introTimer;
  private int endingTimer;
  private int bombs;
  private int cursorPos;
  private static Image logoPart1;
  private static Image logoPart2;
  private static Image cpImage;
  private static Image hintImage;
  private int stage;
  private int[] highScores;
  private int bonusCount2;
  private int charge;
  private boolean finalPhase;
  public boolean paused;
  private boolean extendedGauge;
  boolean active3;
  public int difficulty;
  private int cheatTimer;
  private int enemiesSpawned;
  private int cycle;
  private int aboutPage;
  private int[] rewards;
  private int menuRow;
  private int autoFire;

  protected final void paint(Graphics g) {
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    if (!this.running) {
      g.setColor(0);
      g.fillRect(0, this.height / 2 - 25, this.screenWidth, 55);

      this.drawWhiteText("游戏暂停", this.screenWidth / 2, this.height / 2, 33, g);

      this.drawWhiteText("按左软键返回", this.screenWidth / 2, this.height / 2 + 5, 17, g);
    } else {
      this.fillBackground(g);
      switch (this.state) {
      case 1:
        // MIDlet闪屏
        g.setColor(16777215);
        g.fillRect(0, 0, this.screenWidth + 2, this.height + 2);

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
          
          if (this.bombs <= 60 && this.bombs >= 0) {
            g.setColor(16750857);
            g.fillRect(this.screenWidth / 2 - loadingImage.getWidth() / 2 + 3, 132, this.bombs << 1, 8);
          }
          g.drawImage(loadingImage, this.screenWidth / 2 - loadingImage.getWidth() / 2, 122, 0);

        }
        
        System.out.println("logoCount=" + this.introTimer);

        break;
      case 2:
        // 菜单页面
        g.drawImage(backgroundImage, 0, 0, 20);
        if (this.cursorPos % 6 < 3) {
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
          if (this.rewards[0] == -1) {
            g.setColor(76, 182, 255);
          }
          if (this.rewards[0] == 0) {
            g.setColor(76, 182, 255);
          }
          if (this.rewards[0] == 1) {
            g.setColor(76, 182, 255);
          }
          if (this.rewards[0] == 2) {
            g.setColor(76, 182, 255);
          }
          g.fillRect(0, 0, this.screenWidth, this.height);
          g.setColor(16777215);
        }

        if (this.boss != null) {
          System.out.println("boosHP = " + this.boss.health);

          
          g.setClip(this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, this.boss.width, this.boss.height);
          if (this.boss.active) {
            switch (getGold(this.boss.owner)) {
            case 2:
              if (getState(this.boss.owner) % 8 < 4) {
                if (!this.boss.flipped) {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
                } else {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 120, this.boss.y - this.boss.height / 2, 20);
                }
                setState(this.boss.owner, getState(this.boss.owner) + 1);
              } else if (getState(this.boss.owner) % 8 >= 4) {
                if (!this.boss.flipped) {
                    g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60, this.boss.y - this.boss.height / 2, 20);
                        } else {
                    g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60 * 2, this.boss.y - this.boss.height / 2, 20);
                  }
                setState(this.boss.owner, getState(this.boss.owner) + 1);
              }
              this.boss.flipped = false;

              break;
            case 3:
              if (!this.boss.flipped) {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
              } else {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 59 * 2, this.boss.y - this.boss.height / 2, 20);
              }
              this.boss.flipped = false;

              break;
            case 4:
              if (getState(this.boss.owner) % 8 < 4) {
                if (!this.boss.flipped) {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
                } else {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60 * 2, this.boss.y - this.boss.height / 2, 20);
                }
                setState(this.boss.owner, getState(this.boss.owner) + 1);
              } else if (getState(this.boss.owner) % 8 >= 4) {
                if (!this.boss.flipped) {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
                } else {
                  g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 60 * 2, this.boss.y - this.boss.height / 2, 20);
                }
                setState(this.boss.owner, getState(this.boss.owner) + 1);
              }
              this.boss.flipped = false;

              break;
            case 5:
              if (!this.boss.flipped) {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
              } else {
                g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2 - 59 * 2, this.boss.y - this.boss.height / 2, 20);
              }
              this.boss.flipped = false;

              break;
            }
          } else if (this.boss.counter > 0 && this.boss.counter < 20) {
            g.drawImage(this.boss.image, this.boss.x - this.boss.width / 2, this.boss.y - this.boss.height / 2, 20);
          }
          g.setClip(0, 0, getScreenWidth(this.boss.owner), getScreenHeight(this.boss.owner));

          if (this.paused2 && this.fireTimer > 0) {
            this.boss.draw(g);
            this.boss.counter++;
            this.fireTimer--;
          }
        }
        this.drawSlots(g);
        this.drawItems(g);
        this.drawEntities(g);

        g.setClip(this.playerX - 15, this.playerY - 20, 30, 50);

        if (this.active2) {
          if (this.delay > 0 && this.delay % 4 == 0) {
            if (this.gameOver) {
              g.drawImage(iconImage, this.playerX + 30, this.playerY + 5, 3);
            } else if (this.bossDefeated) {
              g.drawImage(iconImage, this.playerX - 60, this.playerY + 5, 3);
            } else if (this.levelCleared) {
              g.drawImage(iconImage, this.playerX - 30, this.playerY + 5, 3);
            } else if (this.moveDown) {
              g.drawImage(iconImage, this.playerX, this.playerY + 5, 3);
            } else {
              g.drawImage(iconImage, this.playerX + 60, this.playerY + 5, 3);
            }
            if (this.finalPhase) {
              g.drawImage(iconImage, this.playerX + 30, this.playerY + 5, 3);
            }
          } else if (this.delay <= 0) {
            if (this.gameOver) {
              g.drawImage(iconImage, this.playerX + 30, this.playerY + 5, 3);
            } else if (this.bossDefeated) {
              g.drawImage(iconImage, this.playerX - 60, this.playerY + 5, 3);
            } else if (this.levelCleared) {
              g.drawImage(iconImage, this.playerX - 30, this.playerY + 5, 3);
            } else if (this.moveDown) {
              g.drawImage(iconImage, this.playerX, this.playerY + 5, 3);
            } else {
              g.drawImage(iconImage, this.playerX + 60, this.playerY + 5, 3);
            }
            if (this.finalPhase) {
              g.drawImage(iconImage, this.playerX + 30, this.playerY + 5, 3);
            }

          }
        }

        g.setClip(0, 0, this.screenWidth, this.height);

        /* 生存时间 */
        if (this.stage == 1) {
          drawOutlinedText(g, 16777215, 0, "存活：" + this.frame / 24 + " 秒", this.screenWidth / 2 - 5, 25, 33);
        }

        if (!this.active2) {
          paintEffect(g);
        }

        if (!this.active2 && this.chargeCounter < 40) {
          paintEffect(g);
          this.chargeCounter++;
        }

        this.drawSprites(g);
        // 提示图片闪烁
        if (this.frame > 30 && this.bonusCount2 >= this.highScores.length - 3 && this.bonusCount2 <= this.highScores.length - 2
          && this.stage != 1) {
          g.setClip(this.screenWidth / 2 - hintImage.getWidth() / 2, this.height / 2 - 12 + 3, 69, 17);
          if (this.frame % 6 < 3) {
            g.drawImage(hintImage, this.screenWidth / 2, this.height / 2 - 12 + 3, 17);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }
        if (this.stage == 1 && this.frame > 15 && this.frame / 24 < 2) {
          paintReadyBanner(g);
        }
        
        if (this.stage == 3 && this.bonusCount2 >= 28 && this.bonusCount2 <= 29) {
          paintReadyBanner(g);
        }
        
        if (this.stage == 3 && this.bonusCount2 >= 58 && this.bonusCount2 <= 59) {
          paintReadyBanner(g);
        }
        
        if (this.stage == 4 && this.bonusCount2 >= 34 && this.bonusCount2 <= 35) {
          paintReadyBanner(g);
        }
        
        if (this.stage == 4 && this.bonusCount2 >= 68 && this.bonusCount2 <= 69) {
          paintReadyBanner(g);
        }
        
        if (this.stage == 5 && this.bonusCount2 >= 34 && this.bonusCount2 <= 35) {
          paintReadyBanner(g);
        }
        
        if (this.stage == 5 && this.bonusCount2 >= 68 && this.bonusCount2 <= 69) {
          paintReadyBanner(g);
        }
        
        if (this.boss != null && this.boss.health <= 0) {
          this.boss.draw(g);
        }
        if (this.stage != 1) {
          paintHud(g);
        }

        if (this.charge >= 40) {
          if (this.frame % 4 < 2) {
            g.setColor(16777215);
          } else {
            g.setColor(16711680);
          }
          g.drawString("" + "任务失败!", this.screenWidth / 2, this.height / 2 + 40, 17);
        }

        if (this.finalPhase && this.delay2 > 10) {
          drawWhiteText("" + "共出现敌人：" + this.enemiesSpawned, this.screenWidth / 2, this.height / 2 - 35, 17, g);
          drawWhiteText("" + "共消灭敌人：" + this.cycle, this.screenWidth / 2, this.height / 2 - 10, 17, g);
          drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", this.screenWidth / 2, this.height / 2 + 15, 17, g);
        }
        break;
      case 10:
        // 帮助
        this.fillBackground(g);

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
      case 12:
        // 奖励
        this.fillBackground(g);

        if (this.stage == 1) {
          if (this.frame / 24 < 15) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
          }
          if (this.frame / 24 >= 15 && this.frame / 24 <= 20) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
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
            g.drawImage(explosionImage, 95, 83, 0);
          }
          if (this.frame / 24 >= 30) {
            drawWhiteText("" + "存活时间：" + this.frame / 24 + "秒", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(bulletImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        } else if (this.stage == 2) {
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 < 80) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 80 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 85) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 66, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 86 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 90) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 120, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 91 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 95) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 25, 24);
            g.drawImage(explosionImage, 95, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 96) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(bulletImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }

        if (this.stage == 3) {
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 < 80) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 80 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 85) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 102, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 86 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 90) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 120, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 91 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 95) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 25, 24);
            g.drawImage(explosionImage, 95, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 96) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(bulletImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }

        if (this.stage == 4) {
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 < 80) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 80 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 85) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 84, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 86 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 90) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 18, 18);
            g.drawImage(itemImage, 120, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 91 && (this.cycle << 10) * 100 / this.enemiesSpawned >> 10 <= 95) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 25, 24);
            g.drawImage(explosionImage, 95, 83, 0);
          }
          if ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10 >= 96) {
            drawWhiteText("" + "击破率：" + ((this.cycle << 10) * 100 / this.enemiesSpawned >> 10) + "%", 50, 48, 0, g);
            drawWhiteText("" + "给予奖励：", 50, 83, 0, g);
            g.setClip(120, 83, 22, 19);
            g.drawImage(bulletImage, 120, 83, 0);
          }
          g.setClip(0, 0, this.screenWidth, this.height);
        }

        drawWhiteText("确定", this.screenWidth - 1, this.height - 1, 40, g);
        break;
      case 13:
        //通关
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, height);
        g.drawImage(clearImage, screenWidth / 2 - clearImage.getWidth() / 2, 39, 0);
        g.drawImage(clearTextImage, screenWidth / 2 - clearTextImage.getWidth() / 2, 155, 0);
        drawWhiteText("确定", this.screenWidth - 1, this.height - 1, 40, g);
        break;
      case 14:
        // 加载第几关
        g.setColor(0);
        g.fillRect(0, 0, this.screenWidth + 2, this.height + 2);
        if (this.endingTimer <= 60 && this.endingTimer >= 0) {
          g.setColor(16750857);
          g.fillRect(this.screenWidth / 2 - loadingImage.getWidth() / 2 + 3, 132, this.endingTimer << 1, 8);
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
        g.drawImage(backgroundImage, 0, 0, 0);
        g.setClip(53, this.height - 46, 72, 14);
        if (this.blinkTick % 6 < 3) {
          g.drawImage(arrowImage, 53 - arrowImage.getWidth() / 2, this.height - 46, 0);
          g.drawImage(arrowImage, 125 - arrowImage.getWidth() / 2, this.height - 46, 0);
        }
        if (this.extendedGauge) {
          if (this.levelIndex == 1) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 7, 0);
          }
          if (this.levelIndex == 2) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 7 * 2, 0);
          }
          if (this.levelIndex == 4) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 7 * 3, 0);
          }
          if (this.levelIndex == 5) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 7 * 4, 0);
          }
          if (this.levelIndex == 6) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 7 * 5, 0);
          }
          if (this.levelIndex == 7) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46, 0);
          }
        } else {
          if (this.levelIndex == 1) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8, 0);
          }
          if (this.levelIndex == 2) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8 * 2, 0);
          }
          if (this.levelIndex == 4) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8 * 6, 0);
          }
          if (this.levelIndex == 5) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8 * 3, 0);
          }
          if (this.levelIndex == 6) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8 * 4, 0);
          }
          if (this.levelIndex == 8) {
            g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8 * 5, 0);
          }
        }
        
        g.setClip(0, 0, this.screenWidth, this.height);
        break;
      case 18:
        // 排行榜
        drawWhiteText("最高记录 ", this.screenWidth / 2, 11, 17, g);

        String s = "最高得分： ";
        if (this.score > this.highScore) {
          this.highScore = this.score;

          saveRole();
        }

        drawWhiteText(s + this.highScore, this.screenWidth / 2, this.height / 2, 17, g);

        drawWhiteText("返回", 0, this.height, 36, g);
        break;
      case 19:
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0);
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
        drawExitMenu(g);
        break;
        
      case 23:
        drawExitMenu(g);
        break;
      
      case 24:
        this.autoFire++;
        g.drawImage(backgroundImage, 0, 0, 0);
        g.setClip(53, this.height - 46, 72, 14);
        if (this.autoFire % 6 < 3) {
          g.drawImage(arrowImage, 53 - arrowImage.getWidth() / 2, this.height - 46, 0);
          g.drawImage(arrowImage, 125 - arrowImage.getWidth() / 2, this.height - 46, 0);
        }
        if (this.menuRow == 0) {
          g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46, 0);
        }
        if (this.menuRow == 1) {
          g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8 * 7, 0);
        }
        if (this.menuRow == 2) {
          g.drawImage(gaugeImage, 53 + arrowImage.getWidth() / 2 + 2, this.height - 46 - gaugeImage.getHeight() / 8 * 3, 0);
        }
        g.setClip(0, 0, this.screenWidth, this.height);
        break;
      }
    }
  }

  


}
