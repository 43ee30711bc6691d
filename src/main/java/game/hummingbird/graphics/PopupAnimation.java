/*
 * Loads particle settings from an asset once, then runs a fixed-step particle system. spawn and
 * setPosition place the emitter. update ages and moves every live particle, then emits new ones
 * along the path the emitter took since the last update. render passes each particle's clamped
 * colour and transform to the shared sprite Quad. age is the one state switch that spawn,
 * setPosition and update all read. Particles come from Particle's pool, go back to it when they
 * expire, and the list is capped at 500.
 */
package game.hummingbird.graphics;

import java.util.ArrayList;

import game.hummingbird.core.ByteUtil;
import game.hummingbird.core.Engine;

/**
 * Particle effect read from a .psi file: a 128-byte little-endian record (sprite/blend, emission per
 * second, system lifetime, particle life min/max, direction, spread, relative flag, speed, gravity,
 * radial and tangential acceleration min/max, size and spin start/end/var, start and end colour,
 * colour var, alpha var). A system lifetime of -1 emits until stopped.
 */
public final class PopupAnimation
{
    private static final int MAX_PARTICLES = 500;

    // One update step in seconds: the game updates 60 times a second
    private static final float STEP = 1f / 60f;

    // Settings from the file
    private SpriteState info = new SpriteState();

    private Vec2 location = new Vec2();
    private Vec2 prevLocation = new Vec2();

    // Seconds since fired; -1 emits forever, -2 stopped
    private float age = -2f;

    private float emissionResidue = 0f;

    private ArrayList<Particle> particles = new ArrayList<Particle>();

    private Bounds bounds = new Bounds();

    public PopupAnimation(String psiPath, Quad sprite)
    {
        byte[] data = Engine.loadAsset(psiPath);
        // Offset 0 is skipped. The 21 words that follow end at byte 88, the two colours fill 88 to
        // 120, and colorVar and alphaVar sit at 120 and 124. A shorter asset makes word throw
        // ArrayIndexOutOfBoundsException.
        int p = 4;
        info.setShape(sprite);
        info.emissionRate = readInt(data, p); p += 4;
        info.systemLife = readFloat(data, p); p += 4;
        info.lifeMin = readFloat(data, p); p += 4;
        info.lifeMax = readFloat(data, p); p += 4;
        info.direction = readFloat(data, p); p += 4;
        info.spread = readFloat(data, p); p += 4;
        info.relative = readInt(data, p) != 0; p += 4;
        info.speedMin = readFloat(data, p); p += 4;
        info.speedMax = readFloat(data, p); p += 4;
        info.gravityMin = readFloat(data, p); p += 4;
        info.gravityMax = readFloat(data, p); p += 4;
        info.radialAccelMin = readFloat(data, p); p += 4;
        info.radialAccelMax = readFloat(data, p); p += 4;
        info.tangentialAccelMin = readFloat(data, p); p += 4;
        info.tangentialAccelMax = readFloat(data, p); p += 4;
        info.sizeStart = readFloat(data, p); p += 4;
        info.sizeEnd = readFloat(data, p); p += 4;
        info.sizeVar = readFloat(data, p); p += 4;
        info.spinStart = readFloat(data, p); p += 4;
        info.spinEnd = readFloat(data, p); p += 4;
        info.spinVar = readFloat(data, p); p += 4;
        p = readColor(data, p, info.tintStart);
        p = readColor(data, p, info.tintEnd);
        info.colorVar = readFloat(data, p); p += 4;
        info.alphaVar = readFloat(data, p);
    }

    private static byte[] word(byte[] data, int p)
    {
        return new byte[] { data[p], data[p + 1], data[p + 2], data[p + 3] };
    }

    private static int readInt(byte[] data, int p)
    {
        return ByteUtil.bytesToIntLE(word(data, p));
    }

    private static float readFloat(byte[] data, int p)
    {
        return ByteUtil.bytesToFloat(word(data, p));
    }

    private static int readColor(byte[] data, int p, ColorRgba c)
    {
        c.red = readFloat(data, p);
        c.green = readFloat(data, p + 4);
        c.blue = readFloat(data, p + 8);
        c.alpha = readFloat(data, p + 12);
        return p + 16;
    }

