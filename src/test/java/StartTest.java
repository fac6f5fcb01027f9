/*
 * Checks what startup leaves in the shared game: the splash screens 0 and 9 led to the main menu
 * 21, every tile set, sprite and screen image was loaded, and each of the twenty maps of the three
 * worlds was loaded and holds its world's bone.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashScreensLeadToTheMainMenuWithEveryImageAndMapLoaded() throws Exception {
		DogMazeCanvas game = Phone.game();
		assertEquals("first splash, second splash, main menu", "0 9 21 ", Phone.startStates.toString());
		// The images load in one try, splash screens first: the last ones there mean all were read.
		Image[][] sets = {DogMazeCanvas.tileSetCity, DogMazeCanvas.tileSetCountry, DogMazeCanvas.tileSetGarden,
				game.moveSprites, game.uiImages,
				{game.logoImage, game.skyImage, game.overlayImage, game.clockIcon, game.iconImage}};
		for (int i = 0; i < sets.length; i++)
			for (int j = 0; j < sets[i].length; j++)
				assertNotNull("image " + j + " of set " + i, sets[i][j]);
		String[] names = {"countryLevel", "cityLevel", "gardenLevel"};
		int[] counts = {5, 10, 5};
		// The bone's tile id differs by world: 28, 6 and 26 are the ids that buildBoard classes as
		// 6 in worlds 0, 1 and 2.
		int[] bones = {28, 6, 26};
		for (int world = 0; world < 3; world++) {
			for (int level = 1; level <= counts[world]; level++) {
				int[][] map = (int[][]) Phone.get(names[world] + level);
				boolean bone = false;
				for (int row = 0; row < 13; row++)
					for (int col = 0; col < 13; col++)
						bone |= map[row][col] == bones[world];
				assertTrue(names[world] + level + " holds its bone", bone);
			}
		}
	}
}
