/*
 * Entry point of the MIDP application: the constructor stores itself in a static field, builds the
 * maze canvas with it and shows it; the static exitApp later uses that field to shut down.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MIDlet1 extends MIDlet {
    static DogMazeCanvas mainScreen=null;
    static MIDlet1 instance;

    public void startApp() {

    }
    public MIDlet1() {
        try {

            // Set before the canvas is built, because exitApp depends on this field.
            instance=this;
            mainScreen=new DogMazeCanvas(instance);
            Display.getDisplay(this).setCurrent(mainScreen);

        } catch (Exception e) {
            System.out.println("error"+e);
        }
    }
    public void destroyApp(boolean unconditional) {
    }
    public void pauseApp() {
    }
    public static void exitApp() {
        try {
            instance.destroyApp(true);
            instance.notifyDestroyed();
            // Cleared after notifyDestroyed, so a second exitApp call fails and the error is
            // printed.
            instance = null;
        } catch (Exception e) {
            System.out.println("exitException==="+e);
        }
    }
}
