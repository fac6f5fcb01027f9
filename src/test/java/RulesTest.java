/*
 * Checks canMove, checkWin and buildBoard directly, on a second DogMazeCanvas built here with
 * running set false, instead of through keys. Each check clears the board to zeros and writes only
 * the cells it needs, in the odd slot 2*col+1 that holds a cell's class. The running MIDlet is
 * started first because the canvas is built from MIDlet1.instance.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the jobs rest on, on a board of the test's own: A at row 6, col 3 and B at row 6, col 9. */
public class RulesTest {
	static DogMazeCanvas game;

	@BeforeClass
	public static void newGame() throws Exception {
		Phone.game();
		game = new DogMazeCanvas(MIDlet1.instance);
		game.running = false;
		// At 13 pixels per cell with two rows of offset, 8*13 is row 6 as Phone.dogs reads it.
		game.dogARow = game.dogBRow = 8 * 13;
		game.dogACol = 3 * 13;
		game.dogBCol = 9 * 13;
	}

	static void clear() {
		game.board = new int[13][26];
	}

	/**
	 * For each class in the cell next to a dog, canMove's answer ("go") and the effect flags it set;
	 * "5/0" is a tree with class 0 beyond it.
	 */
	static String effects(int dog, int direction) {
		// Directions 1 to 4 are up, down, left and right; B's column step is negated, so the
		// neighbour tested is the cell B moves to under mirroring.
		int dRow = new int[] {0, -1, 1, 0, 0}[direction];
		int dCol = new int[] {0, 0, 0, -1, 1}[direction] * (dog == 1 ? 1 : -1);
		int row = 6 + dRow, col = (dog == 1 ? 3 : 9) + dCol;
		String[] cells = {"0", "1", "2", "3", "4", "5", "5/0", "6", "7"};
		StringBuffer found = new StringBuffer();
		for (int i = 0; i < cells.length; i++) {
			clear();
			game.board[row][2 * col + 1] = cells[i].charAt(0) - '0';
			// The cell beyond is a wall, class 0, only in the 5/0 case, and walkable otherwise.
			game.board[row + dRow][2 * (col + dCol) + 1] = cells[i].equals("5/0") ? 0 : 1;
			// All flags are reset, so each entry shows only what canMove set.
			game.slideA = game.jumpA = game.hazardA = game.hazardB = game.placeBlockA = game.placeBlockB = false;
			found.append(i > 0 ? " " : "").append(cells[i]).append(':').append(game.canMove(dog, direction) ? "go" : "");
			found.append(game.slideA ? "slide" : "").append(game.jumpA ? "jump" : "");
			found.append(game.hazardA ? "hazardA" : "").append(game.hazardB ? "hazardB" : "");
			found.append(game.placeBlockA ? "boxA" : "").append(game.placeBlockB ? "boxB" : "");
		}
		return found.toString();
	}

	@Test
	public void canMoveLetsDogsIntoWalkableCellsAndBonesSidewaysAndFlagsEachEffect() {
		for (int dog = 1; dog <= 2; dog++) {
			String mark = dog == 1 ? "A" : "B";
			String treeBeforeWall = dog == 1 ? "5/0:" : "5/0:boxB";
			for (int direction = 1; direction <= 4; direction++) {
				String bone = direction <= 2 ? "6:" : "6:go";
				// Expected: class 1 lets the dog in; 2, 3, 4 and 5 refuse but set the slide, jump,
				// hazard or box flag; 0 and 7 refuse and set none; a bone is entered only
				// sideways.
				assertEquals("dog " + dog + " direction " + direction, "0: 1:go 2:slide 3:jump 4:hazard" + mark
						+ " 5:box" + mark + " " + treeBeforeWall + " " + bone + " 7:", effects(dog, direction));
			}
		}
		clear();
		game.slideA = true;
		assertFalse(game.canMove(1, 1));
		assertTrue("a blocking cell leaves the flags as they were", game.slideA);
	}

	/** Puts bones in the given columns of row 6, with the last key's direction flags, and runs checkWin. */
	static int checkWin(boolean rightKey, boolean leftKey, int... boneCols) throws Exception {
		clear();
		for (int i = 0; i < boneCols.length; i++)
			game.board[6][2 * boneCols[i] + 1] = 6;
		game.dogsFacingEachOther = rightKey;
		game.dogsFacingApart = leftKey;
		Phone.field("screenState").setInt(game, 22);
		game.checkWin();
		return Phone.field("screenState").getInt(game);
	}

	@Test
	public void checkWinClearsOnlyWithBothDogsBesideABoneOnTheSideTheyMovedToward() throws Exception {
		game.worldIndex = 0;
		// Dogs at cols 3 and 9: after the right key, bones at 4 and 8 clear the map (state 7);
		// after the left key, bones at 2 and 10 do; one bone, or bones on the wrong side, leave
		// play at 22.
		assertEquals(7, checkWin(true, false, 4, 8));
		assertEquals(22, checkWin(true, false, 4));
		assertEquals(22, checkWin(true, false, 2, 10));
		assertEquals(7, checkWin(false, true, 2, 10));
		assertEquals(22, checkWin(false, true, 4, 8));
		assertEquals(22, checkWin(false, false, 2, 4, 8, 10));
		game.worldIndex = 2;
		game.levelNumbers[2] = 5;
		assertEquals("all clear after garden map 5", 8, checkWin(true, false, 4, 8));
	}

	@Test
	public void buildBoardClassesEachWorldsTileIdsByThatWorldsOwnTable() {
		int[] ids = {0, 1, 5, 6, 12, 16, 17, 18, 21, 23, 26, 28};
		int[] unlisted = {22, 11, 25};
		String[] classes = {"1 1 1 1 1 3 0 0 2 5 0 6", "1 3 2 6 5 4 1 1 1 1 1 1", "1 1 1 1 1 3 2 4 0 0 6 0"};
		for (int world = 0; world < 3; world++) {
			int[][] map = new int[13][13];
			System.arraycopy(ids, 0, map[0], 0, ids.length);
			// Col 12 holds an id missing from this world's table, so its two slots must keep the
			// 99 and 7 written beforehand.
			map[0][12] = unlisted[world];
			game.board[0][24] = 99;
			game.board[0][25] = 7;
			game.buildBoard(map, world);
			StringBuffer found = new StringBuffer();
			for (int col = 0; col < ids.length; col++)
				found.append(col > 0 ? " " : "").append(game.board[0][2 * col + 1]);
			assertEquals("world " + world, classes[world], found.toString());
			assertEquals("an unlisted id keeps the cell", 99, game.board[0][24]);
			assertEquals(7, game.board[0][25]);
		}
	}
}
