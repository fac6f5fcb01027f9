/*
 * Drives the shared running game with the keys a player would press, one test per job: menu,
 * sound, help, level select, moving, tiles, time-up, traps, saving and pausing. Each test begins
 * with Phone.toMenu, Phone.menu or Phone.startLevel, so it does not matter which screen the test
 * before it left. Some tests first write the hadog record store so that level select sees known
 * progress. Screens are waited for by number: 21 main menu, 6 level select, 22 play, 5 the dialog
 * after time-up or a trap, 7 the message after a cleared map.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** One test for each job of the game, through the running MIDlet. */
public class JobsTest {
	static Player player() throws Exception {
		return ((Player[]) Phone.get("players"))[0];
	}

	static CountdownTask countdown() throws Exception {
		return (CountdownTask) Phone.get("countdownTask");
	}

	/** Writes record 1 of store hadog: the world, then the saved level of worlds 0, 1 and 2. */
	static void storeProgress(int world, int level0, int level1, int level2) throws Exception {
		// Deleting first makes the new record id 1, the one storedProgress reads; a missing store
		// throws, and that is ignored.
		try {
			RecordStore.deleteRecordStore("hadog");
		} catch (Exception notThere) {
		}
		RecordStore store = RecordStore.openRecordStore("hadog", true);
		store.addRecord(new byte[] {(byte) world, (byte) level0, (byte) level1, (byte) level2}, 0, 4);
		store.closeRecordStore();
	}

	static byte[] storedProgress() throws Exception {
		RecordStore store = RecordStore.openRecordStore("hadog", false);
		byte[] record = store.getRecord(1);
		store.closeRecordStore();
		return record;
	}

	@Test
	public void mainMenuHighlightWrapsAtBothEndsAndSelectOpensTheChosenEntry() throws Exception {
		Phone.toMenu();
		// Starts from entry 0, since the highlight stays wherever an earlier test left it.
		while (Phone.mainMenuSel() != 0)
			Phone.keys(Phone.UP);
		// Four entries, 0 to 3: up from 0 wraps to 3, and down from 3 wraps to 0.
		Phone.keys(Phone.UP);
		assertEquals(3, Phone.mainMenuSel());
		Phone.keys(Phone.DOWN);
		assertEquals(0, Phone.mainMenuSel());
		Phone.keys(Phone.DOWN, Phone.DOWN);
		assertEquals(2, Phone.mainMenuSel());
		// Entry 2 is help, whose screen is state 3.
		Phone.keys(Phone.SELECT);
		Phone.awaitState(3);
	}

	@Test
	public void soundOffClosesTheTuneAndLevelsPlayNoneUntilItIsOnAgain() throws Exception {
		Phone.menu(1);
		Phone.awaitState(2);
		// These keys turn sound off, as the closed tune shows; the tune is fetched before leaving
		// so its state can be read afterwards.
		Phone.keys(Phone.DOWN);
		Player tune = player();
		Phone.keys(Phone.SOFT_RIGHT);
		Phone.awaitState(21);
		assertEquals(Player.CLOSED, tune.getState());
		Phone.startLevel(0);
		assertNotEquals(Player.STARTED, player().getState());

		Phone.menu(1);
		Phone.awaitState(2);
		Phone.keys(Phone.UP, Phone.SOFT_RIGHT);
		Phone.startLevel(0);
		assertEquals(Player.STARTED, player().getState());
	}

	@Test
	public void helpTurnsItsFivePagesAndStopsAtBothEnds() throws Exception {
		DogMazeCanvas game = Phone.game();
		Phone.menu(2);
		Phone.awaitState(3);
		assertEquals(1, game.helpPage);
		// Down and right both turn a page forward; five presses from page 1 would reach 6, so the
		// last one shows that page 5 is the end.
		Phone.keys(Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.DOWN);
		assertEquals(5, game.helpPage);
		Phone.keys(Phone.UP, Phone.LEFT, Phone.UP, Phone.LEFT, Phone.LEFT);
		assertEquals(1, game.helpPage);
		Phone.keys(Phone.SOFT_RIGHT);
		Phone.awaitState(21);
	}