    /**
     * Fires the effect at (x, y); particles already out live on.
     */
    public final void spawn(float x, float y)
    {
        // Setting age to -2 first makes setPosition start the trail at the new point, so no
        // particles streak from where the effect last was.
        age = -2f;
        setPosition(x, y);
        age = info.systemLife == -1f ? -1f : 0f;
    }

    public final void stop()
    {
        age = -2f;
    }

    /**
     * Moves the emitter; new particles come out along the way from the old place.
     */
    public final void setPosition(float x, float y)
    {
        // While stopped, prevLocation jumps with the emitter. While running it keeps the old
        // place, so only the last call before an update shapes the trail.
        if (age == -2f)
        {
            prevLocation.x = x;
            prevLocation.y = y;
        }
        else
        {
            prevLocation.x = location.x;
            prevLocation.y = location.y;
        }
        location.x = x;
        location.y = y;
    }

    public final void update()
    {
        // Age advances only from 0 upward, and -1 never changes, so an endless effect runs until
        // stop. For example, a systemLife of 0.5 stops after about 30 updates.
        if (age >= 0f)
        {
            age += STEP;
            if (age >= info.systemLife)
            {
                age = -2f;
            }
        }

        bounds.reset();
        for (int i = particles.size() - 1; i >= 0; i--)
        {
            Particle par = particles.get(i);
            par.age += STEP;
            // A particle with lifeSpan 0 is removed here on its first update, before its
            // per-second deltas are used.
            if (par.age >= par.lifeSpan)
            {
                particles.remove(i);
                Particle.release(par);
                continue;
            }
            // (dx, dy) becomes the unit vector from the emitter to the particle. Radial
            // acceleration pushes along it and tangential acceleration along (-dy, dx). A particle
            // exactly on the emitter keeps a zero vector, so only gravity acts on it.
            float dx = par.position.x - location.x;
            float dy = par.position.y - location.y;
            float len = (float) Math.sqrt(dx * dx + dy * dy);
            if (len != 0f)
            {
                dx /= len;
                dy /= len;
            }
            par.velocity.x += (dx * par.radialAccel - dy * par.tangentialAccel) * STEP;
            par.velocity.y += (dy * par.radialAccel + dx * par.tangentialAccel) * STEP;
            par.velocity.y += par.gravity * STEP;
            par.position.x += par.velocity.x * STEP;
            par.position.y += par.velocity.y * STEP;
            par.spin += par.spinDelta * STEP;
            par.size += par.sizeDelta * STEP;
            par.color.red += par.colorDelta.red * STEP;
            par.color.green += par.colorDelta.green * STEP;
            par.color.blue += par.colorDelta.blue * STEP;
            par.color.alpha += par.colorDelta.alpha * STEP;
            bounds.include(par.position.x, par.position.y);
        }

        // Particles are moved before new ones are made, so a fresh particle first moves on the
        // next update.
        if (age != -2f)
        {
            // The fractional part carries over. For example, emissionRate 100 gives 1.667 per
            // step, so steps emit 1, 2, 2 with remainders 0.667, 0.333, 0. At the 500 cap the loop
            // stops early, but the remainder is still spent.
            float needed = info.emissionRate * STEP + emissionResidue;
            int created = (int) needed;
            emissionResidue = needed - created;
            for (int i = 0; i < created && particles.size() < MAX_PARTICLES; i++)
            {
                emit();
            }
        }

        prevLocation.x = location.x;
        prevLocation.y = location.y;
    }

