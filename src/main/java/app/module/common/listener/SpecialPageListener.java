package app.module.common.listener;

/**
 * A topic page whose tags are the pages of a swipeable pager with a tab indicator
 * (CjySpecialFragment).
 */
public interface SpecialPageListener {
}
