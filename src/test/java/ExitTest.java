/*
 * Opens the main menu's exit entry on the shared running game and checks that the loop stops
 * running, the MIDlet is destroyed and its loop thread ends.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ExitTest {
	@Test
	public void exitEndsTheGameLoopAndDestroysTheMidlet() throws Exception {
		DogMazeCanvas game = Phone.game();
		Thread loop = (Thread) Phone.get("gameThread");
		Phone.menu(3);
		// menu(3) returns after its key's two ticks, by which point running must already be false.
		assertFalse(game.running);
		Phone.await("the MIDlet destroyed", () -> MIDlet1.instance == null);
		// The host then stops a destroyed MIDlet's threads; it finds them by its class loader's
		// rewrite, which the system class loader skips, so the test does that part. An interrupt
		// that lands in the loop's sleep is swallowed there, so it is sent until the loop has ended.
		Phone.await("the game loop ended", () -> {
			loop.interrupt();
			return !loop.isAlive();
		});
		assertFalse(loop.isAlive());
	}
}
