/*
 * Plays every shipped map from world 0 map 1 with the stored move strings and checks that each
 * clear leads to the next map or world, and the last one to the all-clear screen, state 8. Two
 * more tests start from stored progress: one checks level select after a finished world, the other
 * the left-key way to the last clear.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PlayThroughTest {
	/** The shortest way through each shipped map, world 0 map 1 to world 2 map 5. */
	static final String[][] SOLUTIONS = {
		{"LUUR", "LUR", "LUUUUR", "LUR", "LUUUUUUR"},
		{"LUUR", "LUR", "LUUUUR", "LUR", "LUUUUUUR", "LUR", "LUUUUUUUUR", "LUR", "LUUUUUUUUUUR", "LUR"},
		{"LUUR", "LUR", "LUUUUR", "LUR", "LUUUUUUR"}
	};

	@Test
	public void everyMapIsClearedAndEachWorldLeadsToTheNextUpToTheAllClearScreen() throws Exception {
		DogMazeCanvas game = Phone.startLevel(0);
		for (int world = 0; world < SOLUTIONS.length; world++) {
			for (int level = 1; level <= SOLUTIONS[world].length; level++) {
				String where = "world " + world + " map " + level;
				assertEquals(where, world, game.worldIndex);
				assertEquals(where, level, game.levelNumbers[world]);
				Phone.play(SOLUTIONS[world][level - 1]);
				// The last map goes on to state 8 instead of back to play, so its waits are
				// skipped and 8 is awaited after the loops.
				if (world == 2 && level == 5)
					break;
				Phone.awaitState(7);
				Phone.awaitState(22);
			}
		}
		Phone.awaitState(8);
		Phone.toMenu();
	}

	@Test
	public void aFinishedWorldOffersItsLastMapInLevelSelect() throws Exception {
		Phone.toMenu();
		JobsTest.storeProgress(1, 1, 10, 1);
		DogMazeCanvas game = Phone.startLevel(1, 10);
		Phone.play(SOLUTIONS[1][9]);
		Phone.awaitState(7);
		Phone.awaitState(22);
		// Clearing world 1's map 10 carries play on to world 2.
		assertEquals(2, game.worldIndex);
		Phone.keys(Phone.SOFT_RIGHT);
		Phone.menu(0);
		Phone.awaitState(6);
		// Level select still opens on world 1 at map 10, so the finished world's last map can be
		// played again.
		assertEquals(1, game.worldIndex);
		assertEquals(10, game.levelNumbers[1]);
		Phone.keys(Phone.SELECT);
		Phone.awaitState(22);
		Phone.play(SOLUTIONS[1][9]);
		Phone.awaitState(7);
	}

	@Test
	public void theLastMapClearedWithTheLeftKeyShowsTheAllClearScreen() throws Exception {
		Phone.toMenu();
		JobsTest.storeProgress(2, 1, 1, 5);
		DogMazeCanvas game = Phone.startLevel(2, 5);
		// A bone two cells out on each side of the dogs: the left key brings both beside one.
		game.board[12][2 * 4 + 1] = game.board[12][2 * 8 + 1] = 1;
		game.board[12][2 * 3 + 1] = game.board[12][2 * 9 + 1] = 6;
		Phone.keys(Phone.LEFT);
		Phone.awaitState(7);
		Phone.await("the end of the message", () -> Phone.state() != 7);
		assertEquals("all clear", 8, Phone.state());
		assertEquals(5, game.levelNumbers[2]);
		Phone.toMenu();
	}
}
