package net.evnofen.sfm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test under Robolectric with the host set up on the test data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    @Before
    public void setUpHost() throws Exception {
        Host.setUp(Host.testData());
    }

    @After
    public void tearDownHost() throws Exception {
        Host.tearDown();
    }
}
