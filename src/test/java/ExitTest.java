import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ExitTest {
	@Test
	public void exitEndsTheGameLoopAndDestroysTheMidlet() throws Exception {
		DogMazeCanvas game = Phone.game();
		Thread loop = (Thread) Phone.get("gameThread");
		Phone.menu(3);
		assertFalse(game.running);
		Phone.await("the MIDlet destroyed", () -> MIDlet1.instance == null);
		// The host then stops a destroyed MIDlet's threads; it finds them by its class loader's
		// rewrite, which the system class loader skips, so the test does that part.
		loop.interrupt();
		loop.join(5000);
		assertFalse(loop.isAlive());
	}
}
