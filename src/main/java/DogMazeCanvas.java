/*
 * Runs a game in which two sprites move in mirrored ways across a 13 x 13 tile board, drawn on a
 * MIDP Canvas. The constructor loads images and twenty level maps and then starts a thread. That
 * thread ticks about every 50 ms, advances counters and repaints. paint dispatches on screenState
 * to draw splash screens, menus, help, world and level select, the board or a dialog. keyPressed
 * switches between these states and, during play, calls the four move methods, which ask canMove
 * about the next cell, act on the effect flags it sets and may rewrite board. Each play frame runs
 * checkWin and warnTimeLow, which can move to the next-level, all-clear or dialog states, and
 * progress per world is kept in a record store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The canvas is also the Runnable of its own game thread, so run on that thread and paint and
 * keyPressed on the UI thread all read and write the same fields.
 */
public class DogMazeCanvas extends Canvas implements Runnable, CommandListener {
	/**
	 * Movement classes kept in the odd slots of board; canMove and the move methods compare
	 * neighbouring cells against these values.
	 */
	public static final int CELL_TRAP = 4;
	public static final int TILE_BONE = 8;
	public static final int CELL_TREE = 5;
	public static final int CELL_BOX = 7;
	public static final int CELL_JUMP = 3;
	/**
	 * Tile images for world 0, loaded as /c0.png to /c28.png; paintGame takes each tile id modulo
	 * 29, which keeps any non-negative id inside this array.
	 */
	static Image tileSetCountry[] = new Image[29];
	/**
	 * Tile images for world 2, loaded as /g0.png to /g36.png and indexed modulo 37; ids 27 to 34
	 * are also used for the animated blocks of garden levels 2 to 4.
	 */
	static Image tileSetGarden[] = new Image[37];
	private final int CELL_BONE = 6;
	public static final int CELL_BLOCKED = 0;
	public static final int TILE_GOAL = 9;
	public static final int CELL_SLIDE = 2;
	public static final int CELL_WALK = 1;
	private final int ITEM_SIGNAL_A = 21;
	private final int ITEM_SIGNAL_B = 22;
	/**
	 * Pixel y of dog A; its board row is dogARow / 13 - 2, so the start value 182 gives 14 - 2 =
	 * row 12, the bottom row.
	 */
	public int dogARow;
	/**
	 * Pixel x of dog A; its board column is dogACol / 13, so 65 is column 5, and the sprite at 65
	 * + 6 = 71 lines up with that column's tile at 6 + 5 * 13.
	 */
	public int dogACol;
	/**
	 * Same row rule as dogARow; dog B also starts on row 12.
	 */
	public int dogBRow;
	/**
	 * Column dogBCol / 13; the start value 91 is column 7, leaving column 6 between the two dogs.
	 */
	public int dogBCol;
	boolean touchedDog;
	public boolean dogsMoving;
	// Each cell takes two ints: the tile image id and its movement class.
	int[][] board;
	Image clockIcon;
	public int moveCount;
	public String levelNames[];
	/**
	 * A TimerTask can be scheduled only once, so each level start creates a new task here and
	 * schedules it on gameTimer; run and updateTimer always use whichever task is current.
	 */
	private CountdownTask countdownTask = null;
	/**
	 * Frames since the game thread started; the two splash painters show their images in fixed
	 * tick windows and hand over at ticks 65 and 87.
	 */
	int introTick;
	long lastPaintMillis;
	private Font hudFont;
	public int crateTileId;
	boolean quitRequested;
	private boolean firstRun;
	int helpPage;
	private String helpTextMain[];
	private String helpTextControls[];
	private String helpTextTraps[];
	Image iconImage;
	static Image splashImages[] = new Image[4];
	/**
	 * Effect flags from canMove for each dog: the hazard flag for a class 4 cell and the
	 * placeBlock flag for a class 5 cell, read by the move methods right after the call.
	 */
	boolean hazardA;
	boolean placeBlockA;
	boolean hazardB;
	boolean placeBlockB;
	/**
	 * Unlike the hazard and placeBlock pairs, slideA and jumpA serve both dogs, so each canMove
	 * call can overwrite what the other dog's call left.
	 */
	boolean slideA;
	/**
	 * Set when play is entered from the menu; run then sleeps a flat 50 ms per frame.
	 */
	public boolean fastFrames;
	boolean jumpA;
	/**
	 * While true, run pauses countdownTask every frame and keyPressed skips the move keys.
	 */
	boolean paused;
	public boolean running;
	public boolean enabled;
	/**
	 * Kept equal to paused; the soft-key toggle in play reads it to choose between pausing and
	 * resuming.
	 */
	boolean pauseRequested;
	public String choiceLabels[];
	/**
	 * Lives are reset to 3 whenever a level starts from level select or after a clear; a trap or a
	 * time-up lowers them, floored at 0.
	 */
	public int lives;
	Image logoImage;
	/**
	 * Counts 0 to 5 and wraps, advanced once per frame by run; drawing uses only its low bit, so
	 * animated sprites alternate every frame.
	 */
	public static int animFrame = 0;
	int[][][] levelMaps;
	/**
	 * World 1 maps of tile ids, ten of them, read in level order from /int.txt; buildBoard turns
	 * one into board when that level starts.
	 */
	int cityLevel1[][];
	int cityLevel10[][];
	int cityLevel9[][];
	int cityLevel8[][];
	int cityLevel7[][];
	int cityLevel6[][];
	int cityLevel5[][];
	int cityLevel4[][];
	int cityLevel3[][];
	int cityLevel2[][];
	/**
	 * World 0 maps, five, read from /countryint.txt.
	 */
	int countryLevel2[][];
	int countryLevel3[][];
	int countryLevel4[][];
	int countryLevel5[][];
	int countryLevel1[][];
	/**
	 * World 2 maps, five, read from /gardenint.txt; level 5 is the last level of the game.
	 */
	int gardenLevel1[][];
	int gardenLevel2[][];
	int gardenLevel3[][];
	int gardenLevel4[][];
	int gardenLevel5[][];
	/**
	 * World 1 tiles /0.png to /32.png, indexed modulo 33 in paintGame.
	 */
	static Image[] tileSetCity = new Image[33];
	Image[] uiImages;
	/**
	 * Lowered by 20 per frame while above 83: 176, 156, 136, 116, 96, then 76, where it stays.
	 */
	public int scrollOffset;
	public int bonus;
	int startRow;
	int startCol;
	/**
	 * Assigned just before the thread starts; activateMenuItem calls its exitApp when the quit
	 * item is chosen.
	 */
	private MIDlet1 gameMidlet;
	/**
	 * Sixteen dog frames in pairs: A up 0-1, down 2-3, apart 4-5, toward 6-7; B down 8-9, up
	 * 10-11, toward 12-13, apart 14-15.
	 */
	Image[] moveSprites;
	boolean dogsFacingDown;
	boolean dogsFacingApart;
	boolean dogsFacingEachOther;
	boolean dogsFacingUp;
	public int levelBonusCount;
	public String musicNames[];
	private int spriteTick;
	int savedSlot;
	/**
	 * Current screen: 0 first splash, 9 second splash, 21 main menu, 2 sound menu, 3 help, 6 world
	 * and level select, 22 play, 5 dialog, 7 next level, 8 all clear; paint and keyPressed both
	 * switch on it.
	 */
	private int screenState;
	/**
	 * 0 uses the country tile set, 1 the city set and 2 the garden set; it picks the tile images
	 * in paintGame and the class table in buildBoard.
	 */
	int worldIndex;
	private int frameCounter;
	/**
	 * Current 1-based level per world; advanceLevelCounter can push a counter one past the world's
	 * last level before paintNextLevel sets it back.
	 */
	int[] levelNumbers;
	/**
	 * Main menu row 0 to 3, wrapping on up and down.
	 */
	private int mainMenuSel;
	/**
	 * 0 plays music when a level starts, 1 closes the player when leaving the sound menu.
	 */
	private int soundSelection;
	Image overlayImage;
	/**
	 * Frames spent in state 7, counted by run; paintNextLevel acts when it reaches 30.
	 */
	int winTicks;
	private Player[] players;
	Random random;
	int randomOffset;
	int randomSeed;
	int savedWorld;
	/**
	 * Highest level per world known to the record store; the level-select right key cannot go
	 * beyond it.
	 */
	int[] savedLevels;
	int unusedCounter;
	public int score;
	Image skyImage;
	int dragStartX;
	int dragStartY;
	private Thread gameThread;
	/**
	 * Copied from countdownTask each unpaused frame; the HUD shows timeLeft - 50, and warnTimeLow
	 * fires when it equals 50.
	 */
	int timeLeft;
	boolean timeWarning;
	long levelStartMillis;
	/**
	 * One Timer runs every countdown task, each with a one-second period and no initial delay.
	 */
	private Timer gameTimer = new Timer();
	int lastTouchX;
	int lastTouchY;

