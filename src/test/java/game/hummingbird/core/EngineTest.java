/*
 * Brings up a minimal activity host and wraps the stub GL in a dynamic proxy. The proxy records
 * every glDrawElements call with the latest blend destination and vertex buffer. The tests then
 * check engine pieces against those records: quad batching, texture regions, touch scaling, the
 * checksummed save file, a particle effect's life, and a few shape and value classes. The proxy
 * passes every call on to the stub, so the engine runs as usual while the test reads what was
 * drawn.
 */
package game.hummingbird.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.game.SaveChecksum;
import game.hummingbird.graphics.ColorRgba;
import game.hummingbird.graphics.PopupAnimation;
import game.hummingbird.graphics.Quad;
import game.hummingbird.graphics.TouchInput;
import game.hummingbird.graphics.Vec2;
import game.hummingbird.shape.Rect;
import game.hummingbird.stub.GlStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class EngineTest
{
    /**
     * Every hook returns true or does nothing, so only the engine's own setup runs.
     */
    public static class Host extends HbeActivity
    {
        public boolean gameMain() { return true; }
        public boolean gameInit() { return true; }
        public boolean gameUpdate() { return true; }
        public void gameRender() { }
    }

    // Each glDrawElements: its index count, blend destination and the x,y of its vertices
    private final List<float[]> draws = new ArrayList<float[]>();
    /**
     * The latest blend destination and vertex buffer, kept for the next draw to record.
     */
    private int blendDst;
    private FloatBuffer vertices;
    private Host host;

    @Before
    public void setUp()
    {
        host = Robolectric.buildActivity(Host.class).setup().get();
        final GL10 stub = GlStub.create();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
            if (m.getName().equals("glBlendFunc")) blendDst = (Integer) a[1];
            if (m.getName().equals("glVertexPointer")) vertices = (FloatBuffer) a[3];
            if (m.getName().equals("glDrawElements")) {
                // A quad has 6 indices and 4 vertices of x and y, which is 8 floats. Index count /
                // 6 * 8 floats are copied, so 12 indices give 16 floats.
                int n = (Integer) a[1] / 6 * 8;
                // Two leading slots hold the index count and the blend destination.
                float[] d = new float[n + 2];
                d[0] = (Integer) a[1];
                d[1] = blendDst;
                // Absolute get does not move the buffer's position.
                for (int i = 0; i < n; i++) d[i + 2] = vertices.get(i);
                draws.add(d);
            }
            // Every call, recorded or not, is still forwarded to the stub.
            return m.invoke(stub, a);
        });
        host.getRenderer().onSurfaceCreated(gl, null);
        host.getRenderer().onSurfaceChanged(gl, 800, 480);
        // Runs after the surface is created and sized, so the engine starts on the proxied GL.
        Engine.initialize();
    }

    @Test
    public void quadBatchSubtractsCameraAndSplitsOnBlend()
    {
        Engine.getCamera().setPosition(100f, 50f);
        Quad a = new Quad(null, 0, 0, 32, 16);
        Quad glow = new Quad(null, 0, 0, 32, 16);
        glow.setMeshCount(8);
        a.setPosition(110f, 60f);
        // Each setPosition call queues a quad at that point, so a gives two quads at x 110 and
        // 150.
        a.setPosition(150f, 60f);
        glow.setPosition(100f, 50f);
        Engine.flushDraw();

        // One draw per blend mode: the two quads from a, then glow's quad in its own draw.
        assertEquals(2, draws.size());
        float[] normal = draws.get(0);
        assertEquals(12f, normal[0], 0f);
        assertEquals(GL10.GL_ONE_MINUS_SRC_ALPHA, (int) normal[1]);
        // corners TL, TR, BR, BL of the first quad, less the camera
        assertEquals(10f, normal[2], 0f);
        assertEquals(10f, normal[3], 0f);
        // The bottom-right corner is 10 + 32 = 42 and 10 + 16 = 26.
        assertEquals(42f, normal[6], 0f);
        assertEquals(26f, normal[7], 0f);
        // The second quad's top-left x is 150 - 100 = 50.
        assertEquals(50f, normal[10], 0f);
        float[] additive = draws.get(1);
        // One quad of 6 indices with GL_ONE, placed at the camera position, so its x is 0.
        assertEquals(6f, additive[0], 0f);
        assertEquals(GL10.GL_ONE, (int) additive[1]);
        assertEquals(0f, additive[2], 0f);
    }

    @Test
    public void regionIsCutIntoATextureOfItsOwn()
    {
        AssetHandle sheet = Engine.loadTexture("BeatItFly/GameUI/MainMenu/Ray.png");
        AssetHandle region = Engine.loadRegion("BeatItFly/GameUI/MainMenu/Ray.png", 100, 20, 48, 40);

        assertEquals(48, region.imageWidth);
        assertEquals(40, region.imageHeight);
        assertEquals(0, region.imageX);
        // The 48 by 40 region sits in a 64 by 64 texture, the next power of two on each side, at x
        // 0.
        assertEquals(64, region.textureWidth);
        assertEquals(64, region.textureHeight);
        assertTrue(region.handleArray[0] != 0);
        // The region gets a texture handle of its own, not the sheet's.
        assertNotEquals(sheet.handleArray[0], region.handleArray[0]);
    }

    @Test
    public void touchIsScaledToDesignUnits()
    {
        assertEquals(800, game.hummingbird.Config.screenWidth);
        long t = SystemClock.uptimeMillis();
        host.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400f, 240f, 0));

        // The 800-pixel screen maps to half in design units, so 400,240 becomes 200,120.
        assertEquals(200, TouchInput.getPrimaryX());
        assertEquals(120, TouchInput.getPrimaryY());
        assertTrue(TouchInput.isPrimaryDown());
    }

    /**
     * The checksum is built from the name, a space, checksumGold and a fixed tail. Passing a
     * checksumGold other than gold makes the stored gold disagree with its checksum.
     */
    private static SaveChecksum profile(String name, int gold, int checksumGold)
    {
        SaveChecksum s = new SaveChecksum();
        s.setString("user1", "usrName", name);
        s.setInt("user1", "gold", gold);
        s.setString("system", "checksum", SaveChecksum.md5Hex(name + " " + checksumGold + "  0  0"));
        return s;
    }

    @Test
    public void saveDataRoundTrip()
    {
        // Gold and checksum agree, so the save loads back unchanged.
        assertTrue(profile("Ann", 120, 120).save("game_data.bin"));

        SaveChecksum loaded = new SaveChecksum();
        assertTrue(loaded.load("game_data.bin"));
        assertEquals("Ann", loaded.getString("user1", "usrName"));
        assertEquals(120, loaded.getInt("user1", "gold"));
    }

    @Test
    public void tamperedSaveIsResetWithToast()
    {
        // 99999 stored against a checksum made for 120.
        profile("Ann", 99999, 120).save("kp_data.bin");

        SaveChecksum loaded = new SaveChecksum();
        assertFalse(loaded.load("kp_data.bin"));
        // The toast is posted to the main looper, so idling shows it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Invalid Save Data!", ShadowToast.getTextOfLatestToast());
        assertEquals("", loaded.getString("user1", "usrName"));
        // the file itself was reset, not another one
        SaveData again = new SaveData() { public boolean tryRecover() { return true; } };
        again.load("kp_data.bin");
        assertEquals(-1, again.getInt("user1", "gold"));
    }

    @Test
    public void particleEffectSpawnsMovesAndDies()
    {
        PopupAnimation effect = new PopupAnimation("BeatItFly/ForTest/explode.psi", new Quad(null, 0, 0, 32, 32));
        effect.spawn(200f, 120f);
        // Three updates before rendering, so particles exist and one batched draw follows.
        for (int i = 0; i < 3; i++) effect.update();
        effect.render();
        Engine.flushDraw();
        assertEquals(1, draws.size());
        float[] first = draws.get(0);
        assertTrue(first[0] > 0f);

        for (int i = 0; i < 30; i++) effect.update();
        effect.render();
        Engine.flushDraw();
        float[] later = draws.get(1);
        // the oldest particle (its top-left corner) has moved away from the emitter
        float near = Math.abs(first[2] - 200f) + Math.abs(first[3] - 120f);
        float far = Math.abs(later[2] - 200f) + Math.abs(later[3] - 120f);
        assertTrue(far > near + 10f);

        for (int i = 0; i < 120; i++) effect.update();
        effect.render();
        Engine.flushDraw();
        // Still two draws: every particle has died, and flushDraw issued no draw for the empty
        // batch.
        assertEquals(2, draws.size());
    }

    @Test
    public void rectKeepsItsSizeAndCrossesLongSegmentsAndVectorsCompareWithAnything()
    {
        Rect rect = new Rect();
        rect.moveTo(0, 0);
        // A new Rect moved to 0,0 already has a size that takes in 250,32.
        assertTrue(rect.contains(250, 32));
        // a vertical segment beside the rect, a few hundred units long
        assertFalse(rect.crossesSegment(400, -300, 400, 400));

        // equals returns false for null and for an unrelated type instead of throwing.
        assertFalse(new Vec2().equals(null));
        assertFalse(new Vec2().equals("0,0"));
        assertFalse(new ColorRgba().equals(null));
    }
}
