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

    // Settings from the file. layer: emission; depth: system lifetime; minX/maxX: particle life;
    // angle: direction; radius: spread; flipped: relative; minY/maxY: speed; velocityX/Y: gravity;
    // accelX/Y: radial acceleration; offsetX/Y: tangential acceleration; width/height/scale: size
    // start/end/var; pivotX/pivotY/rotation: spin start/end/var; speed: colour var; alpha: alpha var
    private SpriteState info = new SpriteState();

    private Vec2 location = new Vec2();
    private Vec2 prevLocation = new Vec2();

    // Seconds since fired; -1 emits forever, -2 stopped
    private float age = -2f;

    private float emissionResidue = 0f;

    // Particle fields as used here: lifetime is its age and alpha its life span, velY gravity,
    // posX and posY radial and tangential acceleration, rotation and angularVel spin and its delta,
    // size and velX size delta, startColor the colour and endColor its delta
    private ArrayList<Particle> particles = new ArrayList<Particle>();

    private Bounds bounds = new Bounds();

    public PopupAnimation(String psiPath, Quad sprite)
    {
        byte[] data = Engine.loadAsset(psiPath);
        int p = 4;
        info.setShape(sprite);
        info.layer = readInt(data, p); p += 4;
        info.depth = readFloat(data, p); p += 4;
        info.minX = readFloat(data, p); p += 4;
        info.maxX = readFloat(data, p); p += 4;
        info.angle = readFloat(data, p); p += 4;
        info.radius = readFloat(data, p); p += 4;
        info.flipped = readInt(data, p) != 0; p += 4;
        info.minY = readFloat(data, p); p += 4;
        info.maxY = readFloat(data, p); p += 4;
        info.velocityX = readFloat(data, p); p += 4;
        info.velocityY = readFloat(data, p); p += 4;
        info.accelX = readFloat(data, p); p += 4;
        info.accelY = readFloat(data, p); p += 4;
        info.offsetX = readFloat(data, p); p += 4;
        info.offsetY = readFloat(data, p); p += 4;
        info.width = readFloat(data, p); p += 4;
        info.height = readFloat(data, p); p += 4;
        info.scale = readFloat(data, p); p += 4;
        info.pivotX = readFloat(data, p); p += 4;
        info.pivotY = readFloat(data, p); p += 4;
        info.rotation = readFloat(data, p); p += 4;
        p = readColor(data, p, info.tintStart);
        p = readColor(data, p, info.tintEnd);
        info.speed = readFloat(data, p); p += 4;
        info.alpha = readFloat(data, p);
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
        age = -2f;
        setPosition(x, y);
        age = info.depth == -1f ? -1f : 0f;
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
        if (age >= 0f)
        {
            age += STEP;
            if (age >= info.depth)
            {
                age = -2f;
            }
        }

        bounds.reset();
        for (int i = particles.size() - 1; i >= 0; i--)
        {
            Particle par = particles.get(i);
            par.lifetime += STEP;
            if (par.lifetime >= par.alpha)
            {
                particles.remove(i);
                Particle.release(par);
                continue;
            }
            float dx = par.position.x - location.x;
            float dy = par.position.y - location.y;
            float len = (float) Math.sqrt(dx * dx + dy * dy);
            if (len != 0f)
            {
                dx /= len;
                dy /= len;
            }
            par.velocity.x += (dx * par.posX - dy * par.posY) * STEP;
            par.velocity.y += (dy * par.posX + dx * par.posY) * STEP;
            par.velocity.y += par.velY * STEP;
            par.position.x += par.velocity.x * STEP;
            par.position.y += par.velocity.y * STEP;
            par.rotation += par.angularVel * STEP;
            par.size += par.velX * STEP;
            par.startColor.red += par.endColor.red * STEP;
            par.startColor.green += par.endColor.green * STEP;
            par.startColor.blue += par.endColor.blue * STEP;
            par.startColor.alpha += par.endColor.alpha * STEP;
            bounds.include(par.position.x, par.position.y);
        }

        if (age != -2f)
        {
            float needed = info.layer * STEP + emissionResidue;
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
        par.lifetime = 0f;
        par.alpha = Engine.randomFloat(info.minX, info.maxX);
        float t = Engine.randomFloat(0f, 1f);
        par.position.x = prevLocation.x + (location.x - prevLocation.x) * t + Engine.randomFloat(-2f, 2f);
        par.position.y = prevLocation.y + (location.y - prevLocation.y) * t + Engine.randomFloat(-2f, 2f);

        float ang = info.angle - (float) (Math.PI / 2) + Engine.randomFloat(0f, info.radius) - info.radius / 2f;
        if (info.flipped)
        {
            ang += (float) Math.atan2(prevLocation.y - location.y, prevLocation.x - location.x) + (float) (Math.PI / 2);
        }
        float speed = Engine.randomFloat(info.minY, info.maxY);
        par.velocity.x = (float) Math.cos(ang) * speed;
        par.velocity.y = (float) Math.sin(ang) * speed;

        par.velY = Engine.randomFloat(info.velocityX, info.velocityY);
        par.posX = Engine.randomFloat(info.accelX, info.accelY);
        par.posY = Engine.randomFloat(info.offsetX, info.offsetY);

        par.size = Engine.randomFloat(info.width, info.width + (info.height - info.width) * info.scale);
        par.velX = (info.height - par.size) / par.alpha;
        par.rotation = Engine.randomFloat(info.pivotX, info.pivotX + (info.pivotY - info.pivotX) * info.rotation);
        par.angularVel = (info.pivotY - par.rotation) / par.alpha;

        ColorRgba s = info.tintStart;
        ColorRgba e = info.tintEnd;
        par.startColor.red = Engine.randomFloat(s.red, s.red + (e.red - s.red) * info.speed);
        par.startColor.green = Engine.randomFloat(s.green, s.green + (e.green - s.green) * info.speed);
        par.startColor.blue = Engine.randomFloat(s.blue, s.blue + (e.blue - s.blue) * info.speed);
        par.startColor.alpha = Engine.randomFloat(s.alpha, s.alpha + (e.alpha - s.alpha) * info.alpha);
        par.endColor.red = (e.red - par.startColor.red) / par.alpha;
        par.endColor.green = (e.green - par.startColor.green) / par.alpha;
        par.endColor.blue = (e.blue - par.startColor.blue) / par.alpha;
        par.endColor.alpha = (e.alpha - par.startColor.alpha) / par.alpha;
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
            q.setVertexColor(clampColor(par.startColor).toArgb());
            q.setUniformTransform(par.position.x + x, par.position.y + y, par.rotation * par.lifetime, par.size);
        }
    }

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