	/**
	 * Sets the start state, loads all images and the twenty maps, then starts the game thread; the
	 * dog spots, lives and facing set here are set again wherever a level starts.
	 */
	public DogMazeCanvas(MIDlet1 midlet) {
		countdownTask = null;
		firstRun = true;
		timeLeft = 0;
		gameThread = null;
		hudFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		running = true;
		dogsMoving = true;
		mainMenuSel = 0;
		soundSelection = 0;
		worldIndex = 0;
		levelNumbers = (new int[] {
			1, 1, 1
		});
		frameCounter = 0;
		scrollOffset = 176;
		spriteTick = 0;
		bonus = 0;
		screenState = 0;
		moveCount = 0;
		levelBonusCount = 0;
		lives = 3;
		// Start spots: both dogs on row 12, A in column 5 and B in column 7.
		dogACol = 65;
		dogARow = 182;
		dogBRow = 182;
		dogBCol = 91;
		levelMaps = new int[10][13][13];
		cityLevel1 = new int[13][13];
		cityLevel2 = new int[13][13];
		cityLevel3 = new int[13][13];
		cityLevel4 = new int[13][13];
		cityLevel5 = new int[13][13];
		cityLevel6 = new int[13][13];
		cityLevel7 = new int[13][13];
		cityLevel8 = new int[13][13];
		cityLevel9 = new int[13][13];
		cityLevel10 = new int[13][13];
		countryLevel1 = new int[13][13];
		countryLevel2 = new int[13][13];
		countryLevel3 = new int[13][13];
		countryLevel4 = new int[13][13];
		countryLevel5 = new int[13][13];
		gardenLevel1 = new int[13][13];
		gardenLevel2 = new int[13][13];
		gardenLevel3 = new int[13][13];
		gardenLevel4 = new int[13][13];
		gardenLevel5 = new int[13][13];
		// Two ints per cell, so 13 rows of 26 ints; sized from the placeholder map before the real
		// maps replace it.
		board = new int[cityLevel1.length][cityLevel1[0].length * 2];
		moveSprites = new Image[16];
		uiImages = new Image[10];
		score = 0;
		enabled = true;
		quitRequested = false;
		startRow = 5;
		startCol = 4;
		fastFrames = false;
		lastTouchX = 0;
		lastTouchY = 0;
		dragStartX = lastTouchX;
		dragStartY = lastTouchY;
		random = new Random();
		randomSeed = random.nextInt();
		randomOffset = Math.abs(randomSeed % 1);
		dogsFacingUp = true;
		dogsFacingEachOther = false;
		// Help lines for pages 1 to 3; paintHelp places them by index, with certain indexes drawn
		// as headings.
		helpTextMain = (new String[] {
				"[\u6e38\u620f\u7b80\u4ecb]", "\u73a9\u5bb6\u64cd\u4f5c\u4e24\u53ea\u8d70\u8def\u5de6\u53f3",
				"\u5bf9\u79f0\u7684\u5c0f\u72d7\uff0c\u5728\u8ff7\u5bab\u4e2d",
				"\u79fb\u52a8\u76f4\u5230\u540c\u65f6\u5230\u8fbe\u5c4f\u5e55",
				"\u9876\u7aef\u7684\u9aa8\u5934\u5c31\u80fd\u8fc7\u5173", "[\u64cd\u4f5c\u8bf4\u660e]",
				"\u5de6\u8f6f\u952e\uff1a\u786e\u5b9a\uff0c\u8fdb\u5165\u4e0b", "\u4e00\u7ea7\u76ee\u5f55\uff0c",
				"\u53f3\u8f6f\u952e\uff1a\u53d6\u6d88\uff0c\u8fd4\u56de\u4e0a", "\u4e00\u7ea7\u76ee\u5f55\u3002"
		});
		helpTextControls = (new String[] {
				"[\u65b9\u5411\u952e\u4e0a\uff0c2]:\u63a7\u5236\u5149\u6807",
				"\u5411\u4e0a\uff0c\u4e24\u53ea\u5c0f\u72d7\u5411\u4e0a\u8d70\uff0c",
				"[\u65b9\u5411\u952e\u5de6\uff0c4]:\u63a7\u5236\u5149\u6807",
				"\u5411\u5de6\uff0c\u5de6\u8fb9\u7684\u5c0f\u72d7\u5411\u5de6,",
				"\u53f3\u8fb9\u7684\u5c0f\u72d7\u5411\u53f3\u8d70\uff0c",
				"[\u65b9\u5411\u952e\u53f3\uff0c6]:\u63a7\u5236\u5149\u6807",
				"\u5411\u53f3\uff0c\u5de6\u8fb9\u7684\u5c0f\u72d7\u5411\u53f3\uff0c",
				"\u53f3\u8fb9\u7684\u5c0f\u72d7\u5411\u5de6\u8d70\uff0c",
				"[\u65b9\u5411\u952e\u4e0b\uff0c8]:\u63a7\u5236\u5149\u6807",
				"\u5411\u4e0b\uff0c\u4e24\u53ea\u5c0f\u72d7\u5411\u4e0b\u8d70\u3002"
		});
		helpTextTraps = (new String[] {
				"[\u6e38\u620f\u7a8d\u95e8]", "\u6e38\u620f\u7684\u79fb\u52a8\u65b9\u5f0f\u6bd4\u8f83\u7279",
				"\u6b8a\uff0c\u73a9\u5bb6\u5fc5\u987b\u8eb2\u907f\u969c\u788d",
				"\u6709\u5fc5\u8981\u65f6\u5229\u7528\u5730\u5f62\u5361\u4f4f",
				"\u4e00\u53ea\u5c0f\u72d7\u64cd\u4f5c\u53e6\u5916\u4e00\u53ea",
				"\u5c0f\u72d7\u79fb\u52a8\uff0c\u7136\u540e\u518d\u53cd\u8fc7",
				"\u6765\uff0c\u624d\u80fd\u8fc7\u5173\u3002"
		});
		timeWarning = false;
		savedLevels = (new int[] {
			1, 1, 1
		});
		savedWorld = 0;
		touchedDog = false;
		slideA = false;
		jumpA = false;
		hazardA = false;
		hazardB = false;
		placeBlockA = false;
		placeBlockB = false;
		crateTileId = 11;
		unusedCounter = 0;
		paused = false;
		pauseRequested = false;
		helpPage = 1;
		levelStartMillis = 0L;
		lastPaintMillis = 0L;
		winTicks = 0;
		introTick = 0;
		savedSlot = 0;
		players = new Player[2];
		// The inner try covers only the images, so a missing image skips the images after it while
		// maps still load; an exception while reading maps goes to the outer catch, and the game
		// thread is then not started.
		try {
			try {
				splashImages[0] = Image.createImage("/monternet.png");
				splashImages[1] = Image.createImage("/163.png");
				splashImages[2] = Image.createImage("/logo.png");
				// Tile id n maps straight to a file: city /n.png, country /cn.png, garden /gn.png.
				for (int i = 0; i < tileSetCity.length; i++)
					tileSetCity[i] = Image.createImage((new StringBuffer("/")).append(i).append(".png").toString());
				for (int j = 0; j < moveSprites.length; j++)
					moveSprites[j] = Image.createImage((new StringBuffer("/move")).append(j).append(".png").toString());
				for (int k = 0; k < uiImages.length; k++)
					uiImages[k] = Image.createImage((new StringBuffer("/x")).append(k).append(".png").toString());
				for (int l = 0; l < tileSetCountry.length; l++)
					tileSetCountry[l] = Image.createImage((new StringBuffer("/c")).append(l).append(".png").toString());
				for (int i1 = 0; i1 < tileSetGarden.length; i1++)
					tileSetGarden[i1] = Image.createImage((new StringBuffer("/g")).append(i1).append(".png").toString());
				logoImage = Image.createImage("/logo.png");
				skyImage = Image.createImage("/sky.png");
				overlayImage = Image.createImage("/overbg.png");
				clockIcon = Image.createImage("/clock.png");
				iconImage = Image.createImage("/icon.png");
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			musicNames = new String[] {
				"music1", "music2"
			};
			levelNames = (new String[] {
				"AA", "BB", "CC"
			});
			choiceLabels = (new String[] {
				"Yes", "No"
			});
			// Each resource holds matrices back to back in readIntMatrix's format, read in level
			// order, so the first call gets level 1.
			InputStream inputstream = getClass().getResourceAsStream("/int.txt");
			DataInputStream datainputstream = new DataInputStream(inputstream);
			cityLevel1 = readIntMatrix(datainputstream);
			cityLevel2 = readIntMatrix(datainputstream);
			cityLevel3 = readIntMatrix(datainputstream);
			cityLevel4 = readIntMatrix(datainputstream);
			cityLevel5 = readIntMatrix(datainputstream);
			cityLevel6 = readIntMatrix(datainputstream);
			cityLevel7 = readIntMatrix(datainputstream);
			cityLevel8 = readIntMatrix(datainputstream);
			cityLevel9 = readIntMatrix(datainputstream);
			cityLevel10 = readIntMatrix(datainputstream);
			datainputstream.close();
			inputstream = getClass().getResourceAsStream("/countryint.txt");
			datainputstream = new DataInputStream(inputstream);
			countryLevel1 = readIntMatrix(datainputstream);
			countryLevel2 = readIntMatrix(datainputstream);
			countryLevel3 = readIntMatrix(datainputstream);
			countryLevel4 = readIntMatrix(datainputstream);
			countryLevel5 = readIntMatrix(datainputstream);
			datainputstream.close();
			inputstream = getClass().getResourceAsStream("/gardenint.txt");
			datainputstream = new DataInputStream(inputstream);
			gardenLevel1 = readIntMatrix(datainputstream);
			gardenLevel2 = readIntMatrix(datainputstream);
			gardenLevel3 = readIntMatrix(datainputstream);
			gardenLevel4 = readIntMatrix(datainputstream);
			gardenLevel5 = readIntMatrix(datainputstream);
			datainputstream.close();
			gameMidlet = midlet;
			// From here on, run drives every frame: counters, timers and repaints.
			gameThread = new Thread(this);
			gameThread.start();
		} catch (Exception exception1) {
			System.out.println((new StringBuffer("loaderror")).append(exception1).toString());
		}
	}

	/**
	 * Fills board from a 13 x 13 level map using the class table of world (0, 1 or 2, matching
	 * worldIndex). Classes: 0 blocks, 1 walkable, 2 slide, 3 jump, 4 costs a life, 5 tree, 6 bone.
	 * Class 7 is written later by the move code for a placed box. A tile id in none of the world's
	 * lists leaves both values of that cell from the previous level. A larger map throws inside
	 * the try and stops the copy partway.
	 */
	public void buildBoard(int[][] aai, int world) {
		// The three tables differ. The box image the move code writes, 22 in world 0 and
		// crateTileId 11 in world 1, is in no list of its own world, and tile 15, written when a
		// box is taken, is walkable in all three.
		switch (world) {
		case 0:
			try {
				for (int k = 0; k < aai.length; k++) {
					for (int l = 0; l < aai[0].length; l++)
						if (aai[k][l] == 0 || aai[k][l] == 1 || aai[k][l] == 2 || aai[k][l] == 3 || aai[k][l] == 4
								|| aai[k][l] == 5 || aai[k][l] == 6 || aai[k][l] == 7 || aai[k][l] == 8
								|| aai[k][l] == 9 || aai[k][l] == 10 || aai[k][l] == 11 || aai[k][l] == 12
								|| aai[k][l] == 13 || aai[k][l] == 14 || aai[k][l] == 15) {
							board[k][2 * l] = aai[k][l];
							board[k][2 * l + 1] = CELL_WALK;
						} else if (aai[k][l] == 17 || aai[k][l] == 18 || aai[k][l] == 19 || aai[k][l] == 20
								|| aai[k][l] == 24 || aai[k][l] == 25 || aai[k][l] == 26 || aai[k][l] == 27) {
							board[k][2 * l] = aai[k][l];
							board[k][2 * l + 1] = CELL_BLOCKED;
						} else if (aai[k][l] == 21) {
							board[k][2 * l] = aai[k][l];
							board[k][2 * l + 1] = CELL_SLIDE;
						} else if (aai[k][l] == 16) {
							board[k][2 * l] = aai[k][l];
							board[k][2 * l + 1] = CELL_JUMP;
						} else if (aai[k][l] == 23) {
							board[k][2 * l] = aai[k][l];
							board[k][2 * l + 1] = CELL_TREE;
						} else if (aai[k][l] == 28) {
							board[k][2 * l] = aai[k][l];
							board[k][2 * l + 1] = CELL_BONE;
						}
				}

			} catch (Exception exception1) {
				System.out.println((new StringBuffer("eeeee1=")).append(exception1).toString());
			}
			break;

		// World 1 is the only table with both a trap tile (16) and a tree tile (12); world 0 has a
		// tree but no trap.
		case 1:
			try {
				for (int i1 = 0; i1 < aai.length; i1++) {
					for (int j1 = 0; j1 < aai[0].length; j1++)
						if (aai[i1][j1] == 0 || aai[i1][j1] == 15 || aai[i1][j1] == 17 || aai[i1][j1] == 18
								|| aai[i1][j1] == 19 || aai[i1][j1] == 20 || aai[i1][j1] == 21 || aai[i1][j1] == 22
								|| aai[i1][j1] == 23 || aai[i1][j1] == 24 || aai[i1][j1] == 25 || aai[i1][j1] == 26
								|| aai[i1][j1] == 27 || aai[i1][j1] == 28 || aai[i1][j1] == 29 || aai[i1][j1] == 30
								|| aai[i1][j1] == 31 || aai[i1][j1] == 32) {
							board[i1][2 * j1] = aai[i1][j1];
							board[i1][2 * j1 + 1] = CELL_WALK;
						} else if (aai[i1][j1] == 2 || aai[i1][j1] == 3 || aai[i1][j1] == 4 || aai[i1][j1] == 7
								|| aai[i1][j1] == 8 || aai[i1][j1] == 9 || aai[i1][j1] == 10 || aai[i1][j1] == 13
								|| aai[i1][j1] == 14) {
							board[i1][2 * j1] = aai[i1][j1];
							board[i1][2 * j1 + 1] = CELL_BLOCKED;
						} else if (aai[i1][j1] == 5) {
							board[i1][2 * j1] = aai[i1][j1];
							board[i1][2 * j1 + 1] = CELL_SLIDE;
						} else if (aai[i1][j1] == 1) {
							board[i1][2 * j1] = aai[i1][j1];
							board[i1][2 * j1 + 1] = CELL_JUMP;
						} else if (aai[i1][j1] == 16) {
							board[i1][2 * j1] = aai[i1][j1];
							board[i1][2 * j1 + 1] = CELL_TRAP;
						} else if (aai[i1][j1] == 12) {
							board[i1][2 * j1] = aai[i1][j1];
							board[i1][2 * j1 + 1] = CELL_TREE;
						} else if (aai[i1][j1] == 6) {
							board[i1][2 * j1] = aai[i1][j1];
							board[i1][2 * j1 + 1] = CELL_BONE;
						}
				}

			} catch (Exception exception2) {
				System.out.println("why2");
			}
			break;

		// World 2 has a trap tile (18) but no tile id that maps to class 5; the garden animation
		// tiles 27 to 34 are all class 0.
		case 2:
			try {
				for (int j = 0; j < aai.length; j++) {
					for (int k1 = 0; k1 < aai[0].length; k1++)
						if (aai[j][k1] == 0 || aai[j][k1] == 1 || aai[j][k1] == 2 || aai[j][k1] == 3 || aai[j][k1] == 4
								|| aai[j][k1] == 5 || aai[j][k1] == 6 || aai[j][k1] == 7 || aai[j][k1] == 8
								|| aai[j][k1] == 9 || aai[j][k1] == 10 || aai[j][k1] == 11 || aai[j][k1] == 12
								|| aai[j][k1] == 13 || aai[j][k1] == 14 || aai[j][k1] == 15) {
							board[j][2 * k1] = aai[j][k1];
							board[j][2 * k1 + 1] = CELL_WALK;
						} else if (aai[j][k1] == 19 || aai[j][k1] == 20 || aai[j][k1] == 21
								|| aai[j][k1] == 22
								|| aai[j][k1] == 23
								|| aai[j][k1] == 27
								|| aai[j][k1] == 28
								|| aai[j][k1] == 29
								|| aai[j][k1] == 30
								|| aai[j][k1] == 31
								|| aai[j][k1] == 32
								|| aai[j][k1] == 33
								|| aai[j][k1] == 34
								|| aai[j][k1] == 35
								|| aai[j][k1] == 36 || aai[j][k1] == 24) {
							board[j][2 * k1] = aai[j][k1];
							board[j][2 * k1 + 1] = CELL_BLOCKED;
						} else if (aai[j][k1] == 17) {
							board[j][2 * k1] = aai[j][k1];
							board[j][2 * k1 + 1] = CELL_SLIDE;
						} else if (aai[j][k1] == 16) {
							board[j][2 * k1] = aai[j][k1];
							board[j][2 * k1 + 1] = CELL_JUMP;
						} else if (aai[j][k1] == 18) {
							board[j][2 * k1] = aai[j][k1];
							board[j][2 * k1 + 1] = CELL_TRAP;
						} else if (aai[j][k1] == 26) {
							board[j][2 * k1] = aai[j][k1];
							board[j][2 * k1 + 1] = CELL_BONE;
						}
				}

			} catch (Exception exception3) {
				System.out.println("why3");
			}
			break;
		}
	}

	public void commandAction(Command command, Displayable displayable) {
	}

	/**
	 * The HUD reads 0 when timeLeft is 50, so this opens state 5 at that moment with timeWarning
	 * set; paint case 5 then picks the time-up or game-over dialog.
	 */
	public void warnTimeLow() {
		if (timeLeft == 50) {
			timeWarning = true;
			screenState = 5;
			repaint();
		}
	}

	/**
	 * The level is cleared when both dogs stand beside a class 6 cell on the side they last moved
	 * toward. After the right key (dogsFacingEachOther), A checks its right neighbour and B its
	 * left. After the left key (dogsFacingApart), A checks left and B right. From the start spots x
	 * = 65 and x = 91 (cols 5 and 7, row 12), both tests on the right key read board[12][13], the
	 * class slot of col 6.
	 */
	public void checkWin() {
		try {
			if (! dogsFacingEachOther) {
				// This left-key branch never tests for the last level; on garden level 5,
				// advanceLevelCounter raises state 8 later from paintNextLevel.
				if (dogsFacingApart)
					if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_BONE
							&& board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_BONE) {
						screenState = 7;
						repaint();
					}
			} else if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_BONE
					&& board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_BONE)
				if (worldIndex == 2 && levelNumbers[worldIndex] == 5) {
					screenState = 8;
					repaint();
				} else {
					screenState = 7;
					repaint();
				}
		} catch (Exception exception) {
			System.out.println((new StringBuffer("gamepasserror=")).append(exception).toString());
		}
	}

	/**
	 * Draws the sw by sh window of img whose top-left is (sx, sy) at (x, y): the clip limits
	 * drawing to the window, the image is shifted so the source point lands on (x, y), and the
	 * clip is then reset to the whole canvas. A null image draws nothing.
	 */
	private void drawImageClipped(Graphics g, Image img, int x, int y, int sx, int sy, int sw, int sh) {
		if (img == null) {
			return;
		} else {
			g.setClip(x, y, sw, sh);
			g.drawImage(img, x - sx, y - sy, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, getWidth(), getHeight());
			return;
		}
	}

	/**
	 * Clears to black, frames the play area, draws the sky strip, then the 13 x 13 tiles at x = 6
	 * + col * 13 and y = 26 + row * 13, then the dogs and the HUD. Tile ids come from the even
	 * slots of board.
	 */
	public void paintGame(Graphics graphics) {
		lastPaintMillis = System.currentTimeMillis();
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(255, 255, 255);
		graphics.drawRect(5, 0, 170, 196);
		graphics.drawImage(skyImage, 6, 0, Graphics.TOP | Graphics.LEFT);
		if (worldIndex == 1) {
			for (int i = 0; i < 13; i++) {
				for (int j = 0; j < 13; j++) {
					graphics.drawImage(tileSetCity[board[i][j * 2] % 33], 6 + j * 13, 26 + i * 13,
							Graphics.TOP | Graphics.LEFT);
				}
			}

		} else if (worldIndex == 0) {
			for (int k = 0; k < 13; k++) {
				for (int l = 0; l < 13; l++) {
					graphics.drawImage(tileSetCountry[board[k][l * 2] % 29], 6 + l * 13, 26 + k * 13, Graphics.TOP
							| Graphics.LEFT);
				}
			}

		} else if (worldIndex == 2) {
			try{
				for (int i1 = 0; i1 < 13; i1++) {
					for (int j1 = 0; j1 < 13; j1++)
						graphics.drawImage(tileSetGarden[board[i1][j1 * 2] % 37], 6 + j1 * 13, 26 + i1 * 13,
								Graphics.TOP | Graphics.LEFT);

				}

				// Garden levels 2, 3 and 4 draw 2 x 2 animated blocks over the tiles, images 27-30
				// on even frames and 31-34 on odd ones. Level 2 covers columns 5-6 of rows 2-3 (x
				// 71 = 6 + 5 * 13, y 52 = 26 + 2 * 13), level 3 columns 4-5 of rows 3-4, and level
				// 4 columns 5-6 of rows 3-4 plus columns 1-2 of rows 9-10.
				if (levelNumbers[worldIndex] == 2) {
					graphics.drawImage(tileSetGarden[27 + (animFrame & 1) * 4], 71, 52, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[28 + (animFrame & 1) * 4], 84, 52, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[29 + (animFrame & 1) * 4], 71, 65, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[30 + (animFrame & 1) * 4], 84, 65, Graphics.TOP | Graphics.LEFT);
				} else if (levelNumbers[worldIndex] == 3) {
					graphics.drawImage(tileSetGarden[27 + (animFrame & 1) * 4], 58, 65, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[28 + (animFrame & 1) * 4], 71, 65, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[29 + (animFrame & 1) * 4], 58, 78, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[30 + (animFrame & 1) * 4], 71, 78, Graphics.TOP | Graphics.LEFT);
				} else if (levelNumbers[worldIndex] == 4) {
					graphics.drawImage(tileSetGarden[27 + (animFrame & 1) * 4], 71, 65, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[28 + (animFrame & 1) * 4], 84, 65, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[29 + (animFrame & 1) * 4], 71, 78, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[30 + (animFrame & 1) * 4], 84, 78, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(tileSetGarden[27 + (animFrame & 1) * 4], 19, 143, Graphics.TOP
							| Graphics.LEFT);
					graphics.drawImage(tileSetGarden[28 + (animFrame & 1) * 4], 32, 143, Graphics.TOP
							| Graphics.LEFT);
					graphics.drawImage(tileSetGarden[29 + (animFrame & 1) * 4], 19, 156, Graphics.TOP
							| Graphics.LEFT);
					graphics.drawImage(tileSetGarden[30 + (animFrame & 1) * 4], 32, 156, Graphics.TOP
							| Graphics.LEFT);
				}
			} catch (Exception exception) {
				System.out.println((new StringBuffer("e22=")).append(exception).toString());
			}

		}
		int yOffset;
		try {
			// The facing flags pick the sprite pair for each dog; if none is set, no dog is drawn
			// this frame.
			if (dogsFacingUp) {
				yOffset = 3;
				// Sprite x is dogACol + 6 and y is dogARow - 3, so A at (65, 182) is drawn at (71,
				// 179), three pixels above its tile at (71, 182).
				graphics.drawImage(moveSprites[animFrame & 1], dogACol + 3 + 3, dogARow - yOffset, Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(moveSprites[(animFrame & 1) + 10], dogBCol + 3 + 3, dogBRow - yOffset, Graphics.TOP | Graphics.LEFT);
			} else if (dogsFacingDown) {
				yOffset = 3;
				graphics.drawImage(moveSprites[(animFrame & 1) + 2], dogACol + 3 + 3, dogARow - yOffset, Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(moveSprites[(animFrame & 1) + 8], dogBCol + 3 + 3, dogBRow - yOffset, Graphics.TOP | Graphics.LEFT);
			} else if (dogsFacingApart) {
				yOffset = 3;
				graphics.drawImage(moveSprites[(animFrame & 1) + 4], dogACol + 3 + 3, dogARow - yOffset, Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(moveSprites[(animFrame & 1) + 14], dogBCol + 3 + 3, dogBRow - yOffset, Graphics.TOP | Graphics.LEFT);
			} else if (dogsFacingEachOther) {
				yOffset = 3;
				graphics.drawImage(moveSprites[(animFrame & 1) + 6], dogACol + 3 + 3, dogARow - yOffset, Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(moveSprites[(animFrame & 1) + 12], dogBCol + 3 + 3, dogBRow - yOffset, Graphics.TOP | Graphics.LEFT);
			}
		} catch (Exception exception1) {
			System.out.println((new StringBuffer("e==")).append(exception1).toString());
		}
		graphics.setColor(255, 255, 255);
		graphics.setFont(hudFont);
		// The left soft-key label changes with paused, matching the toggle that select or the left
		// soft key performs in keyPressed.
		if (! paused) {
			graphics.drawString("\u6682\u505c",5 , 201, Graphics.TOP | Graphics.LEFT);
		}else {
			graphics.drawString("\u7ee7\u7eed",5 , 201, Graphics.TOP | Graphics.LEFT);
		}
		graphics.drawString("\u8fd4\u56de",143 , 201, Graphics.TOP | Graphics.LEFT);


		graphics.setColor(0, 0, 0);
		// A count of 0 is shown as 0 rather than the -50 that timeLeft - 50 would give.
		if (timeLeft == 0) {
			graphics.drawImage(clockIcon, 74, 8, Graphics.TOP | Graphics.LEFT);
			graphics.drawString(" : 0", 89, 6, Graphics.TOP
					| Graphics.LEFT);
		} else {
			graphics.drawImage(clockIcon, 74, 8, Graphics.TOP | Graphics.LEFT);
			graphics.drawString((new StringBuffer(" : ")).append(timeLeft - 50).toString(), 89, 6, Graphics.TOP
					| Graphics.LEFT);

		}
		// Dog A's first down frame is also used as the lives icon.
		graphics.drawImage(moveSprites[2], 130, 8, Graphics.TOP | Graphics.LEFT);
		graphics.drawString((new StringBuffer(" X ")).append(lives).toString(), 145, 6, Graphics.TOP | Graphics.LEFT);
		graphics.drawString("\u5206\u6570", 7, 6, Graphics.TOP | Graphics.LEFT);
		graphics.drawString((new StringBuffer(" : ")).append(score).toString(), 40, 6, Graphics.TOP
				| Graphics.LEFT);

	}


	/**
	 * Draws the all-clear text over the overlay image; paint repeats this while screenState is 8,
	 * and only key 2 leaves that state.
	 */
	public void paintWinScreen(Graphics graphics) {
		graphics.drawImage(overlayImage, 38, 50, Graphics.TOP | Graphics.LEFT);
		graphics.setColor(255, 255, 255);
		graphics.setFont(hudFont);
		// These screens assume a 176-pixel width: (176 - w) / 2 centres a string of width w, so a
		// 40-pixel string starts at x 68, plus a small fixed nudge per line.
		graphics.drawString("\u606d\u559c\u60a8\uff0c", (176 - Font.getDefaultFont().stringWidth("\u606d\u559c\u60a8\uff0c")) / 2 + 7, 70, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawString("\u901a\u8fc7\u5168\u5173\uff01", (176 - Font.getDefaultFont().stringWidth("\u901a\u8fc7\u5168\u5173\uff01")) / 2 + 5, 90, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawString("\u63092\u952e\u8fd4\u56de", (176 - Font.getDefaultFont().stringWidth("\u63092\u952e\u8fd4\u56de")) / 2, 110, Graphics.TOP
				| Graphics.LEFT);
	}

	/**
	 * Chosen in paint case 5: mode 3 after a time-up with more than one life, mode 1 for any other
	 * dialog with lives left, and mode 2 when no lives remain. Modes 1 and 3 list keys 1 and 2,
	 * which keyPressed state 5 handles.
	 */
	public void paintDialog(Graphics graphics, int mode) {

		switch (mode) {
		case 1:
			graphics.drawImage(overlayImage, 38, 50, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(198, 126, 1);
			graphics.setFont(Font
					.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			graphics.drawString("\u4f60\u4e2d\u4e86\u9677\u9631\uff01",
					(176 - Font.getDefaultFont().stringWidth("\u4f60\u4e2d\u4e86\u9677\u9631\uff01")) / 2 + 4, 60, Graphics.TOP
							| Graphics.LEFT);
			graphics.drawString("\u7ee7\u7eed\uff1f",  (176 - Font.getDefaultFont().stringWidth("\u7ee7\u7eed\uff1f")) / 2 + 2, 80, Graphics.TOP
					| Graphics.LEFT);
			graphics.drawString("1\uff1a \u662f", 68, 100, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("2\uff1a \u5426", 68, 120, Graphics.TOP | Graphics.LEFT);
			break;

		case 2:
			graphics.drawImage(overlayImage, 38, 50, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(198, 126, 1);
			graphics.setFont(Font
					.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			graphics.drawString("\u6e38\u620f\u7ed3\u675f\uff01",
					(176 - Font.getDefaultFont().stringWidth("\u6e38\u620f\u7ed3\u675f\uff01")) / 2 + 5, 80, Graphics.TOP
							| Graphics.LEFT);
			graphics.drawString("\u63092\u952e\u8fd4\u56de",
					(176 - Font.getDefaultFont().stringWidth("\u63092\u952e\u8fd4\u56de")) / 2, 100, Graphics.TOP
							| Graphics.LEFT);
			break;

		case 3:
			graphics.drawImage(overlayImage, 38, 50, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(198, 126, 1);
			graphics.setFont(Font
					.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			graphics.drawString("\u65f6\u95f4\u5230\uff01",
					(176 - Font.getDefaultFont().stringWidth("\u65f6\u95f4\u5230\uff01")) / 2 + 4, 60, Graphics.TOP
							| Graphics.LEFT);
			graphics.drawString("\u7ee7\u7eed\uff1f",  (176 - Font.getDefaultFont().stringWidth("\u7ee7\u7eed\uff1f")) / 2 + 3, 80, Graphics.TOP
					| Graphics.LEFT);
			graphics.drawString("1\uff1a \u662f", 62, 100, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("2\uff1a \u5426", 62, 120, Graphics.TOP | Graphics.LEFT);
			break;
		}
	}

	/**
	 * Shows the next-level message during the first 30 frames of state 7, then on frame 30 loads
	 * the following level and returns to play.
	 */
	public void paintNextLevel(Graphics graphics) {
		if (winTicks < 30) {
			graphics.drawImage(overlayImage, 38, 50, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(255, 255, 255);
			graphics.setFont(hudFont);
			graphics.drawString("\u606d\u559c\u60a8\uff0c", (176 - Font.getDefaultFont().stringWidth("\u606d\u559c\u60a8\uff0c")) / 2 + 6, 80, Graphics.TOP
					| Graphics.LEFT);
			graphics.drawString("\u8fdb\u5165\u4e0b\u4e00\u5173\uff01",
					(176 - Font.getDefaultFont().stringWidth("\u8fdb\u5165\u4e0b\u4e00\u5173\uff01")) / 2 + 3, 100,
					Graphics.TOP | Graphics.LEFT);
		}
		try {
			// run adds one to winTicks per frame in state 7, so at about 50 ms per frame this is
			// roughly 1.5 s after the clear.
			if (winTicks == 30) {

				advanceLevelCounter(worldIndex);

				// World 0 has 5 levels and world 1 has 10, so counters of 6 and 11 mean that world
				// is finished; its counter goes back to its last level for level select.
				if (worldIndex == 0 && levelNumbers[0] == 6) {
					levelNumbers[0] = 5;
					worldIndex = 1;
					levelNumbers[worldIndex] = 1;
				} else if (worldIndex == 1 && levelNumbers[worldIndex] == 11) {
					levelNumbers[1] = 10;
					worldIndex = 2;
					levelNumbers[worldIndex] = 1;
				} else if (screenState == 8) {
					// Garden level 5 is cleared: the all-clear screen that advanceLevelCounter
					// raised stays, and the counter keeps the last level.
					levelNumbers[2] = 5;
					winTicks = 0;
					return;
				}

				// Same start as a level begun from level select, except that score is kept.
				levelStartMillis = System.currentTimeMillis();
				countdownTask = new CountdownTask(100);
				gameTimer.schedule( countdownTask, 0, 1000 );
				dogACol = 65;
				dogARow = 182;
				dogBRow = 182;
				dogBCol = 91;
				lives = 3;
				dogsFacingUp = true;

				screenState = 22;
				winTicks = 0;

				repaint();
			}
		} catch (Exception exception) {
			System.out.println("nnnnn");
		}
	}

	/**
	 * Draws help page helpPage (1 to 5) over the background image: pages 1 to 3 from the help
	 * arrays, page 4 as fixed lines, page 5 as a static info page.
	 */
	public void paintHelp(Graphics graphics) {

		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.drawImage(uiImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.setColor(198, 126, 1);
		graphics.setFont(Font
				.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (helpPage == 1) {
			graphics.drawString("\u5e2e\u52a9", (176 - Font.getDefaultFont().stringWidth("\u5e2e\u52a9")) / 2, 15, Graphics.TOP
					| Graphics.LEFT);
			for (int i = 0; i < helpTextMain.length; i++) {
				if (i == 0) {
					graphics.drawString(helpTextMain[i],  50, 35, Graphics.TOP | Graphics.LEFT);
					continue;
				}
				if (i == 5)
					graphics.drawString(helpTextMain[i], 50, 110, Graphics.TOP | Graphics.LEFT);
				else
					graphics.drawString(helpTextMain[i], 7, 35 + 15 * i, Graphics.TOP | Graphics.LEFT);
			}

		} else if (helpPage == 2) {
			graphics.drawString("\u5e2e\u52a9", (176 - Font.getDefaultFont().stringWidth("\u5e2e\u52a9")) / 2, 15, Graphics.TOP
					| Graphics.LEFT);
			for (int j = 0; j < helpTextControls.length; j++) {
				graphics.drawString(helpTextControls[j],  4, 35 + 15 * j, Graphics.TOP | Graphics.LEFT);
			}

		} else if (helpPage == 3) {
			graphics.drawString("\u5e2e\u52a9", (176 - Font.getDefaultFont().stringWidth("\u5e2e\u52a9")) / 2, 15, Graphics.TOP
					| Graphics.LEFT);
			for (int k = 0; k < helpTextTraps.length; k++) {
				if (k == 0)
					graphics.drawString(helpTextTraps[k], 50, 40, Graphics.TOP | Graphics.LEFT);
				else
					graphics.drawString(helpTextTraps[k], 7, 50 + 18 * k, Graphics.TOP | Graphics.LEFT);
			}

		} else if (helpPage == 4) {
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			int itemY = 20;
			graphics.drawString("[\u6e38\u620f\u9053\u5177]",  12, 10, Graphics.TOP | Graphics.LEFT);

			graphics.drawString("\u5c0f\u77f3\u5934\u3001\u6c34\u6d3c\uff1a\u4f7f\u5c0f\u72d7",  11, 30, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u5f80\u9762\u5bf9\u65b9\u5411\u524d\u8fdb\u4e00\u683c",  11, 45, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u519c\u836f\u74f6\u3001\u9999\u8549\u76ae\uff1a\u4f7f\u5c0f",  11, 65, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u72d7\u6ed1\u81f3\u9762\u5bf9\u7684\u969c\u788d\u524d", 11, 80, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u679c\u6811\u3001\u5783\u573e\u7bb1\uff1a\u649e\u51fb", 11, 100, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u80fd\u6389\u4e0b\u5956\u52b1", 11, 115, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u6ca1\u76d6\u7684\u4e0b\u6c34\u9053\u3001\u6076\u72d7\uff1a", 11, 135, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u635f\u5931\u4e00\u6761\u751f\u547d",  11, 150, Graphics.TOP | Graphics.LEFT);

		} else if (helpPage == 5) {
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

			graphics.drawString("\u3010\u5173\u4e8e\u4fe1\u606f\u3011", 12, 25, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u793a\u4f8b\u6e38\u620f", 15, 50, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u5de5\u4f5c\u5ba4",  15, 75, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("www.studio.example",  15, 100, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("000-00000000",  15, 125, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("info@studio.example",  15, 150, Graphics.TOP | Graphics.LEFT);

		}
		graphics.setColor(255, 255, 255);
		graphics.drawString("\u8fd4\u56de",  143, 200, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * World and level select: three rows 45 pixels apart, one per world, each with a frame image;
	 * the row of worldIndex gets the highlight and arrow images and shows
	 * levelNumbers[worldIndex].
	 */
	public void paintDifficulty(Graphics graphics) {

		graphics.drawImage(uiImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(uiImages[2], 26, 45, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(uiImages[2], 26, 90, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(uiImages[2], 26, 135, Graphics.TOP | Graphics.LEFT);
		// worldIndex 1 puts the highlight at y 45 + 45 = 90, the middle row.
		graphics.drawImage(uiImages[1], 26, 45 + worldIndex * 45, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(uiImages[5], 44, 69 + worldIndex * 45, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(uiImages[3], 122, 69 + worldIndex * 45, Graphics.TOP | Graphics.LEFT);
		graphics.setColor(255, 255, 255);
		graphics.setFont(hudFont);
		graphics.drawString("\u7b80\u5355", (176 - Font.getDefaultFont().stringWidth("\u7b80\u5355")) / 2 + 2, 48, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawString("\u666e\u901a",  (176 - Font.getDefaultFont().stringWidth("\u666e\u901a")) / 2 + 2, 93, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawString("\u56f0\u96be", (176 - Font.getDefaultFont().stringWidth("\u56f0\u96be")) / 2 + 2, 138, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawString("\u786e\u5b9a",  4, 200, Graphics.TOP | Graphics.LEFT);
		graphics.drawString("\u8fd4\u56de",  143, 200, Graphics.TOP | Graphics.LEFT);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		graphics.setColor(160, 238, 252);
		// The level number is drawn twice, one pixel apart in two colours, which gives it a
		// shadow.
		graphics.drawString((new StringBuffer("")).append(levelNumbers[worldIndex]).toString(), 85, 67 + worldIndex
				* 45, Graphics.TOP | Graphics.LEFT);
		graphics.setColor(4, 169, 223);
		graphics.drawString((new StringBuffer("")).append(levelNumbers[worldIndex]).toString(), 84, 66 + worldIndex
				* 45, Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * Fills white and shows the first splash image during ticks 21 to 39 and the second during
	 * ticks 43 to 61; the ticks between show only white.
	 */
	public void paintSplashA(Graphics graphics) {
		try{
			graphics.setColor(0xffffff);
			graphics.fillRect(0, 0, getWidth(), getHeight());


			if (introTick < 40 && introTick > 20) {
				graphics.drawImage(splashImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
			}


			if (introTick < 62 && introTick > 42) {
				graphics.setColor(0xffffff);
				graphics.fillRect(0, 0, getWidth(), getHeight());
				graphics.drawImage(splashImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		// After tick 64 the second splash state 9 takes over.
		if (introTick > 64)
			screenState = 9;
	}

	/**
	 * Drops the first two splash images and asks for garbage collection on every call, shows the
	 * third image during ticks 66 to 84, and opens the main menu after tick 86.
	 */
	public void paintSplashB(Graphics graphics) {
		splashImages[0] = null;
		splashImages[1] = null;
		System.gc();
		if (introTick < 85 && introTick > 65) {
			graphics.drawImage(splashImages[2], 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		if (introTick > 86)
			screenState = 21;

	}
	/**
	 * Frees the last splash image, then draws four buttons 30 pixels apart with the highlight and
	 * two dog sprites on row mainMenuSel.
	 */
	public void paintMainMenu(Graphics graphics)
	{
		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		try{
			splashImages[2] = null;
			System.gc();

			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, getWidth(), getHeight());
			graphics.drawImage(uiImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(uiImages[8], 26, 50, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(uiImages[8], 26, 80, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(uiImages[8], 26, 110, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(uiImages[8], 26, 140, Graphics.TOP | Graphics.LEFT);
			// Row 2 of the menu puts the highlight at y 50 + 2 * 30 = 110, over the third button.
			graphics.drawImage(uiImages[7], 23, 50 + mainMenuSel * 30, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(moveSprites[(animFrame & 1) + 2], 28, 53 + mainMenuSel * 30,
					Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(moveSprites[(animFrame & 1) + 8], 135, 53 + mainMenuSel * 30,
					Graphics.TOP | Graphics.LEFT);
			graphics.setColor(122, 120, 120);
			graphics.setFont(hudFont);
			graphics.drawString("\u5f00\u59cb",  74, 53, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u8bbe\u7f6e",  74, 83, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u5e2e\u52a9",  74, 113, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("\u9000\u51fa",  74, 143, Graphics.TOP | Graphics.LEFT);
			if (mainMenuSel == 0) {
				graphics.setColor(255, 255, 255);
				graphics.drawString("\u5f00\u59cb",  74, 53, Graphics.TOP | Graphics.LEFT);
			}
			else if (mainMenuSel == 1) {
				graphics.setColor(255, 255, 255);
				graphics.drawString("\u8bbe\u7f6e",  74, 83, Graphics.TOP | Graphics.LEFT);
			}
			else if (mainMenuSel == 2) {
				graphics.setColor(255, 255, 255);
				graphics.drawString("\u5e2e\u52a9",  74, 113, Graphics.TOP | Graphics.LEFT);
			}
			else if (mainMenuSel == 3) {
				graphics.setColor(255, 255, 255);
				graphics.drawString("\u9000\u51fa",  74, 143, Graphics.TOP | Graphics.LEFT);
			}
			graphics.drawString("\u786e\u5b9a",  5, 200, Graphics.TOP | Graphics.LEFT);
		}catch (Exception exception2) {
			System.out.println((new StringBuffer("drawmenuerror=")).append(exception2).toString());
		}
	}

	/**
	 * Sound menu: row 0 and row 1 sit 20 pixels apart, and the marker image follows
	 * soundSelection.
	 */
	public void paintSoundMenu(Graphics graphics)
	{
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.drawImage(uiImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(uiImages[9], 26, 83, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(uiImages[3], 40, 111 + soundSelection * 20, Graphics.TOP | Graphics.LEFT);

		graphics.setColor(198, 126, 1);
		graphics.setFont(hudFont);
		graphics.drawString("\u5f00",  (176 - Font.getDefaultFont().stringWidth("\u5f00")) / 2 + 3, 110, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawString("\u5173", (176 - Font.getDefaultFont().stringWidth("\u5173")) / 2 + 3, 129, Graphics.TOP
				| Graphics.LEFT);
		if (soundSelection == 0) {
			graphics.setColor(255, 255, 255);
			graphics.drawString("\u5f00",  (176 - Font.getDefaultFont().stringWidth("\u5f00")) / 2 + 3, 110, Graphics.TOP
					| Graphics.LEFT);
		} else if(soundSelection == 1) {
			graphics.setColor(255, 255, 255);
			graphics.drawString("\u5173",  (176 - Font.getDefaultFont().stringWidth("\u5173")) / 2 + 3, 129, Graphics.TOP
					| Graphics.LEFT);
		}
		graphics.drawString("\u97f3\u4e50",  (176 - Font.getDefaultFont().stringWidth("\u97f3\u4e50")) / 2 + 1, 86,
				Graphics.TOP | Graphics.LEFT);
		graphics.drawString("\u8fd4\u56de",  143, 200, Graphics.TOP | Graphics.LEFT);
	}


	/**
	 * The platform calls this when the canvas leaves the screen; run then pauses the countdown on
	 * its next frame, and the next select or left soft key in play resumes.
	 */
	protected void hideNotify() {
		pauseRequested = true;
		paused = true;

	}

	/**
	 * Looks up the movement class of the cell next to one dog and reports whether a plain one-cell
	 * step is allowed. dog picks A (1) or B (2). direction is 1 up, 2 down, 3 A left or B right, 4 A
	 * right or B left, so 3 moves the dogs apart and 4 moves them toward each other. When the step
	 * is refused, one effect flag is set for the mover: class 2 sets slideA, 3 sets jumpA, 4 sets
	 * the dog's hazard flag and 5 its placeBlock flag. Dog B's checks also write slideA and jumpA,
	 * and B's move code reads those same two fields. A class with no branch here (0, 7, or 6 on a
	 * vertical move) returns false and leaves every effect flag as it was.
	 */
	public boolean canMove(int dog, int direction) {
		boolean flag = false;

		try{
			switch (dog) {
			case 1:
				switch (direction) {
				case 1:
					// dogARow / 13 - 3 is the row above the dog, and (dogACol / 13 + 1) * 2 - 1 =
					// 2 * col + 1 is the class slot of its own column; for A at (65, 182) this
					// reads board[11][11].
					if (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] == CELL_WALK) {
						slideA = false;
						jumpA = false;
						hazardA = false;
						flag = true;
						placeBlockA = false;
						break;
					}
					if (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] == CELL_SLIDE) {

						jumpA = false;
						flag = false;
						hazardA = false;
						slideA = true;
						placeBlockA = false;

					} else if (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] == CELL_JUMP) {
						flag = false;
						slideA = false;
						hazardA = false;
						jumpA = true;
						placeBlockA = false;
					} else if (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] == CELL_TRAP) {
						flag = false;
						slideA = false;
						jumpA = false;
						hazardA = true;
						placeBlockA = false;
					} else if (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] == CELL_TREE) {
						// A tree drops a box only when the cell two steps away is
						// not class 0. Otherwise no flag is touched.
						if (board[dogARow / 13 - 4][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED) {
							flag = false;
							slideA = false;
							jumpA = false;
							hazardA = false;
							placeBlockA = true;
						}

					}
					break;

				case 2:
					// dogARow / 13 - 1 is the row below; on the bottom row it is 13, past the
					// board, so the lookup throws, the catch returns false, and no flag changes.
					if (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] == CELL_WALK) {
						hazardA = false;
						slideA = false;
						jumpA = false;
						placeBlockA = false;
						flag = true;
						break;

					}
					if (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] == CELL_SLIDE) {

						jumpA = false;
						flag = false;
						hazardA = false;
						placeBlockA = false;
						slideA = true;
					} else if (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] == CELL_JUMP) {
						flag = false;
						hazardA = false;
						slideA = false;
						placeBlockA = false;
						jumpA = true;
					} else if (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] == CELL_TRAP) {
						flag = false;
						hazardA = true;
						slideA = false;
						placeBlockA = false;
						jumpA = false;
					} else if (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] == CELL_TREE) {
						// dogARow / 13 is two rows below the dog.
						if (board[dogARow / 13][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED) {
							placeBlockA = true;
							flag = false;
							hazardA = false;
							slideA = false;
							jumpA = false;
						}

					}
					break;

				// Left of A: dogACol / 13 * 2 - 1 = 2 * (col - 1) + 1, the class slot of the
				// column to the left, so A in column 5 reads board[12][9].
				case 3:
					// Class 6 (bone) is accepted only on sideways moves; up and down accept class
					// 1 alone.
					if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_WALK
							|| board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_BONE) {
						slideA = false;
						jumpA = false;
						placeBlockA = false;
						flag = true;
						hazardA = false;
						break;
					}
					if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_SLIDE) {
						placeBlockA = false;
						jumpA = false;
						flag = false;
						hazardA = false;
						slideA = true;
					} else if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_JUMP) {
						slideA = false;
						placeBlockA = false;
						flag = false;
						hazardA = false;
						jumpA = true;
					} else if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_TRAP) {
						slideA = false;
						placeBlockA = false;
						flag = false;
						hazardA = true;
						jumpA = false;
					} else if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_TREE) {
						// 2 * col - 3 is the class slot of the column two to the left.
						if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 3] != CELL_BLOCKED) {
							slideA = false;
							placeBlockA = true;
							flag = false;
							hazardA = false;
							jumpA = false;
						}

					}
					break;

				// Right of A: (col + 1) * 2 + 1 is the class slot of col + 1, board[12][13] for
				// column 5, the same cell that B's left test reads from column 7.
				case 4:
					if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_WALK
							|| board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_BONE) {
						slideA = false;
						jumpA = false;
						placeBlockA = false;
						flag = true;
						hazardA = false;
						break;
					}
					if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_SLIDE) {
						jumpA = false;
						flag = false;
						hazardA = false;
						placeBlockA = false;
						slideA = true;
					} else if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_JUMP) {
						flag = false;
						hazardA = false;
						slideA = false;
						placeBlockA = false;
						jumpA = true;
					} else if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_TRAP) {
						flag = false;
						hazardA = true;
						slideA = false;
						placeBlockA = false;
						jumpA = false;
					} else if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_TREE) {
						// (col + 1) * 2 + 3 is the class slot of the column two to the right.
						if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 3] != CELL_BLOCKED) {
							flag = false;
							hazardA = false;
							slideA = false;
							jumpA = false;
							placeBlockA = true;
						}

					}
					break;
				}
				break;
			case 2:
				switch (direction) {
				// Dog B's up and down checks read the same cells relative to B that A's read
				// relative to A.
				case 1:
					if (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] == CELL_WALK) {
						slideA = false;
						jumpA = false;
						flag = true;
						placeBlockB = false;
						hazardB = false;
						break;
					}
					if (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] == CELL_SLIDE) {

						jumpA = false;
						flag = false;
						hazardB = false;
						placeBlockB = false;
						slideA = true;
					} else if (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] == CELL_JUMP) {
						flag = false;
						hazardB = false;
						slideA = false;
						placeBlockB = false;
						jumpA = true;
					} else if (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] == CELL_TRAP) {
						flag = false;
						hazardB = true;
						placeBlockB = false;
						slideA = false;
						jumpA = false;
					}else if (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] == CELL_TREE) {
						flag = false;
						hazardB = false;
						slideA = false;
						jumpA = false;
						placeBlockB = true;
					}
					break;

				case 2:
					if (board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] == CELL_WALK) {
						slideA = false;
						jumpA = false;
						flag = true;
						hazardB = false;
						placeBlockB = false;
						break;
					}
					if (board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] == CELL_SLIDE) {

						jumpA = false;
						flag = false;
						hazardB = false;
						placeBlockB = false;
						slideA = true;
					} else if (board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] == CELL_JUMP) {
						flag = false;
						hazardB = false;
						slideA = false;
						placeBlockB = false;
						jumpA = true;
					} else if (board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] == CELL_TRAP) {
						flag = false;
						hazardB = true;
						slideA = false;
						placeBlockB = false;
						jumpA = false;
					}else if (board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] == CELL_TREE) {
						flag = false;
						hazardB = false;
						slideA = false;
						jumpA = false;
						placeBlockB = true;
					}
					break;

				// For B, direction 3 looks right (col + 1) and direction 4 looks left (col - 1),
				// mirroring A.
				case 3:
					if (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_WALK
							|| board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_BONE) {
						slideA = false;
						jumpA = false;
						flag = true;
						hazardB = false;
						placeBlockB = false;
						break;
					}
					if (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_SLIDE) {
						jumpA = false;
						flag = false;
						hazardB = false;
						slideA = true;
						placeBlockB = false;
					} else if (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_JUMP) {
						slideA = false;
						hazardB = false;
						flag = false;
						placeBlockB = false;
						jumpA = true;
					} else if (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_TRAP) {
						slideA = false;
						hazardB = true;
						flag = false;
						placeBlockB = false;
						jumpA = false;
					}else if (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_TREE) {
						flag = false;
						hazardB = false;
						slideA = false;
						jumpA = false;
						placeBlockB = true;
					}
					break;

				case 4:
					if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_WALK
							|| board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_BONE) {
						slideA = false;
						jumpA = false;
						placeBlockB = false;
						hazardB = false;
						flag = true;
						break;
					}
					if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_SLIDE) {
						placeBlockB = false;
						jumpA = false;
						flag = false;
						hazardB = false;
						slideA = true;
					} else if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_JUMP) {
						flag = false;
						hazardB = false;
						slideA = false;
						placeBlockB = false;
						jumpA = true;
					} else if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_TRAP) {
						flag = false;
						slideA = false;
						placeBlockB = false;
						jumpA = false;
						hazardB = true;
					}else if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_TREE) {
						flag = false;
						hazardB = false;
						slideA = false;
						jumpA = false;
						placeBlockB = true;
					}
					break;
				}
				break;
			}
		}catch(Exception e){}
		return flag;
	}

	// Raw key codes: -1 up, -2 down, -3 left, -4 right, -5 select, -6 left soft key, -7 right soft key.
	protected void keyPressed(int keyCode) {
		try {
		// Each screenState handles its own keys, and states without a case ignore input. The catch
		// is outside the switch, so any exception skips the repaint at the end.
		switch(screenState)
		{
		case 2:
			switch (keyCode) {
			// Leaving the sound menu: choosing off closes the player made by loadMusic; choosing
			// on leaves it to be started when a level begins.
			case -7:
				if (soundSelection == 1) {
					players[0].stop();
					players[0].close();
				}
				screenState = 21;
				break;
			case -2:
				// Two rows, so down and up both just toggle between 0 and 1.
				if (soundSelection < 1)
					soundSelection++;
				else
					soundSelection = 0;
				break;
			case -1:
				if (soundSelection > 0)
					soundSelection--;
				else
					soundSelection = 1;
				break;
			default:
				break;

			}
			break;

		case 3:
			switch (keyCode) {
			case -7:
				screenState = 21;
				break;

			// Right and down page forward, left and up page back, clamped to pages 1 to 5.
			case -4:
			case -2:
				if (helpPage < 5)
					helpPage++;
				else
					helpPage = 5;
				break;

			case -3:
			case -1:
				if (helpPage > 1)
					helpPage--;
				else
					helpPage = 1;
				break;

			default:
				break;
			}

			break;

		case 5:
			switch (keyCode) {

			case -7:
				screenState = 21;
				break;

			// Continue after a dialog, allowed only while a life remains.
			case Canvas.KEY_NUM1:
				if (lives > 0) {
					// A time-up costs its life here, and only when neither hazard flag is set; a
					// trap's life was already taken by the move method.
					if (timeWarning) {
						if (!hazardA && !hazardB) {
							lives--;
							timeWarning = false;
						}

					}
					// Restarts the current level from its map: rebuilding board undoes every box
					// dropped or taken, the dogs return to their start spots, and score goes back
					// to 0, while lives keep their value.
					countdownTask = new CountdownTask(100);
	                gameTimer.schedule( countdownTask, 0, 1000 );
					dogsFacingUp = true;
					if(worldIndex==1){
						switch(levelNumbers[1]){
						case 1: buildBoard(cityLevel1,worldIndex); break;
						case 2: buildBoard(cityLevel2,worldIndex); break;
						case 3: buildBoard(cityLevel3,worldIndex); break;
						case 4: buildBoard(cityLevel4,worldIndex); break;
						case 5: buildBoard(cityLevel5,worldIndex); break;
						case 6: buildBoard(cityLevel6,worldIndex); break;
						case 7: buildBoard(cityLevel7,worldIndex); break;
						case 8: buildBoard(cityLevel8,worldIndex); break;
						case 9: buildBoard(cityLevel9,worldIndex); break;
						case 10: buildBoard(cityLevel10,worldIndex); break;
						}

					}	else
						if(worldIndex==0){
							switch(levelNumbers[0]){
							case 1: buildBoard(countryLevel1,worldIndex); break;
							case 2: buildBoard(countryLevel2,worldIndex); break;
							case 3: buildBoard(countryLevel3,worldIndex); break;
							case 4: buildBoard(countryLevel4,worldIndex); break;
							case 5: buildBoard(countryLevel5,worldIndex); break;
							}

						}else if(worldIndex==2){
							switch(levelNumbers[2]){
							case 1: buildBoard(gardenLevel1,worldIndex); break;
							case 2: buildBoard(gardenLevel2,worldIndex); break;
							case 3: buildBoard(gardenLevel3,worldIndex); break;
							case 4: buildBoard(gardenLevel4,worldIndex); break;
							case 5: buildBoard(gardenLevel5,worldIndex); break;
							}
						}

					dogACol =65;
					dogARow = 182;
					dogBRow = 182;
					dogBCol = 91;
					score = 0;
					hazardA = false;
					hazardB = false;
					screenState = 22;
					// Music restarts only with sound on (soundSelection 0); a loop count of -1
					// makes it repeat without end.
					if (soundSelection == 0) {

						try {
							players[0].realize();
							players[0].setLoopCount(-1);
							System.out.println("111111111");
							players[0].start();
							System.out.println("22222");
						} catch (Exception mediaexception2) {
							System.out.println((new StringBuffer("eeeee==")).append(mediaexception2).toString());
						}
					}

				}
				break;

			// Key 2 gives up and returns to the main menu.
			case Canvas.KEY_NUM2:
				screenState = 21;

				break;

			}
			break;

		// Every key in this state first resets the countdown, dog spots, lives and facing, before
		// the key itself is examined.
		case 6:
			levelStartMillis = System.currentTimeMillis();
			countdownTask = new CountdownTask(100);
			gameTimer.schedule(countdownTask, 0, 1000);
			dogACol = 65;
			dogARow = 182;
			dogBRow = 182;
			dogBCol = 91;
			lives = 3;
			dogsFacingUp = true;

			switch (keyCode) {
			case -7:
				screenState = 21;

				break;

			// Starts the chosen level: builds board for worldIndex and levelNumbers[worldIndex],
			// clears the effect and warning flags, zeroes score and enters play.
			case -6:
			case -5:
				levelStartMillis = System.currentTimeMillis();
                countdownTask = new CountdownTask(100);
                gameTimer.schedule(countdownTask, 0, 1000);
				hazardA = false;
				hazardB = false;
				timeWarning = false;
				if (worldIndex == 1) {
					switch (levelNumbers[1]) {
					case 1:
						buildBoard(cityLevel1, worldIndex);
						break;

					case 2:
						buildBoard(cityLevel2, worldIndex);
						break;

					case 3:
						buildBoard(cityLevel3, worldIndex);
						break;

					case 4:
						buildBoard(cityLevel4, worldIndex);
						break;

					case 5:
						buildBoard(cityLevel5, worldIndex);
						break;

					case 6:
						buildBoard(cityLevel6, worldIndex);
						break;

					case 7:
						buildBoard(cityLevel7, worldIndex);
						break;

					case 8:
						buildBoard(cityLevel8, worldIndex);
						break;

					case 9:
						buildBoard(cityLevel9, worldIndex);
						break;

					case 10:
						buildBoard(cityLevel10, worldIndex);
						break;

					default:{
						break;
					}
					}

				} else if (worldIndex == 0) {
					switch (levelNumbers[0]) {
					case 1:
						buildBoard(countryLevel1, worldIndex);
						break;

					case 2:
						buildBoard(countryLevel2, worldIndex);
						break;

					case 3:
						buildBoard(countryLevel3, worldIndex);
						break;

					case 4:
						buildBoard(countryLevel4, worldIndex);
						break;

					case 5:
						buildBoard(countryLevel5, worldIndex);
						break;

					default:
						break;
					}

				} else if (worldIndex == 2) {
					switch (levelNumbers[2]) {
					case 1:
						buildBoard(gardenLevel1, worldIndex);
						break;

					case 2:
						buildBoard(gardenLevel2, worldIndex);
						break;

					case 3:
						buildBoard(gardenLevel3, worldIndex);
						break;

					case 4:
						buildBoard(gardenLevel4, worldIndex);
						break;

					case 5:
						buildBoard(gardenLevel5, worldIndex);
						break;
					}

				}
				dogACol = 65;
				dogARow = 182;
				dogBRow = 182;
				dogBCol = 91;
				lives = 3;
				score = 0;
				screenState = 22;
				repaint();
				try {
					if (soundSelection == 0) {
						players[0].realize();
						players[0].setLoopCount(-1);
						players[0].start();
					}
				} catch (Exception mediaexception1) {
					System.out.println((new StringBuffer("MediaException=")).append(mediaexception1).toString());
				}
				break;

			// Right raises the level only while it is below both the stored level and the world's
			// count; with savedLevels[1] = 4, levels 1 to 4 of world 1 can be chosen.
			case -4:
				switch (worldIndex) {
				case 0:
					if (levelNumbers[0] < savedLevels[0] && levelNumbers[0] < 5)
						levelNumbers[0]++;
					break;

				case 1:
					if (levelNumbers[1] < savedLevels[1] && levelNumbers[1] < 10)
						levelNumbers[1]++;
					break;

				case 2:
					if (levelNumbers[2] < savedLevels[2] && levelNumbers[2] < 5)
						levelNumbers[2]++;
					break;
				}
				break;

			// Left lowers the level, never below 1.
			case -3:
				if (levelNumbers[worldIndex] > 1)
					levelNumbers[worldIndex]--;
				else
					levelNumbers[worldIndex] = 1;
				break;

			// Down and up cycle the world through 0, 1, 2 with wrap-around; each world keeps its
			// own level counter.
			case -2:
				if (worldIndex < 2)
					worldIndex++;
				else
					worldIndex = 0;
				break;

			case -1:
				if (worldIndex > 0)
					worldIndex--;
				else
					worldIndex = 2;
				break;
			}

			break;

		case 8:
			switch(keyCode){
			case Canvas.KEY_NUM2:{
				screenState=21;
				break;
			}}
			break;


		// loadMusic runs on every menu choice, so a fresh player exists before the chosen screen
		// opens.
		case 21:
			switch (keyCode) {
			case -6:
			case -5:
				this.loadMusic();
				activateMenuItem();
				break;

			case -2:
				if (mainMenuSel < 3) {
					mainMenuSel++;
				} else {
					mainMenuSel = 0;
				}
				break;

			case -1:
				if (mainMenuSel > 0) {
					mainMenuSel--;
				} else {
					mainMenuSel = 3;
				}
				break;
			}

			break;

		case 22:
			if(! paused){
				switch(keyCode){

				// For the sideways keys B moves before A; for up and down A moves first. The order
				// decides whose leftover slideA or jumpA the second dog's call can see.
				case -4:
				case Canvas.KEY_NUM6:{
					// The four direction flags pick the dog sprites in paintGame and tell checkWin
					// which side to test for the bone. Only one is set at a time.
					dogsFacingUp = false;
					dogsFacingDown = false;
					dogsFacingApart = false;
					dogsFacingEachOther = true;
					moveDogsTowards(2);
					moveDogsTowards(1);
					break;
				}
				case -3:
				case Canvas.KEY_NUM4:{
					dogsFacingUp = false;

					dogsFacingDown = false;
					dogsFacingApart = true;
					dogsFacingEachOther = false;
					moveDogsAway(2);
					moveDogsAway(1);
					break;
				}
				case -2:
				case Canvas.KEY_NUM8:{

					dogsFacingUp = false;
					dogsFacingDown = true;
					dogsFacingApart = false;
					dogsFacingEachOther = false;

					moveDogDown(1);
					moveDogDown(2);
					break;
				}
				case -1:
				case Canvas.KEY_NUM2:{
					dogsFacingUp = true;
					dogsFacingDown = false;
					dogsFacingApart = false;
					dogsFacingEachOther = false;

					moveDogUp(1);
					moveDogUp(2);
					break;
				}}
			}

			switch (keyCode) {

			// Quit to menu: stops and closes the music, stores progress, pauses the countdown,
			// then resets to world 0 level 1; level select later reopens at the world read back by
			// loadProgress.
			case -7:{
				players[0].stop();players[0].close();

				// World 0 always saves; worlds 1 and 2 save only when the current level is past
				// the stored one. saveProgress then keeps the higher of stored and current for
				// each world.
				switch(worldIndex){
				case 0:{
					saveProgress();
					break;

				}

				case 1:{
					if(levelNumbers[1]>savedLevels[1])
						saveProgress();
					break;
				}
				case 2:{
					if(levelNumbers[2]>savedLevels[2])
						saveProgress();
					break;
				}
				}
				countdownTask.pause();
				quitRequested = true;
				worldIndex=0;
				levelNumbers[worldIndex]=1;
				screenState = 21;
				break;
			}

			// Select and the left soft key toggle the pause; the move keys above are ignored while
			// paused.
			case -6:
			case -5: {
				if (!pauseRequested) {
					pauseRequested = true;
					paused = true;
				} else {
					pauseRequested = false;
					paused = false;
				}

				break;
			}

			}

			break;

		}
		repaint();
		} catch (Exception e) {
		}
		}

	/**
	 * Replaces players[0] with a new MIDI player from /hagou.mid; the player is not started here,
	 * which is left to the level start in keyPressed when sound is on.
	 */
	public void loadMusic() {

			try {
				InputStream inputstream = getClass().getResourceAsStream("/hagou.mid");
				// The player it replaces, stopped or still playing, is released first.
				if (players[0] != null)
					players[0].close();
				players[0] = Manager.createPlayer(inputstream, "audio/midi");
			} catch (IOException ioexception) {
				System.out.println((new StringBuffer("IOException:")).append(ioexception).toString());
			} catch (MediaException mediaexception) {
				System.out.println((new StringBuffer("MediaException:")).append(mediaexception).toString());
			}


	}

/**
 * Moves one dog one cell down, or applies the effect flag canMove set. Slide moves a cell at a
 * time until the next cell is class 0; running off the board ends in the catch. Jump moves two
 * cells when both are non-zero. Hazard steps onto the cell, opens the dialog and takes a life,
 * floored at 0. A tree writes a box with class 7 into the cell two steps away (image crateTileId in
 * world 1, 22 in world 0, unchanged in world 2), and the dog stays. A box in the next cell becomes
 * image 15 with class 1, the dog steps in, and the score rises by 20.
 */
public void moveDogDown(int dogIndex) {
		switch (dogIndex) {
		case 1:
			try{
				// Dog A is capped at the canvas height and dog B at 195, the y a row 13 would
				// have.
				if (canMove(1, 2))
					dogARow = Math.min(getHeight(), 13 + dogARow);


				else if (slideA) {
					// Each pass reads the next row below from the new position.
					while (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED) {
						dogARow += 13;
					}

				} else if (jumpA) {
					// A jump down needs the cell below and the cell after it both non-zero;
					// dogARow / 13 is the second of these.
					if (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED
							&& board[dogARow / 13][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED)
						dogARow = Math.min(getHeight(), 26 + dogARow);


				} else if (hazardA) {
					dogARow = Math.min(getHeight(), 13 + dogARow);
					screenState = 5;
					repaint();
					lives--;
					if (lives < 0)
						lives = 0;
				} else if (placeBlockA) {
					placeBlockA = false;
					// dogARow / 13 is the row two below the dog and (col + 1) * 2 - 2 = 2 * col
					// its tile slot; for A at row 10, column 5 (y 156), the box image goes to
					// board[12][10] and class 7 to board[12][11].
					if (worldIndex == 1)
						board[dogARow / 13][(dogACol / 13 + 1) * 2 - 2] = crateTileId;
					else if (worldIndex == 0) {
						board[dogARow / 13][(dogACol / 13 + 1) * 2 - 2] = 22;
					}
					board[dogARow / 13][(dogACol / 13 + 1) * 2 - 1] = CELL_BOX;
				} else if (board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] == CELL_BOX) {
					board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 2] = 15;
					board[dogARow / 13 - 1][(dogACol / 13 + 1) * 2 - 1] = CELL_WALK;dogARow += 13;
					score += 20;
				}
			}catch(Exception e){System.out.println((new StringBuffer("movedownAA=")).append(e).toString());}
			break;

		case 2:
			try{
				if (canMove(2, 2))
					dogBRow = Math.min(195, 13 + dogBRow);
				else if (slideA) {
					while (board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] != CELL_BLOCKED) {
						dogBRow += 13;
					}

				} else if (jumpA) {

					// Dog B's jump first takes a box found two rows below, for 20 points, before
					// the landing test.
					if (board[dogBRow / 13][(dogBCol / 13 + 1) * 2 - 1] == CELL_BOX) {
						board[dogBRow / 13][(dogBCol / 13 + 1) * 2 - 2] = 15;
						board[dogBRow / 13][(dogBCol / 13 + 1) * 2 - 1] = CELL_WALK;score += 20;
					}
					if (board[dogBRow / 13][(dogBCol / 13 + 1) * 2 - 1] != CELL_BLOCKED
							&& board[dogBRow / 13 + 1][(dogBCol / 13 + 1) * 2 - 1] != CELL_BLOCKED)
						dogBRow = Math.min(getHeight(), 26 + dogBRow);


				} else if (hazardB) {
					dogBRow = Math.min(getHeight(), 13 + dogBRow);
					screenState = 5;
					repaint();
					lives--;
					if (lives < 0)
						lives = 0;
				} else if (placeBlockB) {
					placeBlockB = false;
					board[dogBRow / 13][(dogBCol / 13 + 1) * 2 - 1] = CELL_BOX;
					if (worldIndex == 1)
						board[dogBRow / 13][(dogBCol / 13 + 1) * 2 - 2] = crateTileId;
					else if (worldIndex == 0) {
						board[dogBRow / 13][(dogBCol / 13 + 1) * 2 - 2] = 22;
					}
				} else if (board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] == CELL_BOX) {
					board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 2] = 15;
					board[dogBRow / 13 - 1][(dogBCol / 13 + 1) * 2 - 1] = CELL_WALK;dogBRow += 13;
					score += 20;
				}
			}catch(Exception e){System.out.println("movedownBB="+e);}
			break;

		}

	}

/**
 * Direction 3 in canMove: A steps left by 13 pixels and B steps right by 13. The effect rules are
 * those of moveDogDown, applied sideways.
 */
public void moveDogsAway(int dogIndex) {
		switch (dogIndex) {
		case 1:
			try {
				if (canMove(1, 3)){
					dogACol = Math.max(0, dogACol - 13);

				}
				else if (slideA) {
					// The loop ends at a class 0 cell or, once the index passes column 0, with an
					// index exception caught below.
					while (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] != CELL_BLOCKED) {
						dogACol -= 13;
					}
				} else if (jumpA) {
					// A's jump tests only the adjacent cell before moving two columns.
					if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] != CELL_BLOCKED) {
						dogACol = Math.max(0, dogACol - 26);
					}

				} else if (hazardA) {
					dogACol = Math.max(0, dogACol - 13);
					screenState = 5;
					repaint();
					lives--;
					if (lives < 0)
						lives = 0;
				} else if (placeBlockA) {
					// dogACol / 13 * 2 - 4 is the tile slot and - 3 the class slot of the column
					// two to the left, where the box is placed.
					placeBlockA = false;
					if (worldIndex == 1)
						board[dogARow / 13 - 2][dogACol / 13 * 2 - 4] = crateTileId;
					else if (worldIndex == 0) {
						board[dogARow / 13 - 2][dogACol / 13 * 2 - 4] = 22;
					}
					board[dogARow / 13 - 2][dogACol / 13 * 2 - 3] = CELL_BOX;
				} else if (board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] == CELL_BOX) {
					board[dogARow / 13 - 2][dogACol / 13 * 2 - 1] = CELL_WALK;
					board[dogARow / 13 - 2][dogACol / 13 * 2 - 2] = 15;
					dogACol = Math.max(0, dogACol - 13);
					score += 20;
				}
			} catch (Exception exception1) {
				System.out.println((new StringBuffer("eeeee=")).append(exception1).toString());
			}
			break;

		case 2:
			try {
				// B's steps to the right are capped at the canvas width.
				if (canMove(2, 3)){
					dogBCol = Math.min(getWidth(), dogBCol + 13);
				}
				else if (slideA) {
					while (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] != CELL_BLOCKED) {
						dogBCol = Math.min(getWidth(), dogBCol + 13);
					}
				} else if (jumpA) {
					// B jumps two columns right only when the next two cells are both non-zero.
					if (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] != CELL_BLOCKED
							&& board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 3] != CELL_BLOCKED)
						dogBCol = Math.min(getWidth(), dogBCol + 26);

				} else if (hazardB) {
					dogBCol = Math.min(getWidth(), dogBCol + 13);
					screenState = 5;
					repaint();
					lives--;
					if (lives < 0)
						lives = 0;
				} else if (placeBlockB) {
					placeBlockB = false;
					if(worldIndex==1)
					board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 2] = crateTileId;
					else if (worldIndex == 0) {
						board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 2] = 22;
					}
					board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 3] = CELL_BOX;

				} else if (board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] == CELL_BOX) {
					score += 20;
					board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2 + 1] = CELL_WALK;
					board[dogBRow / 13 - 2][(dogBCol / 13 + 1) * 2] = 15;
					dogBCol = Math.min(getWidth(), dogBCol + 13);
				}
			} catch (Exception exception) {
				System.out.println((new StringBuffer("ai==")).append(exception).toString());
			}
			break;
		}
	}

