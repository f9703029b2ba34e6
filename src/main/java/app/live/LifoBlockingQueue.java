package app.live;

import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;

/** Task queue that hands out the most recently added task first. */
public class LifoBlockingQueue<T> extends LIFOLinkedBlockingDeque<T> {
}
