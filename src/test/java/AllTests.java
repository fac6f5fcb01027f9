import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** One MIDlet serves the whole run, so the exit test comes last. */
@RunWith(Suite.class)
@Suite.SuiteClasses({StartTest.class, PlayThroughTest.class})
public class AllTests {
}