/**
 * Direction 4: A steps right and B steps left, toward each other. It has no try of its own, so an
 * index exception at the board edge goes up to the catch in keyPressed.
 */
public void moveDogsTowards(int dogIndex) {
		switch (dogIndex) {
		case 1:
			if (canMove(1, 4))
				dogACol = Math.min(getWidth(), dogACol + 13);
			else if (slideA) {
				while (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] != CELL_BLOCKED) {
					dogACol = Math.min(getWidth(), dogACol + 13);
				}
			} else if (jumpA) {
				// A's jump tests only the adjacent cell before moving 26 pixels.
				if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] != CELL_BLOCKED)
					dogACol = Math.min(getWidth(), dogACol + 26);
			} else if (hazardA) {
				dogACol = Math.min(getWidth(), dogACol + 13);
				screenState = 5;
				repaint();
				lives--;
				if (lives < 0)
					lives = 0;
			} else if (placeBlockA) {
				placeBlockA = false;
				if(worldIndex==1)
				board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 2] = crateTileId;
				else if (worldIndex == 0) {
					board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 2] = 22;
				}
				board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 3] = CELL_BOX;

			} else if (board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] == CELL_BOX) {
				score += 20;
				board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2 + 1] = CELL_WALK;
				board[dogARow / 13 - 2][(dogACol / 13 + 1) * 2] = 15;
				dogACol = Math.min(getWidth(), dogACol + 13);
			}
			break;

		case 2:
			if (canMove(2, 4))
				dogBCol = Math.max(0, dogBCol - 13);
			else if (slideA) {
				while (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] != CELL_BLOCKED) {
					dogBCol -= 13;
				}
			} else if (jumpA) {
				if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 3] == CELL_BLOCKED
						&& board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] != CELL_BLOCKED)
					dogBCol = dogBCol;
				// B jumps two columns left only when the next two cells are both non-zero.
				if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] != CELL_BLOCKED
						&& board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 3] != CELL_BLOCKED)
					dogBCol = Math.max(0, dogBCol - 26);
			} else if (hazardB) {
				dogBCol = Math.max(0, dogBCol - 13);
				screenState = 5;
				repaint();
				lives--;
				if (lives < 0)
					lives = 0;
			} else if (placeBlockB && board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 3] == CELL_WALK) {
				placeBlockB = false;
				if(worldIndex==1)
				board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 4] = crateTileId;
				else if (worldIndex == 0) {
					board[dogBRow / 13 - 2][dogBCol / 13 * 2 -4] = 22;
				}
				board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 3] = CELL_BOX;

			} else if (board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] == CELL_BOX) {
				score += 20;
				board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 1] = CELL_WALK;
				board[dogBRow / 13 - 2][dogBCol / 13 * 2 - 2] = 15;
				dogBCol = Math.max(0, dogBCol - 13);

			}
			break;
		}
	}

	/**
	 * Same effect rules, moving up. Dog B tests hazard, tree and box before slide and jump, the
	 * reverse of dog A's order.
	 */
	public void moveDogUp(int dogIndex) {
		switch (dogIndex) {
		case 1:
			try{
				// A step up subtracts 13 from the y, floored at 0.
				if (canMove(1, 1))
					dogARow = Math.max(0, dogARow - 13);
				else if (slideA) {
					while (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED) {
						dogARow -= 13;
					}

				} else if (jumpA) {

					// dogARow / 13 - 4 is the row two above the dog, the landing cell of the jump.
					if (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED
							&& board[dogARow / 13 - 4][(dogACol / 13 + 1) * 2 - 1] != CELL_BLOCKED)
						dogARow = Math.max(0, dogARow - 26);

				} else if (hazardA) {
					dogARow = Math.max(0, dogARow - 13);
					lives--;

					if (lives < 0)
						lives = 0;
					screenState = 5;
					repaint();
				} else if (placeBlockA) {

					// The box goes two rows up, at board row dogARow / 13 - 4.
					placeBlockA = false;
				if(worldIndex==1)
					board[dogARow / 13 - 4][(dogACol / 13 + 1) * 2 - 2] = crateTileId;
					else if (worldIndex == 0) {
						board[dogARow / 13 - 4][(dogACol / 13 + 1) * 2 - 2] = 22;
					}
					board[dogARow / 13 - 4][(dogACol / 13 + 1) * 2 - 1] = CELL_BOX;
				} else if (board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] == CELL_BOX) {
					score += 20;
					board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 1] = CELL_WALK;
					board[dogARow / 13 - 3][(dogACol / 13 + 1) * 2 - 2] = 15;
					dogARow = Math.max(0, dogARow - 13);

				}
			}catch(Exception e){System.out.println("wahha");}
			break;

		case 2:
			try {
				if (canMove(2, 1))
					dogBRow = Math.max(0, dogBRow - 13);
				else if (hazardB) {
					dogBRow = Math.max(0, dogBRow - 13);
					lives--;
					if (lives < 0) {
						lives = 0;
					}
					screenState = 5;
					repaint();
				}else if (placeBlockB) {
                    placeBlockB = false;
                    if(worldIndex==1)
                    board[dogBRow / 13 - 4][(dogBCol / 13 + 1) * 2 - 2] = crateTileId;
                    else if (worldIndex == 0) {
						board[dogBRow / 13 - 4][(dogBCol / 13 + 1) * 2 - 2] = 22;
					}
                    board[dogBRow / 13 - 4][(dogBCol / 13 + 1) * 2 - 1] = CELL_BOX;
                } else if (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] == CELL_BOX) {
					score += 20;
					board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] = CELL_WALK;
					board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 2] = 15;
					dogBRow = Math.max(0, dogBRow - 13);

				} else if (slideA) {
					// B's slide up also stops before a class 3 cell, which A's slide runs through.
					while (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] != CELL_BLOCKED && board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] != CELL_JUMP) {
						dogBRow -= 13;
					}
				} else if (jumpA) {
					if (board[dogBRow / 13 - 3][(dogBCol / 13 + 1) * 2 - 1] != CELL_BLOCKED)
						dogBRow = Math.max(0, dogBRow - 26);
				}
			}catch(Exception e){System.out.println("aiaiai");}
			break;
		}
	}

	/**
	 * Runs on the UI thread after each repaint from run, turns on full-screen mode every time, and
	 * draws the screen for screenState; an exception in any painter is printed and that frame
	 * stays partly drawn.
	 */
	protected void paint(Graphics graphics)
	{
		try{

			setFullScreenMode(true);
			switch (screenState)
			{
			case 0:
				paintSplashA(graphics);
				break;
			case 2:
				paintSoundMenu(graphics);
				break;
			case 3:
				paintHelp(graphics);
				break;
			case 5:
				// Time-up with more than one life asks to continue; on the last life it takes that
				// life. Any other case with lives left shows the trap dialog, and zero lives shows
				// game over.
				if (timeWarning && lives == 1)
					lives = 0;
				if (timeWarning && lives > 1) {
					paintDialog(graphics, 3);
				} else if (lives > 0) {
					paintDialog(graphics, 1);
					break;
				}else
					paintDialog(graphics, 2);break;

			case 6:
				paintDifficulty(graphics);
				break;
			case 7:
				paintNextLevel(graphics);
				break;
			case 8:
				paintWinScreen(graphics);
				break;
			case 9:
				paintSplashB(graphics);
				break;
			case 21:
				paintMainMenu(graphics);
				break;
			// During play each frame first checks for a clear and a time-up, which can change
			// screenState for the next frame, and then still draws the board this frame.
			case 22:
				checkWin();
				if (!hazardA && !hazardB) {
					warnTimeLow();
				}
				paintGame(graphics);

				break;
			}
		}catch(Exception e){System.out.println((new StringBuffer("Exception in paint  ")).append(e).toString());}


	}

	/**
	 * Builds the board for the level after the current one in a world, then increments that
	 * world's counter. After the last level of world 0 (5) or world 1 (10), it builds the first
	 * map of the next world with that world's table. paintNextLevel then sees counter 6 or 11 and
	 * switches worldIndex. After garden level 5, it shows the all-clear screen instead of
	 * building.
	 */
	public void advanceLevelCounter(int world)
	{
		switch(world){
		case 0:  {
			if (levelNumbers[0] == 1) {
				buildBoard(countryLevel2,0);
			} else if (levelNumbers[0] == 2) {
				buildBoard(countryLevel3,0);
			} else if (levelNumbers[0] == 3) {
				buildBoard(countryLevel4,0);
			} else if (levelNumbers[0] == 4) {
				buildBoard(countryLevel5,0);
			} else if (levelNumbers[0] == 5) {
				buildBoard(cityLevel1,1);
			}
			levelNumbers[0]++;
			break;
		}

		case 1:{

			if (levelNumbers[1] == 1) {
				buildBoard(cityLevel2,1);
			} else if (levelNumbers[1] == 2) {
				buildBoard(cityLevel3,1);
			} else if (levelNumbers[1] == 3) {
				buildBoard(cityLevel4,1);
			} else if (levelNumbers[1] == 4) {
				buildBoard(cityLevel5,1);
			} else if (levelNumbers[1] == 5) {
				buildBoard(cityLevel6,1);
			} else if (levelNumbers[1] == 6) {
				buildBoard(cityLevel7,1);
			} else if (levelNumbers[1] == 7) {
				buildBoard(cityLevel8,1);
			} else if (levelNumbers[1] == 8) {
				buildBoard(cityLevel9,1);
			} else if (levelNumbers[1] == 9) {
				buildBoard(cityLevel10,1);
			} else if (levelNumbers[1] == 10) {
				buildBoard(gardenLevel1,2);
			}
			levelNumbers[1]++;
			break;
		}
		case 2:{
			if (levelNumbers[2] == 1) {
				buildBoard(gardenLevel2,2);
			} else if (levelNumbers[2] == 2) {
				buildBoard(gardenLevel3,2);
			} else if (levelNumbers[2] == 3) {
				buildBoard(gardenLevel4,2);
			} else if (levelNumbers[2] == 4) {
				buildBoard(gardenLevel5,2);
			} else if (levelNumbers[2] == 5) {
				screenState = 8;
				repaint();
			}
			levelNumbers[2]++;
			break;
		}}
	}

	/**
	 * Reads rows and cols as big-endian ints, then rows * cols ints row by row, so a 13 x 13 map
	 * is 8 + 169 * 4 = 684 bytes. An IOException returns the map filled so far, or null if the
	 * header failed; a null level later makes buildBoard throw inside its try, leaving board
	 * unchanged.
	 */
	public int[][] readIntMatrix(DataInputStream in) {
		int[][] map = null;
		int rows = 0;
		int cols = 0;
		try {
			rows = in.readInt();
			cols = in.readInt();
			map = new int[rows][cols];
			for (int m = 0; m < rows; m++) {
				for (int n = 0; n < cols; n++)
					map[m][n] = in.readInt();

			}
			return map;
		} catch (IOException ioexception1) {
		}
		return map;
	}

	/**
	 * Opens or creates the store "hadog". A new store gets an empty placeholder record; otherwise
	 * record 1 holds four bytes in saveProgress's order: world, then the stored level of worlds 0,
	 * 1 and 2.
	 */
	protected void loadProgress() {
		RecordStore recordstore = null;
		DataInputStream datainputstream = null;
		try {
			recordstore = RecordStore.openRecordStore("hadog", true);

			if (recordstore.getNumRecords() == 0) {
				recordstore.addRecord(null, 0, 0);
			}
			else {

				byte[] abyte0 = recordstore.getRecord(1);
				// RMS returns null for a record with no data, so the placeholder leaves worldIndex
				// and savedLevels as they were.
				if (abyte0 != null) {
					ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
					datainputstream = new DataInputStream(bytearrayinputstream);

					// read gives one unsigned byte, 0 to 255, or -1 past the end of the record.
					worldIndex = datainputstream.read();
					savedWorld = worldIndex;


					savedLevels[0] = datainputstream.read();
					savedLevels[1] = datainputstream.read();
					savedLevels[2] = datainputstream.read();
					System.out.println((new StringBuffer("rmsSelectLevel[0]read=")).append(savedLevels[0]).toString());

				}
			}
		} catch (Exception exception1) {
			System.out.println((new StringBuffer("readrmserror=")).append(exception1).toString());
		} finally {
			if (datainputstream != null)
				try {
					datainputstream.close();
				} catch (Exception exception) {
				}
			if (recordstore != null)
				try {
					recordstore.closeRecordStore();
				} catch (Exception exception2) {
				}
		}
	}

	/**
	 * Game loop: one pass per frame until running is false, updating timers and counters and then
	 * forcing a paint.
	 */
	public void run() {
		// An initial task that is not scheduled here, so the pause, resume and getRemaining calls
		// below have a task before any level starts.
		countdownTask = new CountdownTask(30);
		while(running )  {

			// While a dialog is up, the music is stopped on every frame.
			if(screenState==5){
				try {
					players[0].stop();
				} catch (Exception exception1) {
					System.out.println((new StringBuffer("gameovermusicerror")).append(exception1).toString());
				}
			}
			// Pausing stops the countdown and freezes timeLeft; resuming also copies the remaining
			// count each frame.
			if (paused) {
				countdownTask.pause();
			}else {

				countdownTask.resume();
				updateTimer();
			}
			// introTick advances in every state, so the splash windows are measured in frames from
			// start.
			introTick++;
			if(screenState==7)
			++winTicks;

			// l and l1 are read one right after the other, so l1 - l is normally 0 and the sleep
			// comes to about 50 ms; with fastFrames set the sleep is a flat 50 ms.
			long l = System.currentTimeMillis();
			if (++animFrame > 5)
				animFrame = 0;
			long l1 =System.currentTimeMillis();
			if(fastFrames){
				try{	Thread.sleep(50L);}catch(Exception exception){}
		 }
			else if(l1 - l < 50L)
				try {
					Thread.sleep((50L + l) - l1);
				} catch (Exception exception1) {
				}

			if (scrollOffset > 83)
				scrollOffset -= 20;
			repaint();
			// serviceRepaints waits until paint has run, so each frame's counters are drawn before
			// the next pass changes them.
			serviceRepaints();
		}
		}

	/**
	 * Writes one byte each: worldIndex, then for each world the higher of savedLevels and
	 * levelNumbers, raising savedLevels to match; with 3 stored and 5 current in world 1, it
	 * writes 5 and savedLevels[1] becomes 5.
	 */
	protected void saveProgress() {
		try {
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
			// write(int) keeps only the low byte, which loadProgress reads back with read().
			dataoutputstream.write(worldIndex);
			savedWorld = worldIndex;
			if(savedLevels[0]<levelNumbers[0])
			{
				savedLevels[0]=levelNumbers[0];
				dataoutputstream.write(levelNumbers[0]);
			}else
			{
				dataoutputstream.write(savedLevels[0]);
			}
			if(savedLevels[1]<levelNumbers[1])
			{
				savedLevels[1]=levelNumbers[1];
				dataoutputstream.write(levelNumbers[1]);

			}else{
				dataoutputstream.write(savedLevels[1]);
			}
			if(savedLevels[2]<levelNumbers[2])
			{
				savedLevels[2]=levelNumbers[2];
				dataoutputstream.write(levelNumbers[2]);
			}else{
				dataoutputstream.write(savedLevels[2]);
			}
			// Deleting and recreating the store makes the single record record 1 again, the id
			// loadProgress reads; loadProgress runs before any play starts and creates the store,
			// so the delete finds it.
			RecordStore.deleteRecordStore("hadog");
			dataoutputstream.close();
			byte[] abyte0 = bytearrayoutputstream.toByteArray();
			RecordStore recordstore = RecordStore.openRecordStore("hadog", true);
			recordstore.addRecord(abyte0, 0, abyte0.length);
			recordstore.closeRecordStore();
		} catch (Exception exception) {
			System.out.println((new StringBuffer("savermserror=")).append(exception).toString());
		}
	}

	/**
	 * Acts on mainMenuSel: 0 loads progress and opens level select, 1 the sound menu, 2 help from
	 * page 1, and 3 stops the game loop and exits through the MIDlet.
	 */
	private void activateMenuItem() {
		switch (mainMenuSel) {

		case 0:
			loadProgress();
			screenState = 6;
			repaint();
			// Frames keep the flat 50 ms pace from here on; nothing in this class clears the flag.
			fastFrames = true;
			break;
		case 1:
			screenState = 2;
			repaint();

			break;
		case 2:
			screenState = 3;
			helpPage = 1;
			repaint();
			break;

		case 3:
			running = false;
			gameMidlet.exitApp();
			break;

		}

	}
	/**
	 * Copies the remaining count from countdownTask into timeLeft each unpaused frame; a count of
	 * 0 clears firstRun.
	 */
	public void updateTimer() {
		 timeLeft=countdownTask.getRemaining();

		if(timeLeft==0){
			firstRun=false;
		}
	}

}
