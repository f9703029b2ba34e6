package app.live;

/**
 * Posted when a Weibo share has finished.
 */
public class SinaShareEvent {
}
