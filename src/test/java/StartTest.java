/*
 * Checks a new start: state 0 while loading, 1 at the intro, and fire to the menu, painted with
 * over 5000 pink and 50 black pixels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void loadingBarRunsToIntroAndFireOpensMenu() throws Exception {
        Phone.start(true);
        assertEquals(0, GhettoGirls_N40.state);
        Phone.waitFor(1);
        Phone.key(-5);
        assertEquals(2, GhettoGirls_N40.state);
        int[] frame = Phone.frame();
        assertTrue(Phone.count(frame, Phone.PINK) > 5000);
        assertTrue(Phone.count(frame, 0) > 50);
    }
}
