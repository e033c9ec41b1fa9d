package vip.hqq.shenpi;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): opens the app as a device does, from the launcher's intent, with the
 * server stand-in answering; prints each screen that opens and writes a screenshot of the last one
 * to target/start.png. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobCase {

    @Test
    public void start() throws Exception {
        host.print = true;
        host.start(launcher());
        host.run(Long.getLong("start.ms", 8000));
        host.screenshot(new File("target/start.png"));
        System.out.println("[screenshot] target/start.png");
    }
}