    private void emit()
    {
        Particle par = Particle.obtain();
        par.age = 0f;
        par.lifeSpan = Engine.randomFloat(info.lifeMin, info.lifeMax);
        float t = Engine.randomFloat(0f, 1f);
        // t picks a point on the segment from the previous place to the current one, and up to 2
        // units of jitter are added on each axis.
        par.position.x = prevLocation.x + (location.x - prevLocation.x) * t + Engine.randomFloat(-2f, 2f);
        par.position.y = prevLocation.y + (location.y - prevLocation.y) * t + Engine.randomFloat(-2f, 2f);

        // The angle lies within spread/2 of direction - PI/2, so direction 0 with spread 0 gives
        // velocity (0, -speed).
        float ang = info.direction - (float) (Math.PI / 2) + Engine.randomFloat(0f, info.spread) - info.spread / 2f;
        if (info.relative)
        {
            // atan2 of the old place minus the new one points back along the motion, and PI/2
            // cancels the shift above, so direction 0 emits straight behind the emitter. With no
            // movement, atan2(0, 0) is 0 and only PI/2 is added.
            ang += (float) Math.atan2(prevLocation.y - location.y, prevLocation.x - location.x) + (float) (Math.PI / 2);
        }
        float speed = Engine.randomFloat(info.speedMin, info.speedMax);
        par.velocity.x = (float) Math.cos(ang) * speed;
        par.velocity.y = (float) Math.sin(ang) * speed;

        par.gravity = Engine.randomFloat(info.gravityMin, info.gravityMax);
        par.radialAccel = Engine.randomFloat(info.radialAccelMin, info.radialAccelMax);
        par.tangentialAccel = Engine.randomFloat(info.tangentialAccelMin, info.tangentialAccelMax);

        // The start is drawn from the first sizeVar fraction of the way to sizeEnd, and sizeDelta
        // makes it reach sizeEnd at lifeSpan. For example, start 1, end 3 and var 0.5 draw from
        // [1, 2]; a draw of 2 with lifeSpan 0.5 gives sizeDelta 2 per second.
        par.size = Engine.randomFloat(info.sizeStart, info.sizeStart + (info.sizeEnd - info.sizeStart) * info.sizeVar);
        par.sizeDelta = (info.sizeEnd - par.size) / par.lifeSpan;
        par.spin = Engine.randomFloat(info.spinStart, info.spinStart + (info.spinEnd - info.spinStart) * info.spinVar);
        par.spinDelta = (info.spinEnd - par.spin) / par.lifeSpan;

        ColorRgba s = info.tintStart;
        ColorRgba e = info.tintEnd;
        par.color.red = Engine.randomFloat(s.red, s.red + (e.red - s.red) * info.colorVar);
        par.color.green = Engine.randomFloat(s.green, s.green + (e.green - s.green) * info.colorVar);
        par.color.blue = Engine.randomFloat(s.blue, s.blue + (e.blue - s.blue) * info.colorVar);
        // Alpha uses alphaVar, while red, green and blue share colorVar. Each channel then heads
        // for tintEnd over the particle's life.
        par.color.alpha = Engine.randomFloat(s.alpha, s.alpha + (e.alpha - s.alpha) * info.alphaVar);
        par.colorDelta.red = (e.red - par.color.red) / par.lifeSpan;
        par.colorDelta.green = (e.green - par.color.green) / par.lifeSpan;
        par.colorDelta.blue = (e.blue - par.color.blue) / par.lifeSpan;
        par.colorDelta.alpha = (e.alpha - par.color.alpha) / par.lifeSpan;
        particles.add(par);
    }

    public final void render()
    {
        render(0f, 0f);
    }

    /**
     * Draws every live particle, shifted by (x, y).
     */
    public final void render(float x, float y)
    {
        Quad q = info.getShape();
        for (int i = 0; i < particles.size(); i++)
        {
            Particle par = particles.get(i);
            q.setVertexColor(clampColor(par.color).toRgba());
            // The rotation passed is spin times age, with spin itself moving by spinDelta each
            // update.
            q.setUniformTransform(par.position.x + x, par.position.y + y, par.spin * par.age, par.size);
        }
    }

    /**
     * One scratch colour shared by every instance: its value holds only until the next clampColor
     * call.
     */
    private static final ColorRgba drawColor = new ColorRgba();

    private static ColorRgba clampColor(ColorRgba c)
    {
        drawColor.red = Math.max(0f, Math.min(1f, c.red));
        drawColor.green = Math.max(0f, Math.min(1f, c.green));
        drawColor.blue = Math.max(0f, Math.min(1f, c.blue));
        drawColor.alpha = Math.max(0f, Math.min(1f, c.alpha));
        return drawColor;
    }
}
