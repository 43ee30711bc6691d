package game.hummingbird.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import game.hummingbird.core.HbeActivity;
import game.hummingbird.stub.GlStub;

/**
 * The start: runs the launcher activity as a phone would, then the game's activity, and plays the
 * steps of the script named by -Dscript=FILE, printing what the player sees after each step. It
 * does the host's part itself: the GL thread (renderer calls with the GL10 stand-in), the ad
 * server (stubs/adserver), the address book (stubs/contacts) and the media the players open.
 *
 * Script lines ("#" starts a comment), coordinates in design units (400x240):
 *   frames N | tap X Y | drag X1 Y1 X2 Y2 | back | button TEXT | type TEXT | row TEXT
 * Without -Dscript it runs nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameStart {

	private Activity launcher;
	private HbeActivity game;
	private GLSurfaceView.Renderer renderer;
	private GL10 gl;
	private int width, height;
	private int bound;
	private final TreeSet<Integer> drawn = new TreeSet<Integer>();
	private int toasts;

	@Test
	public void start() throws Exception {
		String script = System.getProperty("script");
		if (script == null) {
			return;
		}
		run(Files.readAllLines(Paths.get(script)));
	}

	/**
	 * From the launcher to the game's first frame, then each step.
	 */
	public void run(List<String> steps) throws Exception {
		adserver.AdServer.start();
		Robolectric.setupContentProvider(contacts.ContactsProvider.class, contacts.ContactsProvider.AUTHORITY);
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		@SuppressWarnings("unchecked")
		Class<Activity> launcherClass = (Class<Activity>) Class.forName("game.test.SolbeLorADemo");
		launcher = Robolectric.buildActivity(launcherClass).setup().get();
		System.out.println("> launcher " + launcherClass.getName());
		// The ad times out after 4 seconds and starts the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		System.out.println("  intent " + intent);
		@SuppressWarnings("unchecked")
		Class<Activity> gameClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		game = (HbeActivity) Robolectric.buildActivity(gameClass, intent).setup().get();
		renderer = game.getRenderer();
		final GL10 stub = GlStub.create();
		// Notes the texture bound for each draw call.
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
			if (m.getName().equals("glBindTexture")) {
				bound = (Integer) a[1];
			} else if (m.getName().equals("glDrawElements") || m.getName().equals("glDrawArrays")) {
				drawn.add(bound);
			}
			return m.invoke(stub, a);
		});
		width = game.getResources().getDisplayMetrics().widthPixels;
		height = game.getResources().getDisplayMetrics().heightPixels;
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, width, height);
		frame();
		show("start " + gameClass.getName() + " " + width + "x" + height);
		for (String line : steps) {
			line = line.trim();
			if (line.length() > 0 && !line.startsWith("#")) {
				step(line);
			}
		}
	}

	public void step(String line) throws Exception {
		String[] w = line.split("\\s+");
		String rest = line.substring(w[0].length()).trim();
		switch (w[0]) {
		case "frames":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				frame();
			}
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
			frames(2);
			touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
			frames(2);
			break;
		case "drag":
			touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
			frame();
			for (int i = 1; i <= 10; i++) {
				touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / 10, f(w[2]) + (f(w[4]) - f(w[2])) * i / 10);
				frame();
			}
			touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
			frames(2);
			break;
		case "back":
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d.isShowing()) {
				d.onBackPressed();
			} else {
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			frames(2);
			break;
		case "button":
			Button b = findButton(showing(line), rest);
			if (b == null) {
				throw new IllegalStateException("no button \"" + rest + "\" in the open dialog");
			}
			b.performClick();
			frames(2);
			break;
		case "type":
			EditText e = find(showing(line).getWindow().getDecorView(), EditText.class);
			e.setText(rest);
			idle();
			break;
		case "row":
			ListView l = find(showing(line).getWindow().getDecorView(), ListView.class);
			int n = l.getCount() - 1;
			while (n >= 0 && !texts(l.getAdapter().getView(n, null, l)).contains(rest.toLowerCase())) {
				n--;
			}
			if (n < 0) {
				throw new IllegalStateException("no row \"" + rest + "\" in the open dialog");
			}
			l.performItemClick(l.getAdapter().getView(n, null, l), n, l.getItemIdAtPosition(n));
			idle();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
		show(line);
	}

	/**
	 * The dialog the player sees: a step that acts on one stops the run when none is showing.
	 */
	private static Dialog showing(String step) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) {
			throw new IllegalStateException("no dialog is showing for \"" + step + "\"");
		}
		return d;
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/**
	 * One frame as the GL thread runs it, then the UI thread's posted work.
	 */
	public void frame() {
		drawn.clear();
		renderer.onDrawFrame(gl);
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * width / 400f, y * height / 240f, 0);
		game.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * What the player sees: scene and round state, the open dialog, a new toast, the intents
	 * started and the textures drawn in the last frame.
	 */
	public void show(String step) throws Exception {
		System.out.println("> " + step);
		System.out.println("  scene " + get("app.game2.GameManager", "sceneState") + ", round " + get("app.game2.GameContext", "state"));
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			StringBuilder s = new StringBuilder("  dialog ");
			if (d instanceof AlertDialog) {
				s.append('"').append(shadowOf((AlertDialog) d).getTitle()).append('"');
				CharSequence m = shadowOf((AlertDialog) d).getMessage();
				if (m != null) {
					s.append(" \"").append(m).append('"');
				}
			} else {
				s.append(d.getClass().getName());
			}
			for (Button b : buttons(d)) {
				s.append(" [").append(b.getText()).append(']');
			}
			System.out.println(s);
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
		for (Activity a : new Activity[] { launcher, game }) {
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				System.out.println("  intent " + i);
			}
		}
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			System.out.println("  intent " + i);
		}
		System.out.println("  drawn " + drawnNames());
	}

	/**
	 * Names of the live textures (the engine's AssetHandle list) bound by the last frame's draws.
	 */
	private List<String> drawnNames() throws Exception {
		Class<?> c = Class.forName("game.hummingbird.core.AssetHandle");
		Field head = c.getDeclaredField("queueHead"), next = c.getDeclaredField("next"), name = c.getDeclaredField("name");
		head.setAccessible(true);
		next.setAccessible(true);
		name.setAccessible(true);
		TreeSet<String> names = new TreeSet<String>();
		for (Object h = head.get(null); h != null; h = next.get(h)) {
			if (drawn.contains(((int[]) c.getField("handleArray").get(h))[0])) {
				names.add((String) name.get(h));
			}
		}
		return new ArrayList<String>(names);
	}

	private static Object get(String cls, String field) throws Exception {
		Field f = Class.forName(cls).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	private static List<Button> buttons(Dialog d) {
		List<Button> l = new ArrayList<Button>();
		if (d instanceof AlertDialog) {
			for (int w : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
				Button b = ((AlertDialog) d).getButton(w);
				if (b != null && b.getVisibility() == View.VISIBLE && b.getText().length() > 0) {
					l.add(b);
				}
			}
		} else if (d != null) {
			collect(d.getWindow().getDecorView(), Button.class, l);
		}
		return l;
	}

	private static Button findButton(Dialog d, String text) {
		for (Button b : buttons(d)) {
			if (b.getText().toString().equalsIgnoreCase(text)) {
				return b;
			}
		}
		return null;
	}

	private static List<String> texts(View v) {
		List<TextView> l = new ArrayList<TextView>();
		collect(v, TextView.class, l);
		List<String> s = new ArrayList<String>();
		for (TextView t : l) {
			s.add(t.getText().toString().toLowerCase());
		}
		return s;
	}

	private static <T extends View> T find(View v, Class<T> type) {
		List<T> l = new ArrayList<T>();
		collect(v, type, l);
		return l.isEmpty() ? null : l.get(0);
	}

	private static <T extends View> void collect(View v, Class<T> type, List<? super T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), type, out);
			}
		}
	}
}
