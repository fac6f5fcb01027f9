/*
 * Starts MIDlet1 in Headless on first use and gives the tests their one way in. Keys go through
 * the emulator's DisplayAccess, each followed by two game-loop ticks, and the game's state is read
 * from DogMazeCanvas fields, private ones by reflection. The navigation helpers build on each
 * other: startLevel calls menu, menu calls toMenu, and all of them wait on screen state numbers,
 * so no test depends on the screen the last one left.
 */
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts MIDlet1 once in MicroEmulator's Headless, inside this JVM, sends keys through
 * the emulator's display as a phone would, and reads what the game shows from MIDlet1.mainScreen.
 */
class Phone {
	/**
	 * Negative key codes sent to the display for the direction, select and soft keys.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	/** The screen states seen from the start up to the main menu, each once, in order. */
	static final StringBuffer startStates = new StringBuffer();

	static synchronized DogMazeCanvas game() throws Exception {
		if (MIDlet1.mainScreen == null) {
			// Loading through the system class loader means MIDlet1's statics are the same ones
			// this code reads; record stores are kept in memory.
			Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "MIDlet1"});
			int last = -1;
			long end = System.currentTimeMillis() + 20000;
			// Polls every 2 ms for up to 20 s, adding each new state once, until the main menu,
			// state 21, appears; later calls skip this and return the running game.
			while (last != 21 && System.currentTimeMillis() < end) {
				if (MIDlet1.mainScreen != null && state() != last) {
					last = state();
					startStates.append(last).append(' ');
				}
				Thread.sleep(2);
			}
		}
		return MIDlet1.mainScreen;
	}

	/** A private field of the game, made readable. */
	static Field field(String name) throws Exception {
		// Finds only fields declared in DogMazeCanvas itself, not inherited ones.
		Field field = DogMazeCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static Object get(String name) throws Exception {
		// Reads from the running game, so a canvas a test builds itself must go through field
		// directly.
		return field(name).get(MIDlet1.mainScreen);
	}

	static int mainMenuSel() throws Exception {
		return ((Integer) get("mainMenuSel")).intValue();
	}

	static int state() throws Exception {
		return ((Integer) get("screenState")).intValue();
	}

	/** Waits until cond holds, for ten seconds at the most. */
	static void await(String what, Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.call().booleanValue()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what + " on screen " + state());
			Thread.sleep(5);
		}
	}

	static void awaitState(final int state) throws Exception {
		await("screen state " + state, () -> state() == state);
	}

	/** Waits for n ticks of the game loop, each of which ends with a paint, or for the loop's end. */
	static void ticks(int n) throws Exception {
		final DogMazeCanvas game = game();
		// introTick counts loop ticks; the !running check ends the wait once the loop has stopped,
		// as after exit, instead of timing out.
		final int until = game.introTick + n;
		await(n + " ticks", () -> game.introTick >= until || !game.running);
	}

	/** The dogs' cells as "A row,col B row,col". */
	static String dogs() {
		DogMazeCanvas game = MIDlet1.mainScreen;
		// Positions are pixels, 13 to a cell, with rows offset by two cells: dogARow 182 and
		// dogACol 65 read as A 12,5.
		return "A " + (game.dogARow / 13 - 2) + "," + game.dogACol / 13 + " B " + (game.dogBRow / 13 - 2) + ","
				+ game.dogBCol / 13;
	}

	/** Presses each key of a string in turn: L left, R right, U up, D down. */
	static void play(String moves) throws Exception {
		// A letter outside LRUD gives index -1, which throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < moves.length(); i++)
			keys(new int[] {LEFT, RIGHT, UP, DOWN}["LRUD".indexOf(moves.charAt(i))]);
	}

	/** Goes back to the main menu from any screen, the way a player would. */
	static void toMenu() throws Exception {
		game();
		// State 7 ignores keys until it ends by itself; states 5 and 8 are left with key 2, any
		// other screen with the right soft key.
		await("a screen that keys can leave", () -> state() != 7);
		int state = state();
		if (state == 5 || state == 8)
			keys(Canvas.KEY_NUM2);
		else if (state != 21)
			keys(SOFT_RIGHT);
		awaitState(21);
	}

	/** Opens a main-menu entry: 0 start, 1 sound, 2 help, 3 exit. */
	static void menu(int entry) throws Exception {
		toMenu();
		// Down wraps past the last entry, so this ends for any entry from 0 to 3.
		while (mainMenuSel() != entry)
			keys(DOWN);
		keys(SELECT);
	}

	/** From any screen, opens level select and starts map 1 of a world. */
	static DogMazeCanvas startLevel(int world) throws Exception {
		return startLevel(world, 1);
	}

	/** From any screen, opens level select and starts a map of a world that saved progress has reached. */
	static DogMazeCanvas startLevel(int world, int level) throws Exception {
		DogMazeCanvas game = game();
		menu(0);
		awaitState(6);
		while (game.worldIndex != world)
			keys(DOWN);
		// Back to level 1, then right level-1 times; right stops at the saved level, so asking for
		// a level beyond saved progress starts a lower map.
		while (game.levelNumbers[world] > 1)
			keys(LEFT);
		for (int i = 1; i < level; i++)
			keys(RIGHT);
		// The level's first paint still sees the last countdown; at 50 that would be time-up.
		await("a second other than time-up", () -> game.timeLeft != 50);
		keys(SELECT);
		awaitState(22);
		// If play begins paused, one select resumes it so that the test's moves take effect.
		if (game.paused)
			keys(SELECT);
		return game;
	}

	/** Presses each key in turn and lets the game paint after it. */
	static void keys(int... codes) throws Exception {
		DisplayAccess display = MIDletBridge.getMIDletAccess(MIDlet1.instance).getDisplayAccess();
		for (int code : codes) {
			display.keyPressed(code);
			// Two ticks, so each key has been handled and painted before the next key or check.
			ticks(2);
		}
	}
}
