import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {

	private GameMidlet midlet;
	public Thread thread;
	private Random rad;
	private Sprite primary;
	private Sprite secondary;
	private boolean isRun = true;
	private int gameFlag = 0;
	private int counter = 0;
	private int frame = 0;
	private int menuIndex = 0;
	private int subIndex = 0;
	private final int screenW;
	private final int screenH;
	private boolean bombActive = false;
	private final int[] x;
	private final int[] y;
	private final int[] pathX;
	private final int[] pathY;
	private int playerX;
	private int playerY;
	private int[] gunXs;
	private int[] gunYs;
	private boolean playerActive;
	private int score;
	private Image[] bulletImages;
	private boolean[] bulletActive;
	private int[] bulletKind;
	private int[] bulletX;
	private int[] bulletY;
	private int[] aimVector;
	private boolean[] itemActive;
	private static Image itemImage;
	private static Image itemAnimImage;
	private int[] itemKind;
	private int[] itemX;
	private int[] itemY;
	private int[] itemSpeed;
	private int[] itemDelay;
	private int bombs;
	private int stage;
	public boolean musicOn;
	boolean busy;
	public int musicWasOn;
	private static int fontHeight = (smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)).getHeight();
	private Image moreGamesImage;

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
					this.addBullet(5, cx, cy, this.x[0] << 1, this.y[0] << 1);
					this.addBullet(5, cx, cy, this.x[2] << 1, this.y[2] << 1);
					this.addBullet(5, cx, cy, this.x[4] << 1, this.y[4] << 1);
					this.addBullet(5, cx, cy, this.x[6] << 1, this.y[6] << 1);
					this.addBullet(5, cx, cy, this.x[8] << 1, this.y[8] << 1);
					this.addBullet(5, cx, cy, this.x[10] << 1, this.y[10] << 1);
					this.addBullet(5, cx, cy, this.x[12] << 1, this.y[12] << 1);
					this.addBullet(5, cx, cy, this.x[14] << 1, this.y[14] << 1);
					this.addBullet(5, cx, cy, this.x[16] << 1, this.y[16] << 1);
					this.addBullet(5, cx, cy, this.x[18] << 1, this.y[18] << 1);
					this.addBullet(5, cx, cy, this.x[20] << 1, this.y[20] << 1);
					this.addBullet(5, cx, cy, this.x[22] << 1, this.y[22] << 1);
					this.addBullet(5, cx, cy, this.x[24] << 1, this.y[24] << 1);
					this.addBullet(5, cx, cy, this.x[26] << 1, this.y[26] << 1);
					this.addBullet(5, cx, cy, this.x[28] << 1, this.y[28] << 1);
					this.addBullet(5, cx, cy, this.x[30] << 1, this.y[30] << 1);
					this.bulletActive[i] = false;
				}
			}
			if (this.bulletX[i] < -100 || this.bulletX[i] > (this.screenW * 10) + 100 || this.bulletY[i] < -100 || this.bulletY[i] > (this.screenH * 10) + 100) {
				this.bulletActive[i] = false;
				continue;
			} else {
				if (this.playerActive && Math.abs(this.bulletX[i] / 10 - this.gunXs[0]) <= 8 && Math.abs(this.bulletY[i] / 10 - this.gunYs[0]) <= 5) {
					this.bulletActive[i] = false;
					continue;
				} else {
					if (this.playerActive && Math.abs(this.bulletX[i] / 10 - this.gunXs[1]) <= 8 && Math.abs(this.bulletY[i] / 10 - this.gunYs[1]) <= 5) {
						this.bulletActive[i] = false;
						continue;
					}
				}
				if (this.playerActive && Math.abs(this.bulletX[i] / 10 - this.playerX) <= 10 && Math.abs(this.bulletY[i] / 10 - this.playerY) <= 12) {
					this.bulletActive[i] = false;
					this.onPlayerHit();
					continue;
				} else if (this.bombActive) {
					this.bulletActive[i] = false;
					continue;
				}
			}
		}
		// Draw bullets
		for (int i = 0; i < 100; i++) {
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
			graphics.setClip(0, 0, this.screenW, this.screenH);
		}
	}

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
							graphics.drawImage(itemAnimImage, this.itemX[i] - 13, this.itemY[i] - 11, Graphics.TOP | Graphics.LEFT);
						} else if (this.frame % 120 < 80) {
							graphics.drawImage(itemAnimImage, this.itemX[i] - 13 - 25, this.itemY[i] - 11, Graphics.TOP | Graphics.LEFT);
						} else if (this.frame % 120 < 120) {
							graphics.drawImage(itemAnimImage, this.itemX[i] - 13 - 50, this.itemY[i] - 11, Graphics.TOP | Graphics.LEFT);
						}
						break;
					}
					default:
						break;
				}
			}
		}
		graphics.setClip(0, 0, this.screenW, this.screenH);
	}

	private void spawnItem(int kind, int x, int y) {
		for (int i = 0; i < this.itemActive.length; i++) {
			if (!this.itemActive[i]) {
				this.itemActive[i] = true;
				this.itemKind[i] = kind;
				this.itemSpeed[i] = 8;
				this.itemDelay[i] = 4;
				this.itemX[i] = x;
				this.itemY[i] = y;
				break;
			}
		}
	}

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

	private void drawMoreGames(Graphics graphics) {
		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, this.screenW, this.screenH);
		graphics.setColor(-1);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawImage(this.moreGamesImage, 0, 0, 0);
		graphics.drawString("\u66f4\u591a\u7cbe\u5f69\u6e38\u620f", this.screenW >> 1, (this.screenH >> 1) - fontHeight - 2, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString("\u5c3d\u5728\u6e38\u620f\u9891\u9053", this.screenW >> 1, this.screenH >> 1, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString("wap.portal.example", this.screenW >> 1, (this.screenH >> 1) + fontHeight + 2, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString("\u9000\u51fa", 0, this.screenH, Graphics.BOTTOM | Graphics.LEFT);
		graphics.drawString("\u786e\u5b9a", this.screenW, this.screenH, Graphics.BOTTOM | Graphics.RIGHT);
	}

	// Builds the channel address, appending the suffix stored in the "/u" resource when present
	private String buildChannelUrl() {
		String url = "http://go.portal.example/gcomm1/portal/spchannel.do?url=http://games.portal.example/wap/s.do?j=3channel";
		DataInputStream dataInputStream = null;
		try {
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
