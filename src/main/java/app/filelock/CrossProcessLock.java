/*
 * Serializes work under a lock name between threads in this JVM and, when a lock directory is
 * usable, between processes through an OS file lock. The constructor picks the ReentrantLock
 * shared by every instance with that name. acquire takes that lock, then optionally locks a ".lck"
 * file. release closes the file channel and unlocks, and it must run on the thread that called
 * acquire.
 */
package app.filelock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CrossProcessLock {
    // One in-process lock per lock name, shared by all instances.
    public static final HashMap lockRegistry = new HashMap();
    public FileChannel channel;
    public final boolean exclusive;
    public final File lockFile;
    public final Lock threadLock;

    public CrossProcessLock(String name, File lockDir, boolean exclusive) {
        this.exclusive = exclusive;
        this.lockFile = lockDir != null ? new File(lockDir, name.concat(".lck")) : null;
        // Synchronizing on the registry makes the lookup and insert one step, so two instances
        // built at once with the same name get the same ReentrantLock.
        synchronized (lockRegistry) {
            Lock lock = (Lock) lockRegistry.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                lockRegistry.put(name, lock);
            }
            this.threadLock = lock;
        }
    }

    /**
     * The thread lock is taken first and blocks, then channel.lock() blocks until the OS grants
     * the file lock. Any IOException, including the one raised for a null lock file, leaves
     * channel null while the thread lock stays held.
     */
    public final void acquire(boolean withFileLock) {
        this.threadLock.lock();
        if (withFileLock) {
            File file = this.lockFile;
            try {
                if (file != null) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    FileChannel channel = new FileOutputStream(file).getChannel();
                    channel.lock();
                    this.channel = channel;
                } else {
                    throw new IOException("No lock directory was provided.");
                }
            } catch (IOException e) {
                // The file lock is optional; continue with the in-process lock only.
                this.channel = null;
            }
        }
    }

    public final void release() {
        try {
            FileChannel channel = this.channel;
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            // Closing failures are ignored; the in-process lock is still released.
        }
        // This runs even if close failed. ReentrantLock throws IllegalMonitorStateException if the
        // calling thread does not hold it.
        this.threadLock.unlock();
    }
}
