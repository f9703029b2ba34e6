/*
 * Makes non-daemon threads with a fixed priority, named "pool-N-thread-M", where N counts
 * factories across the process and M counts threads within one factory; for example, the second
 * factory's third thread is "pool-2-thread-3".
 */
package app.live;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory
{
	private final ThreadGroup group;

	private final AtomicInteger threadNumber = new AtomicInteger(1);

	private final String namePrefix;

	private final int priority;

	private static final AtomicInteger poolNumber = new AtomicInteger(1);

	NamedThreadFactory(final int priority)
	{
		super();
		this.priority = priority;
		SecurityManager localSecurityManager = System.getSecurityManager();
		group = (localSecurityManager != null ? localSecurityManager
				.getThreadGroup() : Thread.currentThread().getThreadGroup());
		// The shared static counter gives each factory its own pool number.
		namePrefix = ("pool-" + poolNumber.getAndIncrement() + "-thread-");
	}

	public Thread newThread(final Runnable runnable)
	{
		Thread localThread = new Thread(group, runnable, namePrefix
				+ threadNumber.getAndIncrement(), 0L);
		if (localThread.isDaemon())
		{
			localThread.setDaemon(false);
		}
		localThread.setPriority(priority);
		return localThread;
	}
}
