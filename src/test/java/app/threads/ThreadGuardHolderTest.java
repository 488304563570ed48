/*
 * Checks that ThreadGuardHolder.isMainThread is true on the Robolectric test thread, which serves
 * as the main thread, and false on the fork-join pool thread that supplyAsync uses.
 */
package app.threads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadGuardHolderTest {
    @Test
    public void tellsTheMainThreadFromOthers() throws Exception {
        ThreadGuardHolder guard = new ThreadGuardHolder();
        assertTrue(guard.isMainThread());
        assertFalse(CompletableFuture.supplyAsync(guard::isMainThread).get());
    }
}
