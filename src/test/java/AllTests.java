import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** One MIDlet serves the whole run, so the exit test comes last. */
@RunWith(Suite.class)
@Suite.SuiteClasses({StartTest.class, JobsTest.class, RulesTest.class, PlayThroughTest.class, ExitTest.class})
public class AllTests {
}