	@Test
	public void levelSelectChangesWorldAndLevelWithinTheSavedOnesAndStartsTheMap() throws Exception {
		DogMazeCanvas game = Phone.game();
		Phone.toMenu();
		// Saved progress: current world 0, level 3 reached in world 0 and level 1 in worlds 1 and
		// 2.
		storeProgress(0, 3, 1, 1);
		Phone.menu(0);
		Phone.awaitState(6);
		assertEquals(0, game.worldIndex);
		// World indexes wrap: up from 0 gives 2, and down twice from 2 gives 0, then 1.
		Phone.keys(Phone.UP);
		assertEquals(2, game.worldIndex);
		Phone.keys(Phone.DOWN, Phone.DOWN);
		assertEquals(1, game.worldIndex);
		Phone.keys(Phone.UP);
		while (game.levelNumbers[0] > 1)
			Phone.keys(Phone.LEFT);
		// Three presses of right from level 1 stop at 3, the saved level, and three of left stop
		// at 1.
		Phone.keys(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
		assertEquals(3, game.levelNumbers[0]);
		Phone.keys(Phone.LEFT, Phone.LEFT, Phone.LEFT);
		assertEquals(1, game.levelNumbers[0]);
		Phone.keys(Phone.SOFT_RIGHT);
		Phone.awaitState(21);

		Phone.menu(0);
		Phone.awaitState(6);
		// Lives and score are set to odd values so the start can be seen resetting them to 3 and
		// 0.
		game.lives = 0;
		game.score = 40;
		Phone.keys(Phone.SOFT_LEFT);
		Phone.awaitState(22);
		assertEquals(3, game.lives);
		assertEquals(0, game.score);
		// The bone of this map is at row 10, col 6, whose class is in slot 2*6+1 = 13.
		assertEquals("A 12,5 B 12,7", Phone.dogs());
		assertEquals("bone of world 0 map 1", 6, game.board[10][13]);
	}

	@Test
	public void directionKeysMoveTheDogsAsMirrorsAndSelectPausesPlay() throws Exception {
		Phone.startLevel(0);
		// The dogs mirror each other sideways: left moves A from col 5 to 4 and B from 7 to 8,
		// while up and down move both dogs the same way.
		Phone.keys(Phone.LEFT);
		assertEquals("A 12,4 B 12,8", Phone.dogs());
		Phone.keys(Phone.UP);
		assertEquals("A 11,4 B 11,8", Phone.dogs());
		Phone.keys(Phone.DOWN);
		assertEquals("A 12,4 B 12,8", Phone.dogs());
		Phone.keys(Phone.RIGHT);
		assertEquals("A 12,5 B 12,7", Phone.dogs());
		// Number keys 4, 2, 8 and 6 act as left, up, down and right.
		Phone.keys(Canvas.KEY_NUM4, Canvas.KEY_NUM2);
		assertEquals("A 11,4 B 11,8", Phone.dogs());
		Phone.keys(Canvas.KEY_NUM8, Canvas.KEY_NUM6);
		assertEquals("A 12,5 B 12,7", Phone.dogs());
		Phone.keys(Phone.UP);
		assertEquals("a wall holds B", "A 11,5 B 12,7", Phone.dogs());

		// Select pauses: down is ignored and the countdown does not move for over two seconds; a
		// second select resumes both.
		Phone.keys(Phone.SELECT);
		int remaining = countdown().getRemaining();
		Phone.keys(Phone.DOWN);
		Thread.sleep(2200);
		assertEquals("A 11,5 B 12,7", Phone.dogs());
		assertEquals(remaining, countdown().getRemaining());
		Phone.keys(Phone.SELECT, Phone.DOWN);
		assertEquals("A 12,5 B 12,7", Phone.dogs());
		Thread.sleep(2200);
		assertTrue(countdown().getRemaining() < remaining);
	}

	@Test
	public void slideJumpTreeBoxAndTrapTilesActOnTheDogs() throws Exception {
		DogMazeCanvas game = Phone.startLevel(0);
		// The second left slides both dogs to the walls, A from col 4 to 1 and B from col 8 to 11.
		Phone.keys(Phone.LEFT, Phone.LEFT);
		assertEquals("slide to the walls", "A 12,1 B 12,11", Phone.dogs());
		Phone.keys(Phone.UP);
		assertEquals("jump over a cell", "A 10,1 B 10,11", Phone.dogs());
		Phone.keys(Phone.UP);
		assertEquals("the tree stops A", "A 10,1 B 10,11", Phone.dogs());
		// The cell two rows above A, row 8 col 1, now holds 22 in its even slot and class 7, which
		// canMove refuses.
		assertEquals("a box beyond the tree", 22, game.board[8][2]);
		assertEquals(7, game.board[8][3]);
		int score = game.score;
		Phone.play("RUUL");
		assertEquals("A 8,1 B 10,11", Phone.dogs());
		assertEquals(score + 20, game.score);

		// Up from the start of world 1 map 1 lands A on a trap: dialog 5 opens, and lives drop
		// from the 3 set at start to 2.
		Phone.startLevel(1);
		Phone.keys(Phone.UP);
		Phone.awaitState(5);
		assertEquals("A 11,5 B 12,7", Phone.dogs());
		assertEquals(2, game.lives);
	}

	@Test
	public void timeUpAsksToGoOnWithOneLifeLessOrToReturnToTheMenu() throws Exception {
		DogMazeCanvas game = Phone.startLevel(0);
		Phone.keys(Phone.LEFT);
		game.score = 20;
		CountdownTask first = countdown();
		// 51 is one above 50, the value taken as time-up, so the dialog follows within one second.
		first.setRemaining(51);
		Phone.awaitState(5);
		assertTrue(game.timeWarning);
		Phone.await("the next second", () -> game.timeLeft < 50);
		// Key 1 goes on with a new CountdownTask; key 2, further down, returns to the main menu.
		Phone.keys(Canvas.KEY_NUM1);
		Phone.awaitState(22);
		assertEquals(2, game.lives);
		assertEquals(0, game.score);
		assertEquals("A 12,5 B 12,7", Phone.dogs());
		assertNotSame(first, countdown());
		assertTrue(countdown().getRemaining() > 90);

		countdown().setRemaining(51);
		Phone.awaitState(5);
		Phone.keys(Canvas.KEY_NUM2);
		Phone.awaitState(21);
	}

	@Test
	public void trapDialogGoesOnWithTheLivesLeftUntilGameOverSendsBackToTheMenu() throws Exception {
		DogMazeCanvas game = Phone.startLevel(1);
		// Each trap costs a life and key 1 restarts the map: lives go from 3 to 2 to 1, and the
		// third trap leaves 0.
		for (int lives = 2; lives >= 1; lives--) {
			Phone.keys(Phone.UP);
			Phone.awaitState(5);
			Phone.keys(Canvas.KEY_NUM1);
			Phone.awaitState(22);
			assertEquals(lives, game.lives);
			assertEquals("A 12,5 B 12,7", Phone.dogs());
		}
		Phone.keys(Phone.UP);
		Phone.awaitState(5);
		assertEquals(0, game.lives);
		Phone.keys(Canvas.KEY_NUM1);
		// With no lives left, key 1 does nothing and only key 2 leaves the dialog.
		assertEquals("game over", 5, Phone.state());
		Phone.keys(Canvas.KEY_NUM2);
		Phone.awaitState(21);
	}

	@Test
	public void quittingSavesProgressThatLevelSelectReadsBackAndNeverLowers() throws Exception {
		DogMazeCanvas game = Phone.game();
		Phone.toMenu();
		// Every world is saved at level 1, so any higher value later must come from the quit.
		storeProgress(0, 1, 1, 1);
		Phone.startLevel(1);
		Phone.play("LUUR");
		Phone.awaitState(7);
		Phone.awaitState(22);
		// Quitting closes the tune and saves world 1 as current, with 2 as world 1's level.
		Phone.keys(Phone.SOFT_RIGHT);
		Phone.awaitState(21);
		assertEquals(Player.CLOSED, player().getState());
		assertEquals(1, storedProgress()[0]);
		assertEquals(2, storedProgress()[2]);

		Phone.menu(0);
		Phone.awaitState(6);
		assertEquals("opens on the saved world", 1, game.worldIndex);
		// From level 2, left, right, right gives 1, 2 and still 2, so 2 is the highest level
		// offered.
		Phone.keys(Phone.LEFT, Phone.RIGHT, Phone.RIGHT);
		assertEquals(2, game.levelNumbers[1]);
		// Starting world 0 and quitting at once saves world 0 as current, but world 1's level
		// stays 2 rather than dropping to 1.
		Phone.keys(Phone.LEFT, Phone.UP, Phone.SELECT);
		Phone.awaitState(22);
		Phone.keys(Phone.SOFT_RIGHT);
		Phone.awaitState(21);
		assertEquals(0, storedProgress()[0]);
		assertEquals("world 1 kept its level", 2, storedProgress()[2]);
	}

	@Test
	public void hiddenCanvasPausesPlayUntilSelectIsPressed() throws Exception {
		DogMazeCanvas game = Phone.startLevel(0);
		Display display = Display.getDisplay(MIDlet1.instance);
		final Form other = new Form("");
		// Showing a Form hides the canvas; when the canvas comes back, play is paused.
		display.setCurrent(other);
		Phone.await("another screen shown", () -> other.isShown());
		display.setCurrent(game);
		Phone.await("the canvas shown again", () -> game.isShown());
		int remaining = countdown().getRemaining();
		Phone.keys(Phone.LEFT);
		Thread.sleep(2200);
		assertTrue(game.paused);
		assertEquals("A 12,5 B 12,7", Phone.dogs());
		assertEquals(remaining, countdown().getRemaining());
		Phone.keys(Phone.SELECT, Phone.LEFT);
		assertEquals("A 12,4 B 12,8", Phone.dogs());
	}
}
