/*
 * Commons Logging Log that discards every message and throwable at every level and reports every
 * level as disabled, so code that logs through it produces no output.
 */
package app.live;

import org.apache.commons.logging.Log;

public final class NoOpLog implements Log {
	@Override
	public final void debug(Object message) {
	}

	@Override
	public final void debug(Object message, Throwable throwable) {
	}

	@Override
	public final void error(Object message) {
	}

	@Override
	public final void error(Object message, Throwable throwable) {
	}

	/**
	 * The fatal overloads also do nothing, like the other levels.
	 */
	public final void fatal(Object message) {
	}

	public final void fatal(Object message, Throwable throwable) {
	}

	@Override
	public final void info(Object message) {
	}

	@Override
	public final void info(Object message, Throwable throwable) {
	}

	/**
	 * All six is...Enabled methods return false, so a caller that checks a level before building
	 * an expensive message skips that work.
	 */
	@Override
	public final boolean isDebugEnabled() {
		return false;
	}

	@Override
	public final boolean isErrorEnabled() {
		return false;
	}

	public final boolean isFatalEnabled() {
		return false;
	}

	@Override
	public final boolean isInfoEnabled() {
		return false;
	}

	@Override
	public final boolean isTraceEnabled() {
		return false;
	}

	@Override
	public final boolean isWarnEnabled() {
		return false;
	}

	@Override
	public final void trace(Object message) {
	}

	@Override
	public final void trace(Object message, Throwable throwable) {
	}

	@Override
	public final void warn(Object message) {
	}

	@Override
	public final void warn(Object message, Throwable throwable) {
	}
}
