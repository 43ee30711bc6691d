package game.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.os.Looper;
import android.view.View;
import game.ablazedream.kapow.R;
import game.hummingbird.main.OnMain;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SolbeLorADemoTest {

	@Test
	public void splashGoesOnToTheGameAfterFourSeconds() throws Exception {
		AdServer.start();
		AdServer.use(null);
		SolbeLorADemo splash = Robolectric.buildActivity(SolbeLorADemo.class).setup().get();
		assertEquals(View.GONE, splash.findViewById(R.id.marketButton).getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(OnMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
