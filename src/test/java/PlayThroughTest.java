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
				if (world == 2 && level == 5)
					break;
				Phone.awaitState(7);
				Phone.awaitState(22);
			}
		}
		Phone.awaitState(8);
		Phone.toMenu();
	}
}
