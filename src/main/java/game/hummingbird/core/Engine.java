/*
 * Static engine used from the GL thread and other threads. Texture loads on any thread record
 * where the pixels come from and queue the handle under the uploads lock; uploadPending, run on
 * the GL thread from updateFrame, finishLoading, restoreGraphics or at once when the caller is on
 * it, uploads queued handles and deletes released GL ids. drawQuad batches up to 256 quads sharing
 * one texture and blend mode, and flushDraw draws them with one glDrawElements. setActivity must
 * come before any asset, sound or music load, initAudio before loadSound, and loadDataFile before
 * the saved-int calls.
 */
package game.hummingbird.core;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.JetPlayer;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Engine entry points: life cycle, textures, the quad batch, the camera, sound and music, saves and
 * randoms.
 */
public final class Engine
{
    /**
     * Assigned elsewhere in the package; while it is null uploadPending returns at once and loaded
     * textures stay queued.
     */
    static GL10 gl;

    // Design size; preset, because onSurfaceChanged runs before the game sets it
    static GameSettings screen = new GameSettings();

    static float viewWidth;
    static float viewHeight;

    private static HbeActivity activity;

    /**
     * drawQuad subtracts this sprite's position from every corner; register and initialize replace
     * it.
     */
    private static Sprite camera = new Sprite();

    /**
     * Null until loadDataFile runs, so getSavedInt and setSavedInt need that call first.
     */
    private static SaveData saveData;

    private static String saveName;

    private static SoundPool soundPool;

    private static ArrayList<Bgm> musics = new ArrayList<Bgm>();

    // Music paused with the activity, to resume with it
    private static ArrayList<Bgm> suspended = new ArrayList<Bgm>();

    private static JetPlayer jetPlayer;

    private static Random random = new Random();

    /**
     * Recorded by initGraphics; a caller on this thread gets its GL work done at once, while other
     * callers leave it queued.
     */
    private static Thread glThread;

    // Where each live texture's pixels come from, to upload it and to restore it
    private static HashMap<AssetHandle, Object[]> sources = new HashMap<AssetHandle, Object[]>();

    /**
     * Handles waiting for upload on the GL thread; its monitor also guards sources, fresh and
     * deletes, which loading and releasing threads change.
     */
    private static ArrayList<AssetHandle> uploads = new ArrayList<AssetHandle>();

    // Pixels decoded at load time, kept until their first upload
    private static HashMap<AssetHandle, Bitmap> fresh = new HashMap<AssetHandle, Bitmap>();

    /**
     * GL ids of released textures; glDeleteTextures must run on the GL thread, so they wait here.
     */
    private static ArrayList<int[]> deletes = new ArrayList<int[]>();

    // Sheets cut by loadRegion, cached per path
    private static HashMap<String, Bitmap> sheets = new HashMap<String, Bitmap>();

    // Quad batch
    private static final int BATCH_QUADS = 256;

    /**
     * Room for 256 quads of 4 corners: 2 floats each for position and for texture coordinates, 4
     * color bytes, and 6 indices per quad.
     */
    private static FloatBuffer vertexBuffer;
    private static FloatBuffer texCoordBuffer;
    private static ByteBuffer colorBuffer;
    private static ShortBuffer indexBuffer;
    private static int quadCount = 0;
    private static AssetHandle batchTexture = null;
    /**
     * Any value other than 8 draws with normal alpha blending; the batch ends whenever a quad's
     * meshCount differs.
     */
    private static int batchBlend = 4;

    static
    {
        screen.width = 400;
        screen.height = 240;
    }

    private Engine()
    {
    }

    // ---- life cycle ----

    public static void setActivity(HbeActivity a)
    {
        // Every asset, sound and music load opens files through this activity, so it must be set
        // first.
        activity = a;
    }

    public static HbeActivity getActivity()
    {
        return activity;
    }

    public static void setDesignSize(float w, float h)
    {
        screen.width = (int) w;
        screen.height = (int) h;
    }

    public static void initialize()
    {
        // Drops any sprite passed to register; drawQuad then offsets by a fresh Sprite.
        camera = new Sprite();
    }

    public static void loadDataFile(String name)
    {
        saveData = new SaveData()
        {
            @Override
            public boolean tryRecover()
            {
                return true;
            }
        };
        saveName = name;
        saveData.load(name);
    }

    public static int getSavedInt(String section, String key)
    {
        return saveData.getInt(section, key);
    }

    /**
     * Sets a value in the engine's data file and saves it.
     */
    public static void setSavedInt(String section, String key, int value)
    {
        // Every call saves, so setting several values saves once per value.
        saveData.setInt(section, key, value);
        saveData.save(saveName);
    }

    public static void loadResources()
    {
    }

    public static void prepareResources()
    {
    }

