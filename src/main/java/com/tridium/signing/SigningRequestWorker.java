/*
 * Producers enqueue requests into a bounded queue. One daemon thread, started by start, takes them
 * one at a time in queue order and calls processDequeuedCsr. stop interrupts that thread.
 */
package com.tridium.signing;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

/**
 * The queue of certificate signing requests and the thread that hands each
 * one back to the signing service.
 */
public class SigningRequestWorker
{
  /**
   * One queued request.
   */
  public static class SigningRequest implements Runnable
  {
    public SigningRequest(BSigningService service, String csrPem, String profileId, String requesterId)
    {
      this.service = service;
      this.csrPem = csrPem;
      this.profileId = profileId;
      this.requesterId = requesterId;
    }

    public void run()
    {
      service.processDequeuedCsr(csrPem, profileId, requesterId);
    }

    private final BSigningService service;
    private final String csrPem;
    private final String profileId;
    private final String requesterId;
  }

  public SigningRequestWorker()
  {
    this(MAX_SIZE);
  }

  public SigningRequestWorker(int maxSize)
  {
    this.maxSize = maxSize;
    // A maxSize below 1 makes LinkedBlockingQueue throw IllegalArgumentException.
    this.queue = new LinkedBlockingQueue<>(maxSize);
  }

  public synchronized void start()
  {
    // Repeated start calls reuse the running thread.
    if (thread != null) return;
    thread = new Thread(this::loop, "SigningRequestWorker");
    // Daemon, so a waiting worker does not keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
  }

  public synchronized void stop()
  {
    if (thread == null) return;
    thread.interrupt();
    thread = null;
  }

  /**
   * Queue a request; fails when the queue is full.
   */
  public void enqueue(SigningRequest request)
  {
    // offer does not block: with 1000 requests waiting under the default size, the 1001st throws
    // here and is not counted in queued.
    if (!queue.offer(request))
      throw new IllegalStateException("signing request queue full (" + maxSize + ")");
    queued.incrementAndGet();
  }

  /** Requests queued since the worker was made. */
  public int queuedCount() { return queued.get(); }

  /** Requests waiting now. */
  public int size() { return queue.size(); }

  public int maxSize() { return maxSize; }

  private void loop()
  {
    while (!Thread.currentThread().isInterrupted())
    {
      try
      {
        // take blocks until a request arrives; an interrupt while waiting throws
        // InterruptedException and ends the loop.
        queue.take().run();
      }
      catch (InterruptedException e)
      {
        return;
      }
      catch (Throwable t)
      {
        // Any other failure is logged, and the loop goes on with the next request.
        SigningServiceUtils.LOG.log(Level.WARNING, "signing request failed", t);
      }
    }
  }

  private static final int MAX_SIZE = 1000;
  private final int maxSize;
  private final LinkedBlockingQueue<SigningRequest> queue;
  private final AtomicInteger queued = new AtomicInteger();
  private Thread thread;
}
