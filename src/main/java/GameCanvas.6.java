import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

	public Thread gameThread;
	private Random random;
	private Sprite player;
	private Sprite boss;
	private boolean running = true;
	private int frame = 0;
	private int blinkTick = 0;
	private final int screenWidth;
	private final int height;
	private final int[] frameXs;
	private final int[] frameYs;
	private static Image enemyImage;
	private static Image bulletImage2;
	private static Image[] digitImages = new Image[4];
	private static Image aimImage;
	private static Image gameOverImage;
	private static Image beamImage;
	private static Image hudImage;
	private int playerX;
	private int playerY;
	private boolean active2;
	private int attackPattern;
	private int weaponLevel;
	private int[] bulletX2;
	private int[] bulletX3;
	private int[] bulletY;
	private boolean[] bulletActive;
	private int[] bulletKind2;
	private int chargeX;

	private static Image[] enemyImages = new Image[18];
	private static Image enemyBombImage;
	private boolean[] enemyActive;
	private int[] enemyType;
	private int[] enemyX;
	private int[] enemyY;
	private int[] itemType;
	private int[] enemyWidth;
	private int[] enemyHeight;
	private int[] cooldown;
	private int[] enemyLastY;
	private int stage;
	public boolean paused;
	boolean active3;
	private int frameCount;
	private int cycle;

	private void drawEntities(Graphics graphics) {
		// Beam attack: hits enemies and the boss straight above the player
		if (this.attackPattern == 2) {
			if (this.active2) {
				for (int i = 0; i < 20; i++) {
					if (this.enemyActive[i] && this.enemyType[i] != 0 && this.enemyY[i] <= this.playerY
							&& this.enemyY[i] >= -(this.enemyWidth[i] >> 1) - 4
							&& Math.abs(this.playerX - this.enemyX[i]) <= (this.enemyWidth[i] >> 1) + 4) {
						this.chargeX = this.playerY - this.enemyY[i];
						if (this.cooldown[i] < 0) {
							killEnemy(i);
						} else {
							this.cooldown[i] -= this.weaponLevel;
						}
					}
				}

				if (this.boss != null && this.boss.active && Math.abs(this.playerX - this.boss.x) <= this.frameXs[this.stage]
						&& this.boss.y <= this.playerY) {
					this.chargeX = this.playerY - this.boss.y;
					this.boss.damage(this.weaponLevel);
					if (this.boss.hittable) {
						this.boss.hitFlash = true;
					}
				}
			}

		}
		for (int i = 0; i < this.bulletX2.length; i++) {
			if (this.bulletActive[i]) {
				switch (this.bulletKind2[i]) {
				case 0:
				case 1:
				case 10:
				case 11:
					if (this.bulletY[i] / 10 < -10 || this.bulletX3[i] / 10 < 0 || this.bulletX3[i] / 10 > this.screenWidth) {
						this.bulletActive[i] = false;
					}
					for (int i1 = 0; i1 < 20; i1++) {
						if (this.enemyActive[i1] && this.enemyType[i1] != 0 && Math
								.abs(this.bulletX3[i] / 10 - this.enemyX[i1]) <= this.enemyWidth[i1] >> 1
								&& Math.abs(this.bulletY[i] / 10 - this.enemyY[i1]) <= this.enemyHeight[i1] >> 1) {
							this.bulletActive[i] = false;
							if (this.cooldown[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.cooldown[i1] -= 6;
							}
						}
					}

					if (this.boss != null && this.boss.active && Math.abs(this.bulletX3[i] / 10 - this.boss.x) <= this.frameXs[this.stage]
							&& Math.abs(this.bulletY[i] / 10 - this.boss.y) <= this.frameYs[this.stage]) {
						this.bulletActive[i] = false;
						this.boss.damage(6);
						if (this.boss.hittable) {
							this.boss.hitFlash = true;
						}
					}
					break;
				case 3:
					if (this.bulletY[i] / 10 < -10 || this.bulletX3[i] / 10 < -10
							|| this.bulletX3[i] / 10 > this.screenWidth + 10) {
						this.bulletActive[i] = false;
					}
					for (int i1 = 0; i1 < 20; i1++) {
						if (this.enemyActive[i1] && this.enemyType[i1] != 0) {
							if (this.cooldown[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.cooldown[i1] -= 30;
							}
						}
					}

					if (this.boss != null && this.boss.active) {
						if (this.frame % 5 == 0) {
							this.boss.damage(40);
						}
						if (this.frame % 2 == 0 && this.boss.hittable) {
							this.boss.hitFlash = true;
						}
					}

					break;
				case 4:
					if (this.bulletY[i] / 10 < -10 || this.bulletX3[i] / 10 < 0 || this.bulletX3[i] / 10 > this.screenWidth) {
						this.bulletActive[i] = false;
					}
					for (int i1 = 0; i1 < 20; i1++) {
						if (this.enemyActive[i1] && this.enemyType[i1] != 0) {
							if (this.cooldown[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.cooldown[i1] -= 30;
							}
						}
					}

					if (this.boss != null && this.boss.active) {
						if (this.frame % 5 == 0) {
							this.boss.damage(40);
						}
						if (this.frame % 2 == 0 && this.boss.hittable) {
							this.boss.hitFlash = true;
						}
					}

					break;
				case 5:
					if (this.bulletY[i] / 10 < -10 || this.bulletX3[i] / 10 < 0 || this.bulletX3[i] / 10 > this.screenWidth) {
						this.bulletActive[i] = false;
					}
					for (int i1 = 0; i1 < 20; i1++) {
						if (this.enemyActive[i1] && this.enemyType[i1] != 0) {
							if (this.cooldown[i1] <= 0) {
								killEnemy(i1);
							} else {
								this.cooldown[i1] -= 30;
							}
						}

						if (this.boss != null && this.boss.active
								&& Math.abs(this.bulletX3[i] / 10 - this.boss.x) <= this.frameXs[this.stage] + 50) {
							if (this.frame % 5 == 0) {
								this.boss.damage(15);
							}
							if (this.frame % 2 == 0 && this.boss.hittable) {
								this.boss.hitFlash = true;
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}

		if (this.attackPattern == 2) {
			if (this.active2) {
				int i = this.chargeX / 10 - 1;

				for (int i1 = 0; i1 < i; i1++) {
					if (this.frame % 4 < 2) {
						switch (this.weaponLevel) {
						case 1:
							graphics.setClip(this.playerX - 1, -10, 3, this.playerY + 5);
							graphics.drawImage(digitImages[0], this.playerX - 1, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 2:
							graphics.setClip(this.playerX - 2, -10, 5, this.playerY + 5);
							graphics.drawImage(digitImages[1], this.playerX - 2, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 3:
							graphics.setClip(this.playerX - 4, -10, 8, this.playerY + 5);
							graphics.drawImage(digitImages[2], this.playerX - 4, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 4:
							graphics.setClip(this.playerX - 6, -10, 12, this.playerY + 5);
							graphics.drawImage(digitImages[3], this.playerX - 6, this.playerY - 10 * (i1 + 2), 20);
							break;
						}
					} else {
						switch (this.weaponLevel) {
						case 1:
							graphics.setClip(this.playerX - 1, -10, 3, this.playerY + 5);
							graphics.drawImage(digitImages[0], this.playerX - 1 - 3, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 2:
							graphics.setClip(this.playerX - 2, -10, 5, this.playerY + 5);
							graphics.drawImage(digitImages[1], this.playerX - 2 - 5, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 3:
							graphics.setClip(this.playerX - 4, -10, 8, this.playerY + 5);
							graphics.drawImage(digitImages[2], this.playerX - 4 - 8, this.playerY - 10 * (i1 + 2), 20);
							break;
						case 4:
							graphics.setClip(this.playerX - 6, -10, 12, this.playerY + 5);
							graphics.drawImage(digitImages[3], this.playerX - 6 - 12, this.playerY - 10 * (i1 + 2), 20);
							break;
						}
					}
				}

				graphics.setClip(0, 0, this.screenWidth, this.height);
				if (this.frame % 4 < 2) {
					graphics.drawImage(aimImage, this.playerX, this.playerY - i * 10 - 5, 3);
				}
			}
		}

		for (int i = 0; i < this.bulletX2.length; i++) {
			if (this.bulletActive[i]) {
				switch (this.bulletKind2[i]) {
				case 0:
					graphics.setClip(this.bulletX3[i] / 10 - 6, this.bulletY[i] / 10 - 5, 10, 13);
					graphics.drawImage(enemyImage, this.bulletX3[i] / 10 - 6, this.bulletY[i] / 10 - 5, 20);
					break;
				case 1:
					graphics.setClip(this.bulletX3[i] / 10 - 6, this.bulletY[i] / 10 - 5, 10, 13);
					graphics.drawImage(enemyImage, this.bulletX3[i] / 10 - 16, this.bulletY[i] / 10 - 5, 20);
					continue;
				case 3:
					graphics.setClip(this.bulletX3[i] / 10, this.bulletY[i] / 10, 40, 50);
					if (this.frame % 6 < 3) {
						graphics.drawImage(gameOverImage, this.bulletX3[i] / 10, this.bulletY[i] / 10, 20);
					} else {
						graphics.drawImage(gameOverImage, this.bulletX3[i] / 10 - 40, this.bulletY[i] / 10, 20);
					}
					break;
				case 4:
					graphics.setClip(this.bulletX3[i] / 10, this.bulletY[i] / 10, 25, 25);
					if (this.frame % 6 < 3) {
						graphics.drawImage(beamImage, this.bulletX3[i] / 10, this.bulletY[i] / 10, 20);
					} else if (this.frame % 6 < 6) {
						graphics.drawImage(beamImage, this.bulletX3[i] / 10 - 25, this.bulletY[i] / 10, 20);
					}
					break;
				case 5:
					graphics.setClip(0, 0, this.screenWidth, this.height);

					for (int i1 = 0; i1 < 20; i1++) {
						graphics.drawImage(hudImage, this.bulletX3[i] / 10, i1 * 23, 3);
					}
					break;

				case 10:
				case 11:
					graphics.setClip(this.bulletX3[i] / 10 - 3, this.bulletY[i] / 10 - 7, 6, 17);
					graphics.drawImage(bulletImage2, this.bulletX3[i] / 10 - 3, this.bulletY[i] / 10 - 7, 20);
					break;
				default:
				}

			}
		}
		graphics.setClip(0, 0, this.screenWidth, this.height);
	}

	private void drawSlots(Graphics graphics) {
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
					switch (this.itemType[i]) {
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
					switch (this.itemType[i]) {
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
					switch (this.itemType[i]) {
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
					switch (this.itemType[i]) {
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
					switch (this.itemType[i]) {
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
			} else if (this.enemyLastY[i] < 18) {
				// Explosion animation of a destroyed enemy
				int i1 = this.enemyLastY[i];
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
				this.frameCount++;
				this.cycle = this.frameCount / 18;
				this.enemyLastY[i]++;
			}
			graphics.setClip(0, 0, this.screenWidth, this.height);
		}
	}
}