    public static void initAudio()
    {
        // A second initAudio releases the old pool; sound ids it handed out no longer play in the
        // new one.
        if (soundPool != null)
        {
            soundPool.release();
        }
        // Up to 8 sounds at once on the music stream, so effects follow the media volume.
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
    }

    public static void loadJetFile(String path)
    {
        try
        {
            AssetFileDescriptor afd = activity.getAssets().openFd(path);
            jetPlayer = JetPlayer.getJetPlayer();
            jetPlayer.loadJetFile(afd);
        }
        catch (Exception e)
        {
            Log.v("HbEngine:", "loadJetFile " + path + ": " + e);
        }
    }

    public static void start()
    {
        // Integer division: 1000 / 60 is 16 ms, about 62 frames a second.
        GameRenderer.targetFrameMs = 1000 / 60;
    }

    public static void runTask(Thread task)
    {
        task.start();
    }

    /**
     * GL thread, on surface creation: allocates the quad batch buffers.
     */
    static void initGraphics()
    {
        glThread = Thread.currentThread();
        // Direct buffers in native order, as GL reads them: 256 * 4 * 2 * 4 = 8192 bytes each for
        // positions and texture coordinates.
        vertexBuffer = ByteBuffer.allocateDirect(BATCH_QUADS * 4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer = ByteBuffer.allocateDirect(BATCH_QUADS * 4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Big-endian, so putInt of a color 0xRRGGBBAA lays out R, G, B, A, the byte order
        // GL_UNSIGNED_BYTE colors are read in.
        colorBuffer = ByteBuffer.allocateDirect(BATCH_QUADS * 4 * 4).order(ByteOrder.BIG_ENDIAN);
        indexBuffer = ByteBuffer.allocateDirect(BATCH_QUADS * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int i = 0; i < BATCH_QUADS; i++)
        {
            // Quad i owns vertices 4i to 4i + 3 and is drawn as triangles (0,1,2) and (0,2,3); for
            // i = 1 that is 4,5,6 and 4,6,7, and the top index 1023 fits a short.
            short b = (short) (i * 4);
            indexBuffer.put(b).put((short) (b + 1)).put((short) (b + 2));
            indexBuffer.put(b).put((short) (b + 2)).put((short) (b + 3));
        }
        indexBuffer.position(0);
        quadCount = 0;
        batchTexture = null;
    }

    /**
     * GL thread, after the context is (re)created: uploads every live texture again.
     */
    static void restoreGraphics()
    {
        synchronized (uploads)
        {
            // Ids queued for deletion belong to the lost context, so they are dropped, not
            // deleted.
            deletes.clear();
            for (AssetHandle h = AssetHandle.queueHead; h != null; h = h.next)
            {
                // Every handle still in AssetHandle's list is queued once, even if it was already
                // waiting.
                if (!uploads.contains(h))
                {
                    uploads.add(h);
                }
            }
        }
        uploadPending();
    }

    public static void updateFrame()
    {
        uploadPending();
    }

    public static void postUpdate()
    {
    }

    /**
     * GL thread, when loading is over: uploads what is pending and drops the cached sheets.
     */
    public static void finishLoading()
    {
        uploadPending();
        synchronized (sheets)
        {
            // Later loadRegion calls decode their sheet again from the asset.
            sheets.clear();
        }
    }

    /**
     * GL thread: uploads the textures loaded off it and deletes the released ones.
     */
    private static void uploadPending()
    {
        if (gl == null)
        {
            return;
        }
        synchronized (uploads)
        {
            for (int[] ids : deletes)
            {
                gl.glDeleteTextures(1, ids, 0);
            }
            deletes.clear();
            for (AssetHandle h : uploads)
            {
                upload(h);
            }
            uploads.clear();
        }
    }

    public static void clearScreen(int rgba)
    {
        float[] c = ColorUtil.unpackColor(rgba);
        gl.glClearColor(c[0], c[1], c[2], c[3]);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    public static long getFps()
    {
        return GameRenderer.fps;
    }

    public static GL10 getGl()
    {
        return gl;
    }

    // ---- textures ----

    /**
     * The bytes of an asset, or null when it is missing.
     */
    public static byte[] loadAsset(String path)
    {
        // Reads in 4 KB chunks until read returns -1; a missing asset is logged and gives null.
        try
        {
            InputStream in = activity.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0)
            {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        }
        catch (IOException e)
        {
            Log.v("HbEngine:", "loadAsset " + path + ": " + e);
            return null;
        }
    }

    public static AssetHandle loadTexture(String path)
    {
        AssetHandle h = new AssetHandle(path);
        // Decodes the handle's bytes; the source keeps only the path, for decoding again after a
        // context loss.
        Bitmap b = decode(h.getData(), path);
        return addTexture(h, b, new Object[] { path });
    }

    /**
     * A region of an image, cut into a texture of its own.
     */
    public static AssetHandle loadRegion(String path, int x, int y, int w, int h)
    {
        Bitmap sheet;
        synchronized (sheets)
        {
            sheet = sheets.get(path);
            if (sheet == null)
            {
                sheet = decode(loadAsset(path), path);
                sheets.put(path, sheet);
            }
        }
        AssetHandle t = new AssetHandle(path);
        t.clearData();
        // The rectangle must fit inside the sheet, otherwise createBitmap throws
        // IllegalArgumentException.
        Bitmap region = Bitmap.createBitmap(sheet, x, y, w, h);
        // The source keeps the rectangle so upload can cut the region again from the asset.
        return addTexture(t, region, new Object[] { path, new int[] { x, y, w, h } });
    }

    public static AssetHandle createTexture(Bitmap bitmap, String name)
    {
        AssetHandle h = new AssetHandle(name);
        // The source holds the bitmap itself, so every upload reuses it; it has to stay valid
        // while the texture lives.
        return addTexture(h, bitmap, new Object[] { bitmap });
    }

    public static void releaseTexture(AssetHandle h)
    {
        if (h == null)
        {
            return;
        }
        // Quads already batched with this texture are drawn before it goes.
        if (Thread.currentThread() == glThread)
        {
            flushDraw();
        }
        synchronized (uploads)
        {
            // No source means already released or never added, so a second release does nothing.
            if (sources.remove(h) == null)
            {
                return;
            }
            fresh.remove(h);
            AssetHandle.remove(h);
            // A handle still queued is just dequeued; one already on GL has its id queued for
            // deletion and zeroed.
            if (!uploads.remove(h) && h.handleArray[0] != 0)
            {
                deletes.add(new int[] { h.handleArray[0] });
                h.handleArray[0] = 0;
            }
        }
        // On the GL thread the id is deleted now; otherwise at the next uploadPending.
        if (Thread.currentThread() == glThread)
        {
            uploadPending();
        }
    }

    private static Bitmap decode(byte[] data, String path)
    {
        if (data == null)
        {
            Log.e("HbEngine:", "missing texture " + path);
            // A missing asset becomes a blank, transparent 64 by 64 bitmap, so loading goes on.
            return Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static AssetHandle addTexture(AssetHandle h, Bitmap b, Object[] source)
    {
        h.imageX = 0;
        h.imageY = 0;
        // Sizes round up for the GL texture: a 400 by 240 image gets a 512 by 256 texture.
        h.imageWidth = b.getWidth();
        h.imageHeight = b.getHeight();
        h.textureWidth = powerOfTwo(h.imageWidth);
        h.textureHeight = powerOfTwo(h.imageHeight);
        synchronized (uploads)
        {
            AssetHandle.insert(h);
            sources.put(h, source);
            fresh.put(h, b);
            uploads.add(h);
        }
        // On the GL thread the texture is ready when this returns; from other threads it is not
        // ready until uploadPending runs.
        if (Thread.currentThread() == glThread)
        {
            uploadPending();
        }
        return h;
    }

    private static int powerOfTwo(int n)
    {
        // Smallest power of two not below n: 300 gives 512, 256 stays 256, 0 and 1 give 1.
        int p = 1;
        while (p < n)
        {
            p <<= 1;
        }
        return p;
    }

    /**
     * GL thread: hands the texture's pixels, on a power-of-two bitmap, to GL.
     */
    private static void upload(AssetHandle h)
    {
        Object[] source = sources.get(h);
        if (source == null)
        {
            return;
        }
        // The quads batched so far are drawn with the texture they were batched with
        flushDraw();
        // Decoded pixels serve only the first upload; later uploads rebuild from the stored bitmap
        // or the asset.
        Bitmap b = fresh.remove(h);
        if (b == null && source[0] instanceof Bitmap)
        {
            b = (Bitmap) source[0];
        }
        else if (b == null)
        {
            String path = (String) source[0];
            byte[] data = h.getData() != null ? h.getData() : loadAsset(path);
            b = decode(data, path);
            if (source.length > 1)
            {
                int[] r = (int[]) source[1];
                b = Bitmap.createBitmap(b, r[0], r[1], r[2], r[3]);
            }
        }
        // The image sits in the top-left corner; the rest of the power-of-two bitmap stays
        // transparent.
        Bitmap pot = Bitmap.createBitmap(h.textureWidth, h.textureHeight, Bitmap.Config.ARGB_8888);
        new Canvas(pot).drawBitmap(b, 0f, 0f, null);

        // A re-upload keeps the existing id; only a handle without one gets a new name.
        if (h.handleArray[0] == 0)
        {
            gl.glGenTextures(1, h.handleArray, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, h.handleArray[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pot, 0);
        pot.recycle();
        h.clearData();
    }

    // ---- drawing ----

    /**
     * Adds a quad to the batch, less the camera position. A mesh count of 8 draws additively.
     */
    public static void drawQuad(RenderState mesh)
    {
        // A full batch, a new texture or a new blend mode ends the batch; quads alternating
        // between two textures flush on every call.
        if (quadCount == BATCH_QUADS || mesh.texture != batchTexture || mesh.meshCount != batchBlend)
        {
            flushDraw();
            batchTexture = mesh.texture;
            batchBlend = mesh.meshCount;
        }
        float cx = camera.getPositionX();
        float cy = camera.getPositionY();
        for (int i = 0; i < 4; i++)
        {
            TexCoord c = mesh.corners[i];
            // Camera space: a corner at x 120 with the camera at x 100 is drawn at 20.
            vertexBuffer.put(c.x - cx).put(c.y - cy);
            texCoordBuffer.put(c.s).put(c.t);
            colorBuffer.putInt(c.color);
        }
        quadCount++;
    }

    public static void flushDraw()
    {
        if (quadCount == 0)
        {
            return;
        }
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        colorBuffer.position(0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, batchTexture != null ? batchTexture.handleArray[0] : 0);
        // Mesh count 8 blends with GL_ONE, adding color; anything else blends by one minus source
        // alpha.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, batchBlend == 8 ? GL10.GL_ONE : GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, colorBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLES, quadCount * 6, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        vertexBuffer.clear();
        texCoordBuffer.clear();
        colorBuffer.clear();
        quadCount = 0;
    }

    // ---- camera ----

    public static void register(Sprite s)
    {
        camera = s;
    }

    public static Sprite getCamera()
    {
        return camera;
    }

    // ---- sound ----

    public static SoundEffect loadSound(String path)
    {
        SoundEffect s = new SoundEffect();
        try
        {
            AssetFileDescriptor afd = activity.getAssets().openFd(path);
            // SoundPool loads in the background, so a sound played right after loading may stay
            // silent.
            s.index = soundPool.load(afd, 1);
            afd.close();
        }
        catch (IOException e)
        {
            Log.v("HbEngine:", "loadSound " + path + ": " + e);
        }
        return s;
    }

    public static void playSound(SoundEffect s, float volume)
    {
        soundPool.play(s.index, volume, volume, 0, 0, 1f);
    }

    public static void stopSounds()
    {
        if (soundPool != null)
        {
            // autoPause pauses rather than stops, so resumeSounds can continue the same streams.
            soundPool.autoPause();
        }
    }

    static void resumeSounds()
    {
        if (soundPool != null)
        {
            soundPool.autoResume();
        }
    }

    public static Bgm loadMusic(String path)
    {
        MediaPlayer player = null;
        try
        {
            AssetFileDescriptor afd = activity.getAssets().openFd(path);
            player = new MediaPlayer();
            // Offset and length are needed because the descriptor points into the package file,
            // not at the asset alone.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        }
        catch (Exception e)
        {
            Log.v("HbEngine:", "loadMusic " + path + ": " + e);
            if (player != null)
            {
                player.release();
            }
            player = null;
        }
        // Even a failed load returns and registers a Bgm, with a null player.
        Bgm m = new Bgm(player, 1f);
        musics.add(m);
        return m;
    }

    public static void stopMusic()
    {
        for (Bgm m : musics)
        {
            m.stop();
        }
    }

    static void suspendMusic()
    {
        suspended.clear();
        for (Bgm m : musics)
        {
            if (m.isPlaying())
            {
                suspended.add(m);
                m.suspend();
            }
        }
    }

    static void resumeMusic()
    {
        for (Bgm m : suspended)
        {
            m.resume();
        }
        suspended.clear();
    }

    // ---- randoms ----

    /**
     * A random int from min to max, both included.
     */
    public static int randomInt(int min, int max)
    {
        // nextInt needs a positive bound, so min must not exceed max; randomInt(1, 6) draws 0 to 5
        // and returns 1 to 6.
        return min + random.nextInt(max - min + 1);
    }

    public static float randomFloat(float min, float max)
    {
        return min + random.nextFloat() * (max - min);
    }

    // ---- exit ----

    /**
     * Stops the audio and frees the players and textures.
     */
    public static void destroy()
    {
        stopMusic();
        stopSounds();
        for (Bgm m : musics)
        {
            m.release();
        }
        musics.clear();
        if (soundPool != null)
        {
            soundPool.release();
            soundPool = null;
        }
        ArrayList<AssetHandle> live;
        synchronized (uploads)
        {
            // A copy, because releaseTexture removes each handle from sources during the loop.
            live = new ArrayList<AssetHandle>(sources.keySet());
        }
        for (AssetHandle h : live)
        {
            releaseTexture(h);
        }
    }

    public static void quit()
    {
        destroy();
        activity.finish();
    }

    public static void moveToBack()
    {
        activity.moveTaskToBack(true);
    }
}
