/*
 * Each AssetHandle loads its asset bytes by name when it is constructed. It can also be linked
 * into one static, doubly linked list headed by queueHead, and count tracks the list's length.
 * insert pushes a node at the head. remove unlinks a node and returns its former successor, so a
 * caller can walk the list and drop nodes in the same loop.
 */
package game.hummingbird.core;

public final class AssetHandle
{
    private static int count = 0;

    private byte[] data;
    
    private boolean dirty = false;

    public int handle;

    public int imageX;
    public int imageY;
    public int imageWidth;
    public int imageHeight;
    public int textureWidth;
    public int textureHeight;
    public int[] handleArray = new int[1];

    String name;

    private AssetHandle prev;
    AssetHandle next;

    static AssetHandle queueHead = null;
    
    AssetHandle(String name)
    {
        this.name = name;

        data = Engine.loadAsset(name);

        handle = -65535;
    }

    /**
     * q must be detached before insertion; inserting a node already in the list would link it
     * ahead of itself and break its old neighbours.
     */
    static void insert(AssetHandle q)
    {
        if (queueHead == null)
        {
            queueHead = q;
            q.next = null;
            q.prev = null;
        }
        else
        {
            q.next = queueHead;
            q.prev = null;
            queueHead.prev = q;
            queueHead = q;
        }

        count++;
    }

    /**
     * q must currently be in the list: a node whose prev is null is taken to be the head, so
     * removing a detached node would overwrite queueHead with its next.
     */
    static AssetHandle remove(AssetHandle q)
    {
        if (q.prev == null)
        {
            queueHead = q.next;
            if (queueHead != null)
            {
                queueHead.prev = null;
            }
        }
        else
        {
            q.prev.next = q.next;
            if (q.next != null)
            {
                q.next.prev = q.prev;
            }
        }

        count--;
        // Read before next is cleared, so the caller gets the node that followed q.
        AssetHandle next = q.next;
        q.next = null;
        q.prev = null;
        return next;
    }
    
    public final byte[] getData()
    {
        return data;
    }
    
    /**
     * Drops only the byte reference; getData returns null afterwards.
     */
    public final void clearData()
    {
        data = null;
    }
    
    public final void markClean()
    {
        dirty = false;
    }
    
    public final boolean isDirty()
    {
        return dirty;
    }
}
