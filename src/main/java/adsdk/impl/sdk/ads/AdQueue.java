/*
 * Holds markers in a first-in, first-out queue whose capacity is at most 25, and guards each
 * access with one shared lock object. When the queue is already at capacity, a new marker is
 * logged and dropped instead of being added.
 */
package adsdk.impl.sdk.ads;

import java.util.LinkedList;
import java.util.Queue;

import app.core.common.api.markers.Marker;

public class AdQueue
{
    public final Queue<Marker> queue;
    public final Object lock;
    public int capacity;

    // Capacity is capped at 25
    public AdQueue(final int capacity)
    {
        // A requested capacity of 40 becomes 25. Smaller values, including zero or negatives, are
        // kept as given, and with those every enqueue discards.
        this.capacity = capacity > 25 ? 25 : capacity;
        queue = new LinkedList<>();
        lock = new Object();
    }

    public void enqueue(final Marker ad)
    {
        synchronized ( lock )
        {
            if ( size() < capacity )
            {
                queue.offer( ad );
            }
            else
            {
                Logger.e( "AppLovinSdk", "Maximum queue capacity reached - discarding ad...", null );
            }
        }
    }

    public void setCapacity(final int capacity)
    {
        // Lowering the capacity keeps markers already queued, so isFull stays true until enough
        // are dequeued.
        this.capacity = capacity > 25 ? 25 : capacity;
    }

    public boolean isFull()
    {
        synchronized ( lock )
        {
            return size() >= capacity;
        }
    }

    public boolean isEmpty()
    {
        synchronized ( lock )
        {
            return size() == 0;
        }
    }

    public int size()
    {
        synchronized ( lock )
        {
            return queue.size();
        }
    }

    public Marker dequeue()
    {
        try
        {
            synchronized ( lock )
            {
                // Returns null when empty. Java locks are reentrant, so the nested isEmpty and
                // size calls do not block on the lock already held.
                return !isEmpty() ? queue.poll() : null;
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
