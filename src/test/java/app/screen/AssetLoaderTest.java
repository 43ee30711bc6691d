/*
 * Loads the City track on a real loader thread after bringing the activity up to the title. It
 * then scans the game's source text for every ServiceRegistry field that code reads, and fails if
 * any of them is still null. Fields written only after the loader's first test for track 2 are
 * left out, since the City branch never assigns them. The scan reads files under src/main/java, so
 * it needs the module directory as working directory and fields written as ServiceRegistry.name.
 */
package app.screen;

import static org.junit.Assert.assertEquals;

import android.opengl.GLSurfaceView;
import app.game.PlayerSave;
import app.game2.GameManager;
import app.game2.ServiceRegistry;
import game.hummingbird.main.OnMain;
import game.hummingbird.stub.GlStub;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AssetLoaderTest {

	/**
	 * Relative to the working directory. If a directory is missing there, listFiles returns null
	 * and collect throws a NullPointerException.
	 */
	private static final File SRC = new File("src/main/java");
	/**
	 * Any mention of a field, read or write; group 1 is the field name.
	 */
	private static final Pattern READ = Pattern.compile("ServiceRegistry\\.(\\w+)");
	/**
	 * Only plain assignments count as writes: the name followed by " = " with single spaces.
	 */
	private static final Pattern WRITE = Pattern.compile("ServiceRegistry\\.(\\w+) = ");

	/** The scenery classes the City track (Stage) builds; the other tracks' scenery is left out. */
	private static final String[] CITY_SCENERY = { "Stage", "Trailer", "Ground", "SkyLayer", "Obstacle",
			"PipePair", "OffscreenCheckSprite", "PipeSprite" };

	@Test
	public void cityStageLeavesNoFieldItsReadersUseNull() throws Exception {
		// The start up to the title (the intro has loaded the menu assets), then the City stage
		// loaded as the loading screen loads it: on the loader thread.
		OnMain activity = Robolectric.buildActivity(OnMain.class).create().get();
		GLSurfaceView.Renderer renderer = activity.getRenderer();
		GL10 gl = GlStub.create();
		// The surface is created and sized before any frame is drawn; 800 by 480 matches the
		// qualifier.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		for (int i = 0; i < 1000 && GameManager.getSceneState() != 8; i++) {
			renderer.onDrawFrame(gl);
		}
		assertEquals(8, GameManager.getSceneState());
		// A new profile, as the "who are you?" pages leave it, going to the City.
		PlayerSave progress = GameManager.getProgress();
		// The profile is filled in first, so whatever the load takes from the profile has values
		// to take.
		progress.startNewUser("Ann");
		progress.setCharId(1);
		progress.setLastBeatUser("Bob");
		progress.setFriendPhone("5550100");
		progress.setLastBeatCharId(1);
		GameManager.setSelectedTrack(1);
		Thread loader = new AssetLoader(new LoadingScreen());
		Throwable[] failure = new Throwable[1];
		// An exception on another thread would not reach join, which returns normally. The handler
		// stores it in a one-element array the lambda can write, and the test rethrows it as its
		// own failure.
		loader.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
		loader.start();
		loader.join();
		if (failure[0] != null) {
			throw new AssertionError("loader thread failed", failure[0]);
		}

		// Fields only another track's branch of the loader assigns are not the City's.
		String loaderSource = read(new File(SRC, "app/screen/AssetLoader.java"));
		// Everything from the first track-2 test onward counts as other tracks. If that text is
		// missing, indexOf gives -1 and substring throws.
		int track2 = loaderSource.indexOf("getSelectedTrack() == 2");
		Set<String> otherTracks = names(WRITE, loaderSource.substring(track2));
		// A field assigned both before and after the marker is removed here, so it is still
		// checked as the City's.
		otherTracks.removeAll(names(WRITE, loaderSource.substring(0, track2)));

		List<File> readers = new ArrayList<>();
		collect(new File(SRC, "app/screen"), readers);
		collect(new File(SRC, "app/game"), readers);
		collect(new File(SRC, "app/game2"), readers);
		collect(new File(SRC, "app/entity"), readers);
		collect(new File(SRC, "achievement"), readers);
		// Only the City's scenery classes are added from app/scene; every file in the packages
		// above is taken whole.
		for (String name : CITY_SCENERY) {
			readers.add(new File(SRC, "app/scene/" + name + ".java"));
		}
		Set<String> stillNull = new TreeSet<>();
		for (File reader : readers) {
			for (String field : names(READ, read(reader))) {
				// getField finds only public fields, and get(null) reads a static one. A matched
				// name that is neither throws and fails the test.
				if (!otherTracks.contains(field) && ServiceRegistry.class.getField(field).get(null) == null) {
					stillNull.add(reader.getName() + ": " + field);
				}
			}
		}
		// Comparing the text puts every file and field still null into the failure message, sorted
		// by the TreeSet.
		assertEquals("[]", stillNull.toString());
	}

	/**
	 * Walks the tree depth first and adds every .java file. The listing order is unspecified, but
	 * the results all go into sets.
	 */
	private static void collect(File dir, List<File> out) {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				collect(f, out);
			} else if (f.getName().endsWith(".java")) {
				out.add(f);
			}
		}
	}

	/**
	 * Reads the whole file and decodes it as UTF-8.
	 */
	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Returns the distinct group-1 captures of every match, sorted.
	 */
	private static Set<String> names(Pattern p, String text) {
		Set<String> out = new TreeSet<>();
		Matcher m = p.matcher(text);
		while (m.find()) {
			out.add(m.group(1));
		}
		return out;
	}
}
